/*
 * Checks two skill screens against the server's data for a logged-in user. The centre test reads
 * the fragment's list before and after a search answer. The my-skills test toggles one grid item
 * and saves it. It restores the user_skill rows it changed in a finally block, so later tests see
 * the original table.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.skill.center.SkillCenterFragment;
import com.app.my.skill.MySkillActivity;
import com.app.my.skill.SkillCenterActivity;
import com.app.my.skill.bean.SkillBean;
import testing.AppTest;

/** The skill-exchange centre lists and searches the posts; "my skills" picks and saves skills. */
public class SkillTest extends AppTest {
    @Test
    public void centreListsPostsAndSearches() {
        login("13800000000");
        SkillCenterActivity screen = Robolectric.buildActivity(SkillCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkillCenterActivity.class)).setup().get();
        // The activity hosts the centre as its fragment; the cast assumes that fragment type.
        SkillCenterFragment centre = (SkillCenterFragment) screen.fragment;
        // Two posts are expected before any keyword is applied; the first is checked by nickname
        // to pin the order.
        waitUntil(() -> centre.skillList.size() == 2);
        assertEquals("小林", centre.skillList.get(0).nickname);

        // the search screen answers with a keyword
        centre.onActivityResult(100, -1, new Intent().putExtra("keyword", "苏绣"));
        waitUntil(() -> centre.skillList.size() == 1);
        assertEquals("1", centre.skillList.get(0).id);
    }

    @Test
    public void mySkillsAreToggledAndSaved() {
        login("13800000000");
        // Copied into a new list so the finally block can put back exactly the rows that existed
        // before, even after the store's own view changes.
        List<Map<String, Object>> before = new ArrayList<>(server.store.where("user_skill", "user_id", "1"));
        try {
            MySkillActivity screen = Robolectric.buildActivity(MySkillActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MySkillActivity.class)).setup().get();
            waitUntil(() -> screen.skillList.size() == 4);
            GridView grid = screen.mSkillsGv;
            // Stays -1 if no skill has that name; the loop keeps the last match, so the grid
            // position follows the server's order rather than a fixed index.
            int paper = -1;
            for (int i = 0; i < screen.skillList.size(); i++) {
                if ("剪纸".equals(screen.skillList.get(i).name)) {
                    paper = i;
                }
            }
            // The position is passed both as position and as id, because the grid's listener may
            // read either.
            grid.performItemClick(null, paper, paper);
            screen.saveSkills();
            // Saving must leave exactly two rows for the user, and the names check below requires
            // the previously held skill plus the newly toggled one.
            waitUntil(() -> server.store.where("user_skill", "user_id", "1").size() == 2);
            List<String> names = new ArrayList<>();
            for (Map<String, Object> r : server.store.where("user_skill", "user_id", "1")) {
                names.add(String.valueOf(r.get("skill_name")));
            }
            assertTrue(names.toString(), names.contains("刺绣") && names.contains("剪纸"));
        } finally {
            // Removes whatever the test wrote, then re-adds the snapshot, so the table ends as it
            // began whether or not the assertions passed.
            server.store.table("user_skill").removeAll(server.store.where("user_skill", "user_id", "1"));
            server.store.table("user_skill").addAll(before);
        }
    }
}
