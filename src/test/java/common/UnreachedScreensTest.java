/*
 * Opens activities with only the extras they read, through open, and asserts that none of them
 * finishes itself. It then walks the article post screen end to end. That walk covers the
 * empty-publish check, the cover's camera and crop route backed by MediaStoreProvider, the body
 * taken from the rich editor's "html" result, and a publish that must save the uploaded path as
 * the article's cover. Next, a comment is created through ArticleRepository, and its detail screen
 * is checked for loading, liking and replying. Server-side effects are read back from
 * server.store.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import app.article.api.ArticleRepository;
import com.jinxiufeiyi.app.R;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.CommantDetailActivity;
import common.app.article.postarticle.PostArticleActivity;
import common.app.mall.ChatMapActivity;
import common.app.mall.ChatMapSeachActivity;
import common.app.my.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

import testing.AppTest;
import testing.MediaStoreProvider;

/** The screens nothing starts open with the extras their code reads; the post and comment screens take their taps. */
public class UnreachedScreensTest extends AppTest {

    /**
     * Puts the extras on an explicit Intent, or none when extras is null, and builds the activity
     * through setup. If the screen has finished itself, it fails with a message such as
     * "VideoDetailActivity closed itself".
     */
    static <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> true);
        assertFalse(type.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    @Test
    public void screensOpenWithTheirExtras() throws Exception {
        login("13800000000");
        open(VideoDetailActivity.class, new Intent().putExtra("videoUrl", "http://127.0.0.1/v.mp4").putExtra("imageUrl", "http://127.0.0.1/v.png"));
        open(ChatMapActivity.class, new Intent().putExtra("cityName", "北京市").putExtra("latitude", 39.9087).putExtra("longitude", 116.3975));
        open(ChatMapSeachActivity.class, new Intent().putExtra("cityName", "北京市"));
        PostArticleActivity post = open(PostArticleActivity.class, null);
        // With no cover chosen, publish stops at its first check and toasts please_add_a_cover.
        post.tvAction.performClick();   // publish reaches its first check
        assertEquals(post.getString(R.string.please_add_a_cover), ShadowToast.getTextOfLatestToast());
        // the cover's camera option: the camera writes to the app's provider, the crop to the media store, the crop is uploaded
        MediaStoreProvider.install();
        // Permissions are granted before the cover tap so that the camera route runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> true);
        post.articleLogo.performClick();
        // btn1 in the cover popup must be the camera choice, as the ACTION_IMAGE_CAPTURE assertion
        // below confirms.
        post.popup.contentView.findViewById(R.id.btn1).performClick();
        Intent camera = shadowOf(post).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo's output Uri must use the app's file provider authority.
        assertEquals("content://com.jinxiufeiyi.app.fileprovider", photo.getScheme() + "://" + photo.getAuthority());
        // RESULT_OK with no data: the photo is at EXTRA_OUTPUT, and the crop and upload that
        // follow must eventually set coverUrl.
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        MediaStoreProvider.crop(post);
        waitUntil(() -> post.coverUrl != null);
        post.articleTitle.setText("苏绣入门");
        post.articleContent.performClick();
        // The body tap starts the editor; answering its Intent with an "html" extra is how the
        // body text arrives.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("html", "<p>先学平针</p>"));
        waitUntil(() -> true);
        post.tvAction.performClick();
        waitUntil(post::isFinishing);
        // The cover saved with the article must equal the path of the file uploaded to the
        // "article" directory.
        assertEquals(server.store.find("upload", "dir", "article").get("path"), server.store.find("article", "title", "苏绣入门").get("cover"));

        // a comment of one's own under the article, posted as the article screen posts it
        Map<String, Object> remark = new TreeMap<>();
        remark.put("id", "1");
        remark.put("content", "针脚很细");
        // blockingFirst waits for the first emission, so the remark is in the store before its id
        // is looked up.
        new ArticleRepository().getShareData(remark).blockingFirst();
        String id = String.valueOf(server.store.find("article_remark", "content", "针脚很细").get("id"));
        CommantDetailActivity comment = open(CommantDetailActivity.class, new Intent().putExtra("id", id));
        // Waits for both the text and the time, since both arrive from the server after the screen
        // opens.
        waitUntil(() -> "针脚很细".equals(comment.content.getText().toString()) && comment.wTime.length() > 0);
        comment.zanNum.performClick();
        // One tap on zanNum must bring the stored like_num to 1.
        waitUntil(() -> "1".equals(String.valueOf(server.store.find("article_remark", "id", id).get("like_num"))));
        // The avatar is set just before replying, so the new reply must carry it as its logo,
        // checked at the end.
        server.store.find("user", "username", "13800000000").put("avatar", "http://127.0.0.1:9/img/u1.jpg");
        comment.findViewById(R.id.fabiaohuifu).performClick();
        comment.replyDialog.input.setText("谢谢");
        ((ViewGroup) comment.replyDialog.input.getParent()).getChildAt(1).performClick();
        waitUntil(() -> comment.commandList.size() == 1);
        ViewGroup reply = (ViewGroup) comment.findCommandAdapter.getView(0, null, comment.findCommandList);
        // Child 3 of the reply row must show the stored w_time of the reply.
        assertEquals(server.store.find("article_reply", "content", "谢谢").get("w_time"), ((TextView) reply.getChildAt(3)).getText().toString());
        assertEquals("http://127.0.0.1:9/img/u1.jpg", comment.commandList.get(0).getLogo());
        open(BaseWebViewNoTitleActivity.class, new Intent().putExtra("url", "about:blank").putExtra("id", "1"));
    }
}
