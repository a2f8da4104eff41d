package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.lg4e.ui.fragment.login.LoginFragment;

import common.app.base.activity.ContentActivity;
import common.app.im.model.db.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 6: the login screen lists the saved accounts; a row's delete icon forgets that account. */
public class SavedAccountsTest extends AppTest {
    @Test
    public void savedAccountIsListedAndDeleted() {
        login("13800000000");
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class,
                LoginFragment.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        LoginFragment page = (LoginFragment) screen.currentFragment;
        waitUntil(() -> page.accountAdapter != null && page.accountAdapter.getCount() == 1);
        View row = page.accountAdapter.getView(0, null, new FrameLayout(screen));
        assertEquals("13800000000", ((TextView) row.findViewById(com.jinxiufeiyi.app.R.id.wx_account_list_item_account)).getText().toString());
        row.findViewById(com.jinxiufeiyi.app.R.id.wx_account_list_item_account_del).performClick();
        waitUntil(() -> DBHelper.getInstance().getAccountDao().loadAll().isEmpty());
        assertTrue(page.accountList.isEmpty() || page.accountAdapter.getCount() == 0);
    }
}
