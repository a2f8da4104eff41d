/*
 * Checks that two popups pass the index of the tapped item to their shared listener. It also
 * checks that the login screen's language dialog saves the choice and starts the main screen.
 */
package appui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ListView;

import app.mall.supply.view.ProductMorePopup;
import app.mall.supply.view.SearchTypePopup;

import com.app.base.activity.MainActivity;
import com.app.lg4e.ui.fragment.login.LoginFragment;

import common.app.base.activity.ContentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** The product "more" popup, the search-type popup and the language picker act on the item the user taps. */
public class PopupMenusTest extends AppTest {

    @Test
    public void popupsReportTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();

        ProductMorePopup more = new ProductMorePopup(activity);
        more.setItemListener(picked::add);
        // The more popup is shown before its buttons are clicked. The search-type popup is clicked
        // without being shown.
        more.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        more.shareButton.performClick();
        more.qrCodeButton.performClick();

        SearchTypePopup type = new SearchTypePopup(activity);
        type.setItemListener(picked::add);
        type.cartButton.performClick();

        // Share reports 3, QR code 2 and cart 1, collected in click order in one list.
        assertEquals(Arrays.asList(3, 2, 1), picked);
    }

    @Test
    public void languagePickedOnTheLoginScreenIsKeptAndRestartsTheApp() {
        Intent intent = LoginFragment.getIntent(RuntimeEnvironment.getApplication());
        // The ContentActivity started from LoginFragment's intent hosts the login fragment as
        // currentFragment.
        LoginFragment login = (LoginFragment) Robolectric.buildActivity(ContentActivity.class, intent).setup().get().currentFragment;
        login.changeLang.performClick();
        ListView languages = ShadowDialog.getLatestDialog().findViewById(com.jinxiufeiyi.app.R.id.listview);
        // The second and third arguments are both 2, picking the third row.
        languages.performItemClick(null, 2, 2); // auto, 简体中文, 繁體中文, English
        // The choice is stored as zh_TW under app_language in the default shared preferences.
        assertEquals("zh_TW", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("app_language", null));
        // After saving, the login screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
