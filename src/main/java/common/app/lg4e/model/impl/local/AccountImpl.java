/*
 * Stores and reads login accounts in a local greenDAO table and exposes each operation through the
 * LgLocalContract methods, mostly as RxJava Observables built with Observable.create. Every query
 * that reads accounts orders by createTime descending, and insertOrUpdateAccount stamps createTime
 * on each write, so "the current account" is simply the most recently written row. Reads of a
 * single account return a blank Account rather than null when the table is empty. Write operations
 * emit true on success, and failures are wrapped in LoginException. The RxJava emitter ignores the
 * onComplete in each finally block once onError has been sent.
 */
package common.app.lg4e.model.impl.local;

import app.util2.Logger;

import io.reactivex.Observable;

import org.greenrobot.greendao.query.QueryBuilder;

import android.text.TextUtils;
import android.util.Log;

import common.app.im.exception.db.LoginException;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

import java.util.List;

public class AccountImpl implements LgLocalContract {
    public static final String TAG = "AccountDaoImpl";
    /**
     * Obtained once from the DBHelper singleton in the constructor and shared by every method of
     * this instance.
     */
    public AccountDao mAccountDao;

    public AccountImpl() {
        this.mAccountDao = DBHelper.getInstance().getAccountDao();
    }

    @Override
    public Observable<List<Account>> getAccounts() {
        return Observable.create(emitter -> {
            try {
                // Emits the whole table as one list, newest createTime first; an empty table emits
                // an empty list.
                emitter.onNext(AccountImpl.this.mAccountDao.queryBuilder().orderDesc(AccountDao.Properties.CreateTime).build().forCurrentThread().list());
            } catch (Exception e) {
                emitter.onError(new LoginException("getAccounts error " + e.getMessage()));
            } finally {
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Account> getLoginAccount() {
        // Unlike the other streams, a failure here is only logged, so subscribers get completion
        // with no value and no error.
        return Observable.create(emitter -> {
            try {
                List<Account> list = AccountImpl.this.mAccountDao.queryBuilder().orderDesc(AccountDao.Properties.CreateTime).build().forCurrentThread().list();
                // An empty table yields a new blank Account instead of null, so subscribers always
                // receive an object.
                Account account = (list.size() > 0) ? list.get(0) : new Account();
                emitter.onNext(account);
            } catch (Exception e2) {
                Logger.logEvent(AccountImpl.TAG, Log.getStackTraceString(e2));
            } finally {
                emitter.onComplete();
            }
        });
    }

    /**
     * Synchronous variant of the newest-row lookup: returns a blank Account when the table is
     * empty and null only when the query throws.
     */
    @Override
    public Account getCurrentAccount() {
        try {
            QueryBuilder<Account> queryBuilder = this.mAccountDao.queryBuilder();
            queryBuilder.orderDesc(AccountDao.Properties.CreateTime);
            List<Account> list = queryBuilder.build().forCurrentThread().list();
            return (list.size() > 0) ? list.get(0) : new Account();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Observable<Account> getAutoLoginAccount() {
        return Observable.create(emitter -> {
            try {
                List<Account> list = AccountImpl.this.mAccountDao.queryBuilder().orderDesc(AccountDao.Properties.CreateTime).build().forCurrentThread().list();
                Account account = (list.size() > 0) ? list.get(0) : new Account();
                emitter.onNext(account);

            } catch (Exception e) {
                emitter.onError(new LoginException("getAutoLoginAccount error " + e.getMessage()));
            } finally {
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> insertOrUpdateAccount(final Account account) {
        return Observable.create(emitter -> {
            try {
                // Removing any row with the same innerAccount first makes the insert below act as
                // an update, leaving at most one row per innerAccount from this path.
                AccountImpl.this.mAccountDao.queryBuilder().where(AccountDao.Properties.InnerAccount.eq(account.innerAccount)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                // An empty or null accessToken marks the row as not current (0); any token marks
                // it current (1).
                account.current = !TextUtils.isEmpty(account.accessToken) ? 1 : 0;
                // Stored in whole seconds, for example 5123 ms becomes 5, and this value decides
                // which row the newest-first reads return.
                account.createTime = System.currentTimeMillis() / 1000;
                // Falls back to userName so loginUser is filled whenever userName is.
                if (TextUtils.isEmpty(account.loginUser)) {
                    account.loginUser = account.userName;
                }
                AccountImpl.this.mAccountDao.insert(account);
                emitter.onNext(true);
                Logger.logEvent(AccountImpl.TAG, "===============" + account.toString());
            } catch (Exception e) {
                Logger.logEvent(AccountImpl.TAG, Log.getStackTraceString(e));
                emitter.onError(new LoginException("insertOrUpdateAccount error " + e.getMessage() + "\t" + account.toString()));
            } finally {
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteByAccount(final Account account) {
        return Observable.create(emitter -> {
            try {
                // Matches on the account column, not innerAccount as insertOrUpdateAccount does.
                AccountImpl.this.mAccountDao.queryBuilder().where(AccountDao.Properties.Account.eq(account.account)).buildDelete().executeDeleteWithoutDetachingEntities();
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onError(new LoginException("deleteByAccount error " + e.getMessage()));
            } finally {
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> reSetAccount() {
        return Observable.create(emitter -> {
            try {
                // Selects every row flagged current, comparing the flag against the string "1".
                List<Account> list = AccountImpl.this.mAccountDao.queryBuilder().where(AccountDao.Properties.Current.eq("1")).build().forCurrentThread().list();
                if (list != null && list.size() > 0) {
                    // Clearing both the flag and the token for each matching row effectively logs
                    // out every stored account; updateInTx then writes them in one transaction.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCurrent(0);
                        list.get(i).setAccessToken("");
                    }
                    AccountImpl.this.mAccountDao.updateInTx(list);
                }
                // Emits true even when no row was current.
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onError(new LoginException("reSetAccount error " + e.getMessage()));
            } finally {
                emitter.onComplete();

            }
        });
    }
}
