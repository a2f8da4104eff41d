/*
 * Stores and looks up a tree of region records through the greenDAO session from DBHelper, where
 * each City can hold child records and links to its parent by Pcode. The constructor takes the DAO
 * once, and every method then runs its own query or write on it. Most lookups first call detachAll
 * so that rows come back freshly loaded rather than from the entity cache, and most keep only rows
 * whose Type is "city".
 */
package common.app.mall.db;

import org.greenrobot.greendao.query.QueryBuilder;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.CityDao;
import common.app.im.model.db.dao.DaoSession;

import java.util.List;

public class CityImpl {
    public DaoSession mDaoSession;
    public CityDao mCityDao;
    /**
     * Used only to build and/or conditions that are then passed to fresh query builders.
     */
    public QueryBuilder<City> qb;
    public CityImpl() {
        mDaoSession = DBHelper.getInstance();
        mCityDao= mDaoSession.getCityDao();
        qb = mCityDao.queryBuilder();
    }

    /**
     * Inserts the record before its children, depth first, so a parent always reaches the table
     * ahead of its descendants.
     */
    public void insertCity(City city) {
        mCityDao.insert(city);
        List<City> child= city.getChild();
        if(child!=null&&child.size()>0){
            for(int i=0;i<child.size();i++){
                insertCity(child.get(i));
            }
        }
    }

    /**
     * 查询所有城市
     */
    public List<City> queryCity(){
        mCityDao.detachAll();
        QueryBuilder<City> queryBuilder=mCityDao.queryBuilder();
        queryBuilder.where(CityDao.Properties.Type.eq("city"));
        return queryBuilder.build().forCurrentThread().list();
    }
    /**
     * 根据城市关键字查询城市信息
     * @param key
     */
    public List<City> queryCityKey(String key){
        mCityDao.detachAll();
        QueryBuilder<City> queryBuilder=mCityDao.queryBuilder();
        // Both conditions must hold: an exact sort-letter match and Type "city".
        queryBuilder.where(qb.and(CityDao.Properties.SortLetters.eq(key),CityDao.Properties.Type.eq("city")));
        return queryBuilder.build().forCurrentThread().list();
    }
    /**
     * 根据城市关键字或名称模糊查询城市信息
     * @param key
     */
    public List<City> queryCityKeyLike(String key){
        mCityDao.detachAll();
        QueryBuilder<City> queryBuilder=mCityDao.queryBuilder();
        // SortLetters is matched with LIKE on the bare key, while Name gets wildcards on both
        // sides. For example, key "A" finds sort letter "A" or any name containing "A", limited to
        // Type "city".
        queryBuilder.where(qb.and(qb.or(CityDao.Properties.SortLetters.like(key), CityDao.Properties.Name.like("%" + key + "%")),CityDao.Properties.Type.eq("city")));
        return queryBuilder.build().forCurrentThread().list();
    }

    /**根据城市名称查询城市信息**/
    public List<City> queryCityId(String key){
        mCityDao.detachAll();
        QueryBuilder<City> queryBuilder=mCityDao.queryBuilder();
        // Has no Type filter, so it matches records at any level whose name contains the key.
        queryBuilder.where(CityDao.Properties.Name.like("%" + key + "%"));
        return queryBuilder.build().forCurrentThread().list();
    }

    public void delAll(){
        mCityDao.deleteAll();
    }

    /**
     * 获取下一级地址
     * @param code
     */
    public List<City> queryChild(String code){
        QueryBuilder<City> queryBuilder=mCityDao.queryBuilder();
        // Returns the records whose Pcode equals the given code, which are its direct children.
        queryBuilder.where(CityDao.Properties.Pcode.eq(code));
        return queryBuilder.build().forCurrentThread().list();
    }

    /**
     * 插入地址
     * @param carters
     */
    public void insertCityList(List<City> carters){
        mCityDao.insertInTx(carters);
    }
}
