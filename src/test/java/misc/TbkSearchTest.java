/*
 * Types a keyword into the search fragment of the affiliate search screen and presses search. It
 * checks that the next activity is the result list with that keyword, and that the keyword was
 * stored in the default shared preferences under seachHistory. Both views come from the fragment's
 * root view, looked up through the OooO0oo resource id class.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.search.fragment.SearchFragment;
import com.shop.app.taobaoke.malltab.MySearch;
import testing.AppTest;

/** The affiliate search page opens the result list for the typed keyword and keeps it in the history. */
public class TbkSearchTest extends AppTest {
    @Test
    public void keywordOpensResultsAndIsRemembered() {
        MySearch screen = Robolectric.buildActivity(MySearch.class,
                new Intent(RuntimeEnvironment.getApplication(), MySearch.class)).setup().get();
        // The search page is taken as the screen's first fragment; its view exists because setup
        // ran the full lifecycle.
        SearchFragment page = (SearchFragment) screen.fragments.get(0);
        View root = page.getView();
        ((EditText) root.findViewById(OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes.seach_edit)).setText("团扇");
        root.findViewById(OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes.search).performClick();
        // Robolectric records the started intent instead of launching the activity, so its target
        // and extras can be read here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("CommodityListTbk"));
        assertEquals("团扇", next.getStringExtra("keyword"));
        // The history is a single string in preferences, so containment is enough; an empty
        // default makes a missing key fail.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getString("seachHistory", "").contains("团扇"));
    }
}
