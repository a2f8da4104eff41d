/*
 * Signs the user out. It sends an empty request to the logout endpoint, and on success it clears
 * the stored current account, logs out of IM, publishes the result and clears the HTTP cookies and
 * session.
 */
package app.logout.viewmodel;

import app.bus.AppContext;
import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.ui.ImManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logout.
 */
public class LogoutViewModel extends BaseViewModel {

    public AppApiRepository repository;
    public MutableLiveData<Boolean> logoutResult;

    public LogoutViewModel(Application app) {
        super(app);
        repository = AppApiRepository.getInstance();
        logoutResult = new MutableLiveData<>();
    }

    // Logs out
    public void logout() {
        Map<String, Object> param = new TreeMap<>();
        repository.logout(param, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                // Any exception in these steps sets false. True is set before the cookies are
                // cleared, so a failure there sets false after true.
                try {
                    // clear the local account
                    clearAccountData();
                    // The local account is cleared before the IM logout runs.
                    ImManager.getInstance().imLogout();

                    logoutResult.setValue(true);
                    HttpMethods.getInstance().getCookieJar().clear();
                    HttpMethods.getInstance().getCookieJar().clearSession();
                } catch (Exception e) {
                    logoutResult.setValue(false);
                }
            }
        });
    }

    /**
     * Clears the data of the current account.
     */
    public final void clearAccountData() {
        AbstractDao<Account, Long> dao = DBHelper.getInstance().getAccountDao();
        QueryBuilder<Account> qb = dao.queryBuilder();
        // Only rows flagged as current are matched.
        qb.where(AccountDao.Properties.Current.eq("1"));
        // forCurrentThread gives this thread its own query instance.
        List<Account> list = qb.build().forCurrentThread().list();
        if (list != null) {
            // An empty or null result skips the database write, but the in-memory account is still
            // cleared below.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCurrent(0);
                    list.get(i).setAccessToken("");
                }
                // All matched rows are updated in a single transaction.
                dao.updateInTx(list);
            }
        }
        AppContext.getInstance().clearAccount();
    }
}
