/*
 * Covers the friends-circle screens: one's own feed with like, reply and delete; another user's
 * space; text publishing; the who-may-see choice; the friend picker; recording; and the video
 * preview. Posts are seeded in the circle table, and feed rows are read through the adapter's
 * getView. Screens that answer a caller are checked through the result code and intent that
 * Robolectric records.
 */
package my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.app.my.FriendData;
import com.app.my.Whosee;
import com.app.my.dynamic.MyDynamic;
import com.app.my.publishdynamic.Publish;
import com.app.my.recording.RecordVideo;
import com.app.my.recording.VideoPreviewActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The friends-circle feed, publishing, who may see, the friend picker, recording, the video preview. */
public class CircleTest extends MyBase {

    /**
     * Inserts a public post (permit 0) with no images, no user list and a fixed time for the given
     * user, and returns the stored row so the caller can read its id.
     */
    static Map<String, Object> seedPost(String userId, String content) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_id", userId);
        c.put("content", content);
        c.put("imgs", "");
        c.put("permit", "0");
        c.put("uid_str", "");
        c.put("w_time", "1700000000");
        return server.store.insert("circle", c);
    }

    /**
     * Depth-first search for the first Button whose text equals text; other view types never
     * match, and null means no match.
     */
    static View findByText(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One's own feed lists one's posts; like, comment and delete change the server. */
    @Test
    public void ownFeedLikeCommentDelete() {
        Map<String, Object> post = seedPost("1", "我的第一条动态");
        String id = String.valueOf(post.get("id"));
        MyDynamic feed = Robolectric.buildActivity(MyDynamic.class).setup().get();
        waitUntil(() -> feed.circles.size() == 1);
        assertEquals("我的第一条动态", feed.circles.get(0).getContent());

        // The row is rebuilt from the adapter after each change, because an earlier row would
        // still show the old state.
        View row = feed.adapter.getView(0, null, feed.listView);
        tap(row.findViewById(R.id.dynamic_zan));
        waitUntil(() -> "1".equals(feed.circles.get(0).getIs_thumbs_up()));
        assertEquals(1, server.store.where("circle_zan", "circle_id", id).size());

        row = feed.adapter.getView(0, null, feed.listView);
        // Tapping reply reveals the input, so the row is fetched again before the text is typed.
        tap(row.findViewById(R.id.dynamic_reply));
        row = feed.adapter.getView(0, null, feed.listView);
        ((EditText) row.findViewById(R.id.dynamic_reply_input)).setText("写得好");
        tap(row.findViewById(R.id.dynamic_reply_send));
        waitUntil(() -> feed.circles.get(0).getReply().size() == 1);
        // The reply is checked in the store as well as in the post's reply list.
        assertEquals("写得好", server.store.where("circle_reply", "circle_id", id).get(0).get("content"));

        row = feed.adapter.getView(0, null, feed.listView);
        tap(row.findViewById(R.id.dynamic_delete));
        // Delete empties the feed and removes the post's row from the circle table.
        waitUntil(() -> feed.circles.isEmpty());
        assertTrue(server.store.where("circle", "id", id).isEmpty());
    }

    /** Another user's space shows their public posts, without delete. */
    @Test
    public void othersSpaceShowsTheirPosts() {
        // Opening with uid 2 shows that user's space instead of one's own; the username extra goes
        // along with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDynamic.class)
                .putExtra("uid", "2").putExtra("username", "13900000000");
        MyDynamic feed = Robolectric.buildActivity(MyDynamic.class, intent).setup().get();
        // The name loads apart from the posts, so both are awaited before the name is checked.
        waitUntil(() -> feed.circles.size() == 1 && feed.userNameView.getText().length() > 0);
        assertEquals("好友小王", feed.userNameView.getText().toString());
        View row = feed.adapter.getView(0, null, feed.listView);
        // Delete is hidden on another user's posts.
        assertEquals(View.GONE, row.findViewById(R.id.dynamic_delete).getVisibility());
    }

    /** A text post is published to the server and the feed is marked for a reload. */
    @Test
    public void textPostIsPublished() {
        // The static flag is reset first, so the final check proves publishing set it.
        MyDynamic.refreshOnResume = false;
        // An empty path means a post with no video.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Publish.class).putExtra("path", "");
        Publish publish = Robolectric.buildActivity(Publish.class, intent).setup().get();
        publish.contentEdit.setText("今天天气不错");
        // The title bar's right text is the publish action; the screen finishes once the server
        // has stored the post.
        tap(publish.titleBar.getRightTextView());
        waitUntil(publish::isFinishing);

        List<Map<String, Object>> mine = server.store.where("circle", "user_id", "1");
        // The newest of the user's posts is the last row.
        assertEquals("今天天气不错", mine.get(mine.size() - 1).get("content"));
        assertTrue(MyDynamic.refreshOnResume);
    }

    /** "private" is returned to the publisher as pd 2. */
    @Test
    public void whoSeeReturnsTheChoice() {
        Whosee who = Robolectric.buildActivity(Whosee.class).setup().get();
        // The my option is the private choice, answered as pd 2.
        tap(who.findViewById(R.id.my));
        tap(who.titleBar.getRightTextView());
        ShadowActivity shadow = shadowOf(who);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("pd", 0));
    }

    /** The friend picker lists the user's friends and returns the chosen ids. */
    @Test
    public void friendPickerReturnsChosenIds() {
        FriendData friends = Robolectric.buildActivity(FriendData.class).setup().get();
        waitUntil(() -> friends.fans.size() == 1);
        assertEquals("好友小王", friends.fans.get(0).nickname);
        // Clicking row 0 picks the one friend; the result carries that friend's id, 2, in data.
        shadowOf(friends.listView).performItemClick(0);
        tap(friends.titleBarView.getRightTextView());
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        assertEquals("2", shadowOf(friends).getResultIntent().getStringExtra("data"));
    }

    /** In record-only mode the stand-in camera can't record, so the screen answers 103 (camera failed). */
    @Test
    public void recordingWithoutACameraAnswersError() {
        RecordVideo record = Robolectric.buildActivity(RecordVideo.class).setup().get();
        // The record button is found by its label inside the camera view, as no id is used.
        tap(findByText(record.cameraView, "拍摄"));
        assertTrue(record.isFinishing());
        assertEquals(103, shadowOf(record).getResultCode());
    }

    /** The preview's "done" answers 111 to the publisher. */
    @Test
    public void previewDoneAnswers111() {
        // The file does not exist, yet done still finishes with 111.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class).putExtra("path", "/nonexistent.mp4");
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        tap(preview.findViewById(R.id.button_done));
        assertTrue(preview.isFinishing());
        assertEquals(111, shadowOf(preview).getResultCode());
    }

    /** Friends picked for "partly visible" don't go out as an exclude list whose picker was cancelled. */
    @Test
    public void whoSeeCancelledExcludeFallsBackToAll() {
        Whosee who = Robolectric.buildActivity(Whosee.class).setup().get();
        // The partly-visible option starts a picker; its recorded intent is answered with friend
        // 2.
        tap(who.findViewById(R.id.bufen));
        shadowOf(who).receiveResult(shadowOf(who).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", "2"));
        // The exclude option starts a second picker, which is then cancelled.
        tap(who.findViewById(R.id.no));
        shadowOf(who).receiveResult(shadowOf(who).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tap(who.titleBar.getRightTextView());
        // Saving after that cancellation answers pd 1.
        assertEquals(1, shadowOf(who).getResultIntent().getIntExtra("pd", 0));
    }
}
