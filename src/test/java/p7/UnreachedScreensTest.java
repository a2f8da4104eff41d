package p7;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.CommantDetailActivity;
import common.app.article.postarticle.PostArticleActivity;
import common.app.mall.ChatMapActivity;
import common.app.mall.ChatMapSeachActivity;
import common.app.my.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 17: the screens nothing starts open with the extras their code reads. */
public class UnreachedScreensTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> true);
        assertFalse(type.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void screensOpenWithTheirExtras() {
        login("13800000000");
        open(VideoDetailActivity.class, new Intent().putExtra("videoUrl", "http://127.0.0.1/v.mp4").putExtra("imageUrl", "http://127.0.0.1/v.png"));
        open(ChatMapActivity.class, new Intent().putExtra("cityName", "北京市").putExtra("latitude", 39.9087).putExtra("longitude", 116.3975));
        open(ChatMapSeachActivity.class, new Intent().putExtra("cityName", "北京市"));
        open(PostArticleActivity.class, null);
        open(CommantDetailActivity.class, new Intent().putExtra("id", "1"));
        open(BaseWebViewNoTitleActivity.class, new Intent().putExtra("url", "about:blank").putExtra("id", "1"));
    }
}
