/*
 * Lazily creates one store that takes the AccountDao from DBHelper when it is constructed and uses
 * it to look up the single account row flagged as current, returning null when none is found.
 */
package app.bus;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;

public class CurrentAccountStore {
   public static   CurrentAccountStore instance;

    public synchronized  static CurrentAccountStore getInstance(){
        if(instance!=null){
            return instance;
        }
        instance=new CurrentAccountStore();
        return instance;
    }

    public AccountDao accountDao;
    public  CurrentAccountStore(){
        DBHelper helper=DBHelper.getInstance();
        accountDao=helper.getAccountDao();
    }

    public Account getCurrentAccount(){
        Account currentAccont = null;
        try {
            // the current account is stored with its Current column set to "1"
            org.greenrobot.greendao.query.QueryBuilder<Account> qb=accountDao.queryBuilder();
            qb.where(AccountDao.Properties.Current.eq("1"));
            // unique() returns null for no match and throws for more than one, so two rows flagged
            // "1" also yield null through the catch.
            currentAccont = qb.build().forCurrentThread().unique();
        }catch (Exception e){
            // any query failure means there is no current account
            return null;
        }
        return currentAccont;
    }
}
