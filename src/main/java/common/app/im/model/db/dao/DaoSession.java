/*
 * greenDAO session that owns one DAO each for Account, City and ZenmeLixCarEntity. The constructor
 * copies each DaoConfig from the map and gives the copy an identity scope of the requested type.
 * It then builds the DAO on that copy and registers it under its entity class, so session-level
 * calls pick the right DAO. DBHelper extends this class and supplies the map.
 */
package common.app.im.model.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import common.app.lg4e.entity.Account;
import common.app.mall.db.City;
import common.app.mall.db.ZenmeLixCarEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig zenmeLixCarEntityDaoConfig;

    private final AccountDao accountDao;
    private final CityDao cityDao;
    private final ZenmeLixCarEntityDao zenmeLixCarEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold all three DAO classes; a missing entry makes get return null and clone
        // throw. Cloning keeps this session's identity scope separate from the map's config.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        // Sets up the entity cache of the given type on the cloned config; DBHelper passes
        // Session.
        accountDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        zenmeLixCarEntityDaoConfig = daoConfigMap.get(ZenmeLixCarEntityDao.class).clone();
        zenmeLixCarEntityDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        zenmeLixCarEntityDao = new ZenmeLixCarEntityDao(zenmeLixCarEntityDaoConfig, this);

        // Registering by entity class lets generic calls such as insert(entity) find the matching
        // DAO.
        registerDao(Account.class, accountDao);
        registerDao(City.class, cityDao);
        registerDao(ZenmeLixCarEntity.class, zenmeLixCarEntityDao);
    }

    public void clear() {
        // Empties the three identity caches so later loads read from the database again; no rows
        // are changed.
        accountDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        zenmeLixCarEntityDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public ZenmeLixCarEntityDao getZenmeLixCarEntityDao() {
        return zenmeLixCarEntityDao;
    }
}
