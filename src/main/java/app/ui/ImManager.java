/*
 * Singleton front for instant-messaging login and logout; each public action first checks
 * isImEnabled and returns early when it is off. When enabled, imLogin logs in through
 * ChatLoginHelper with an account id built from the account's innerAccount, and imLogout only
 * writes a log line.
 */
package app.ui;

import app.base.view.BaseView;
import app.util2.Logger;
import lib.common.util2.chat.ChatLoginHelper;

import android.app.Application;

import common.app.lg4e.entity.Account;

public class ImManager {


    public static ImManager instance;

    public static synchronized ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }

        return instance;
    }

    public boolean init(Application application) {
        if (!isImEnabled())
            return true;

        return true;
    }

    /**
     * 登录
     */
    public void imLogin(final Account myAccount, BaseView view) {
        if (!isImEnabled())
            return;

        // The fixed prefix is joined directly to innerAccount, with no separator.
        String userAccount = "msg_easemob_zsefvgyjmkol" + myAccount.innerAccount;
        ChatLoginHelper.login(userAccount);

    }

    /**
     * 退出登录
     */
    public void imLogout() {
        if (!isImEnabled())
            return;
        Logger.logMessage("ImManager", "imLogout()");

    }



    /**
     * This always returns false, so init returns true and imLogin and imLogout return before
     * doing anything.
     */
    public boolean isImEnabled() {
        return false;
    }


}
