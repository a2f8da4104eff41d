package common.app.mall.db;

import Oooo0o0.OooO0O0.OooO0O0.OooOOO.OooOOO0;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.CityDao;
import common.app.im.model.db.dao.DaoSession;

import java.util.List;

/**
 * Data access for City rows through the shared DBHelper session. qb is built once and reused
 * across queries, while each query builds its own builder for its conditions.
 */
public class CityImpl {
    public DaoSession mDaoSession;
    public CityDao mCityDao;
    public OooOOO0<City> qb;
    public CityImpl() {
        mDaoSession = DBHelper.getInstance();
        mCityDao= mDaoSession.getCityDao();
        qb = mCityDao.queryBuilder();
    }

    /**
     * Inserts the parent before its children, recursing through every level. Each row is a
     * separate insert, with no enclosing transaction. A null or empty child list ends the
     * recursion.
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
        // Clears cached entities first so the rows are read fresh from the database.
        mCityDao.detachAll();
        OooOOO0<City> queryBuilder=mCityDao.queryBuilder();
        queryBuilder.OooOOo0(CityDao.Properties.Type.OooO00o("city"));
        return queryBuilder.OooO0Oo().OooO0Oo().OooO0o();
    }
    /**
     * 根据城市关键字查询城市信息
     * @param key
     */
    public List<City> queryCityKey(String key){
        mCityDao.detachAll();
        OooOOO0<City> queryBuilder=mCityDao.queryBuilder();
        queryBuilder.OooOOo0(qb.OooO00o(CityDao.Properties.SortLetters.OooO00o(key),CityDao.Properties.Type.OooO00o("city")));
        return queryBuilder.OooO0Oo().OooO0Oo().OooO0o();
    }
    /**
     * 根据城市关键字或名称模糊查询城市信息
     * @param key
     */
    public List<City> queryCityKeyLike(String key){
        mCityDao.detachAll();
        OooOOO0<City> queryBuilder=mCityDao.queryBuilder();
        // The name is matched anywhere within it: key "an" becomes the pattern "%an%". Both sides
        // stay limited to Type "city".
        queryBuilder.OooOOo0(qb.OooO00o(qb.OooOOO(CityDao.Properties.SortLetters.OooO0O0(key), CityDao.Properties.Name.OooO0O0("%" + key + "%")),CityDao.Properties.Type.OooO00o("city")));
        return queryBuilder.OooO0Oo().OooO0Oo().OooO0o();
    }

    /**根据城市名称查询城市信息**/
    public List<City> queryCityId(String key){
        mCityDao.detachAll();
        OooOOO0<City> queryBuilder=mCityDao.queryBuilder();
        // Despite the method name, this matches on a name substring and applies no Type filter.
        queryBuilder.OooOOo0(CityDao.Properties.Name.OooO0O0("%" + key + "%"));
        return queryBuilder.OooO0Oo().OooO0Oo().OooO0o();
    }

    public void delAll(){
        mCityDao.deleteAll();
    }

    /**
     * 获取下一级地址
     * @param code
     */
    public List<City> queryChild(String code){
        OooOOO0<City> queryBuilder=mCityDao.queryBuilder();
        queryBuilder.OooOOo0(CityDao.Properties.Pcode.OooO00o(code));
        return queryBuilder.OooO0Oo().OooO0Oo().OooO0o();
    }

    /**
     * 插入地址
     * @param carters
     */
    public void insertCityList(List<City> carters){
        // Inserts only the given list in one transaction. Unlike insertCity, nested children are
        // not inserted.
        mCityDao.insertInTx(carters);
    }
}
