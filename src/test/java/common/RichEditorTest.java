package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jinxiufeiyi.app.R;

import common.app.mall.RichEditorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The rich editor hands the page's HTML back to its caller under "html" when the user saves. */
public class RichEditorTest extends AppTest {

    @Test
    public void saveReturnsTheEditedHtml() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichEditorActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("desc", "<p>old</p>");
        RichEditorActivity activity = Robolectric.buildActivity(RichEditorActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.edit_article_body), activity.titleBar.titleTextView.getText().toString());

        activity.titleBar.getRightTextView().performClick();     // save: asks the page for its HTML
        assertTrue(activity.returnResult);
        String html = "<p>new text</p><img src=\"http://127.0.0.1/a.png\"/>";
        activity.jsInterface.returnHtml(html);                    // the page answers (online images are kept as they are)
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(html, shadowOf(activity).getResultIntent().getStringExtra("html"));
    }

    @Test
    public void shortArticleBodyIsLoadedIntoTheEditor() {
        // PostArticleActivity wraps the article's body in a paragraph and hands it over as "desc"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichEditorActivity.class);
        intent.putExtra("desc", "<p>" + "<p>好看</p>" + "</p>");
        intent.putExtra("type", 2);
        RichEditorActivity activity = Robolectric.buildActivity(RichEditorActivity.class, intent).setup().get();
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);   // the page has loaded
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("好看"));
    }
}
