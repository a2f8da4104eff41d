/*
 * Posts an article from PostArticleActivity, finds its id in the test server's article table, then
 * opens the article page with that id and checks the writer, the time, a comment and a like.
 * page() is the shared opener and waits until articleInfo has arrived, so the tests read the views
 * only after the detail has loaded. A second test opens an id with no article and checks that a
 * like tap leaves the page running.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jinxiufeiyi.app.R;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.postarticle.PostArticleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/**
 * An article written in the post screen opens in the article page with its writer and time; the page
 * takes a comment (listed with the commenter's avatar), a like and the like's take-back.
 */
public class ArticleTest extends AppTest {
    static BaseWebViewNoTitleActivity page(String id) {
        // The page loads about:blank, so only the id decides which article is fetched.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewNoTitleActivity.class)
                .putExtra("url", "about:blank").putExtra("id", id);
        BaseWebViewNoTitleActivity page = Robolectric.buildActivity(BaseWebViewNoTitleActivity.class, intent).setup().get();
        waitUntil(() -> page.articleInfo != null);
        return page;
    }

    @Test
    public void postedArticleShowsItsWriterTakesACommentAndALike() {
        login("13800000000");
        // The avatar is set on the user row before commenting, so the comment list can carry it as
        // the logo.
        server.store.find("user", "username", "13800000000").put("avatar", "http://127.0.0.1:9/img/u1.jpg");
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class).setup().get();
        post.coverUrl = "http://127.0.0.1:9/img/c1.jpg";   // as the cover's crop and upload leave it
        post.articleTitle.setText("盘金绣");
        post.articleContent.performClick();
        // Tapping the content field started an editor activity, and its result is handed back with
        // the html, just as that editor would return it.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("html", "<p>金线盘绕</p>"));
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next tap once the main looper has run
        post.tvAction.performClick();
        waitUntil(post::isFinishing);
        // The new id is found by title and turned into a string with String.valueOf, since the
        // store may hold it as a number.
        String id = String.valueOf(server.store.find("article", "title", "盘金绣").get("id"));

        BaseWebViewNoTitleActivity page = page(id);
        assertEquals("测试用户", page.username.getText().toString());
        // A freshly posted article shows the "just a moment ago" text instead of a date.
        assertEquals(page.getString(R.string.just_a_moment_ago), page.creatTime.getText().toString());
        page.sendCommand.performClick();
        page.commandDialog.input.setText("针法讲得很清楚");
        ((ViewGroup) page.commandDialog.input.getParent()).getChildAt(1).performClick();
        waitUntil(() -> page.commandList.size() == 1);
        assertEquals("http://127.0.0.1:9/img/u1.jpg", page.commandList.get(0).getLogo());

        page.dianzanLin.performClick();
        // is_updown turns to 1 once the like has been answered.
        waitUntil(() -> page.articleInfo.getIs_updown() == 1);
        BaseWebViewNoTitleActivity again = page(id);   // the like is kept and answered back
        assertEquals(again.getString(R.string.click_zaned), again.zanNum.getText().toString());
        assertEquals(1, again.articleInfo.getIntUp_num());
        again.dianzanLin.performClick();
        waitUntil(() -> again.articleInfo.getIs_updown() == 0);
        // Taking the like back must delete the vote row at the server, not just flip the flag.
        assertTrue(server.store.where("article_vote", "article_id", id).isEmpty());
    }

    @Test
    public void likeOnAnArticleThatDidNotLoadDoesNotCrash() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewNoTitleActivity.class)
                .putExtra("url", "about:blank").putExtra("id", "9999");   // an article that has been taken down
        BaseWebViewNoTitleActivity page = Robolectric.buildActivity(BaseWebViewNoTitleActivity.class, intent).setup().get();
        waitUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        page.dianzanLin.performClick();
        waitUntil(() -> true);
        assertFalse(page.isFinishing());
    }
}
