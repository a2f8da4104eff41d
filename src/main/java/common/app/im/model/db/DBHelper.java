/*
 * Opens the app's SQLite file through greenDAO and hands out one shared session that is both the
 * DaoSession and this helper. getInstance builds the DaoConfig map for all three DAOs, which
 * DaoSession then clones. The whole session is rebuilt when AppContext returns a different Context
 * object from the one the session was built with.
 */
package common.app.im.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.bus.AppContext;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

import common.app.im.model.db.dao.AccountDao;
import common.app.im.model.db.dao.CityDao;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ZenmeLixCarEntityDao;

/**
 * 本地数据库（greenDAO）。getInstance() 即会话，调用方可当 DaoSession 或 DBHelper 使用；应用换了（测试）则重开
 */
public class DBHelper extends DaoSession {

    private static final int SCHEMA_VERSION = 1;

    private static DBHelper instance;
    /**
     * Compared by reference in getInstance to tell whether the cached session belongs to the
     * current context.
     */
    private Context context;

    private DBHelper(Database db, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, IdentityScopeType.Session, daoConfigMap);
    }

    public static synchronized DBHelper getInstance() {
        Context context = AppContext.getContext();
        if (instance == null || instance.context != context) {
            // getWritableDatabase triggers onCreate or onUpgrade, so the tables exist before any
            // DAO runs.
            Database db = new StandardDatabase(new OpenHelper(context).getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
            // Every DAO class that DaoSession reads must be put here; a missing entry makes its
            // clone call throw NullPointerException.
            configs.put(AccountDao.class, new DaoConfig(db, AccountDao.class));
            configs.put(CityDao.class, new DaoConfig(db, CityDao.class));
            configs.put(ZenmeLixCarEntityDao.class, new DaoConfig(db, ZenmeLixCarEntityDao.class));
            instance = new DBHelper(db, configs);
            instance.context = context;
        }
        return instance;
    }

    private static void createAllTables(Database db) {
        AccountDao.createTable(db, true);
        CityDao.createTable(db, true);
        ZenmeLixCarEntityDao.createTable(db, true);
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, "app.db", null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(new StandardDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createAllTables(new StandardDatabase(db));
        }
    }
}
