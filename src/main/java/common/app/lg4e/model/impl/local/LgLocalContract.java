/*
 * Declares the local account storage operations implemented by AccountImpl: listing,
 * newest-account lookups, insert-or-replace, deletion, and clearing the current login.
 */
package common.app.lg4e.model.impl.local;

import io.reactivex.Observable;

import common.app.lg4e.entity.Account;

import java.util.List;

public interface LgLocalContract {
    Observable<Boolean> deleteByAccount(Account account);

    Observable<List<Account>> getAccounts();

    Observable<Account> getAutoLoginAccount();
    Account getCurrentAccount();


    Observable<Account> getLoginAccount();

    Observable<Boolean> insertOrUpdateAccount(Account account);

    Observable<Boolean> reSetAccount();
}
