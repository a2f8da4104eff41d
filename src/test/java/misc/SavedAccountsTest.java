/*
 * Works on the saved-account list of the login screen, opened in ContentActivity through
 * LoginFragment.getIntent. The first test logs in so one account row exists, taps its delete icon
 * and waits until the local AccountDao table is empty. The second saves another account through a
 * login, waits over a second, then logs in the test user and saves its profile. It expects the
 * login screen to offer the test user in the name field.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.lg4e.ui.fragment.login.LoginFragment;

import com.app.lg4e.model.LoginDataRepository;

import common.app.base.activity.ContentActivity;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The login screen lists the saved accounts; a row's delete icon forgets that account. */
public class SavedAccountsTest extends AppTest {
    @Test
    public void savedAccountIsListedAndDeleted() {
        login("13800000000");
        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class,
                LoginFragment.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        LoginFragment page = (LoginFragment) screen.currentFragment;
        // The adapter appears only after the accounts load, so it may still be null when polling
        // starts.
        waitUntil(() -> page.accountAdapter != null && page.accountAdapter.getCount() == 1);
        View row = page.accountAdapter.getView(0, null, new FrameLayout(screen));
        assertEquals("13800000000", ((TextView) row.findViewById(com.jinxiufeiyi.app.R.id.wx_account_list_item_account)).getText().toString());
        row.findViewById(com.jinxiufeiyi.app.R.id.wx_account_list_item_account_del).performClick();
        waitUntil(() -> DBHelper.getInstance().getAccountDao().loadAll().isEmpty());
        assertTrue(page.accountList.isEmpty() || page.accountAdapter.getCount() == 0);
    }

    /** The login screen offers the account saved last: a login stamps the same clock (seconds) as a profile save. */
    @Test
    public void accountSavedLastIsOfferedFirst() throws Exception {
        TestObserver<Account> other = new TestObserver<>();
        // Logs in a second account straight through the repository, with empty values for the
        // three trailing strings, so two saved accounts exist.
        LoginDataRepository.getInstance().login("13900000000", "123456", "", "", "", other);
        // The test also waits for the stored row, so that account's createTime is written before
        // the sleep starts.
        waitUntil(() -> other.valueCount() == 1 && DBHelper.getInstance().getAccountDao().queryBuilder()
                .where(AccountDao.Properties.Account.eq("13900000000")).count() == 1);
        // Sleeping past one second gives the later saves a larger createTime even when time is
        // kept in whole seconds.
        Thread.sleep(1100);
        Account mine = login("13800000000");
        mine.nickName = "测试用户";
        boolean[] saved = {false};
        CommonDataRepository.getInstance().updateUserInfo(mine, result -> saved[0] = true);
        AccountDao dao = DBHelper.getInstance().getAccountDao();
        // CreateTime below 100000000000 means the stored value is in seconds. A current seconds
        // count stays under that bound, while a current millisecond count is far above it, so a
        // profile save in milliseconds would never match.
        waitUntil(() -> saved[0] && dao.queryBuilder().where(AccountDao.Properties.Account.eq("13800000000"),
                AccountDao.Properties.CreateTime.lt(100000000000L)).count() == 1);

        ContentActivity screen = Robolectric.buildActivity(ContentActivity.class,
                LoginFragment.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        LoginFragment page = (LoginFragment) screen.currentFragment;
        waitUntil(() -> page.accountAdapter != null && page.accountAdapter.getCount() == 2);
        // The name field shows the account with the newest createTime, which is the test user
        // after its profile save.
        assertEquals("13800000000", page.mWeichatLoginName.getText().toString());
    }
}
