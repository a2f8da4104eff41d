/*
 * Keeps cart entries in the local database through the greenDAO session, keyed by user and shop or
 * by bar code. Writes pass straight to the DAO, and the list versions run in a single transaction.
 * Reads either build DAO queries, some after clearing the entity cache with detachAll, or run raw
 * SQL on the session database to total quantities.
 */
package common.app.mall.db;

import org.greenrobot.greendao.query.QueryBuilder;

import android.database.Cursor;

import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.DaoSession;
import common.app.im.model.db.dao.ZenmeLixCarEntityDao;

import java.util.List;

public class ZenmeLixCarImpl {
    public DaoSession mDaoSession;
    public ZenmeLixCarEntityDao mDao;
    public QueryBuilder<ZenmeLixCarEntity> qb;
    public ZenmeLixCarImpl() {
        mDaoSession = DBHelper.getInstance();
        mDao = mDaoSession.getZenmeLixCarEntityDao();
        qb = mDao.queryBuilder();
    }


    public void delAll(){
        mDao.deleteAll();
    }
    public void delList(List<ZenmeLixCarEntity> zenmeLixCars){
        mDao.deleteInTx(zenmeLixCars);
    }

    public void insertList(List<ZenmeLixCarEntity> zenmeLixCars){
        mDao.insertInTx(zenmeLixCars);
    }
    //查询数量
    public long getNum(String uid){
        mDao.detachAll();
        QueryBuilder<ZenmeLixCarEntity> queryBuilder =mDao.queryBuilder();
        queryBuilder.where(ZenmeLixCarEntityDao.Properties.User_id.eq(uid));
        // Counts matching rows, meaning distinct entries and not the sum of their quantities.
        return queryBuilder.count();
    }

    //查询该用户在该商家的商品总数
    public long getSum(String userId,String shopId){
        // Totals the NUM column in SQL. For example, two rows with NUM 2 and 3 give 5.
        Cursor cursor = mDaoSession.getDatabase().rawQuery("select sum(NUM) as sumvalue from OFFLINE_SHOP_CAR_ENTITY where USER_ID = ? and SHOP_ID= ? ", new String[]{userId,shopId});
        long num=0;
        try {
            if(cursor.moveToNext()){
                // SUM yields NULL when no rows match, so num stays 0 in that case.
                if(cursor.getString(0)!=null)
                    num=Long.parseLong( cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even if parsing throws.
            cursor.close();
        }
        return num;
    }
    /**
     * 查询该商家在手机中的购物车商品
     */
    public List<ZenmeLixCarEntity> queryBusiness(String business_id,String uid){
        QueryBuilder<ZenmeLixCarEntity> queryBuilder =mDao.queryBuilder();
        // Matches only entries belonging to both this shop and this user.
        queryBuilder.where(mDao.queryBuilder().and(ZenmeLixCarEntityDao.Properties.Shop_id.eq(business_id),ZenmeLixCarEntityDao.Properties.User_id.eq(uid)));
        return queryBuilder.build().forCurrentThread().list();
    }
    /**
     * 查询一件商品
     */
    public List<ZenmeLixCarEntity> queryProductId(String product_bar_code, String uid){
        mDao.detachAll();
        QueryBuilder<ZenmeLixCarEntity> queryBuilder =mDao.queryBuilder();
        // Can return more than one row when the same bar code was stored several times for the
        // user.
        queryBuilder.where(mDao.queryBuilder().and(ZenmeLixCarEntityDao.Properties.Bar_code.eq(product_bar_code),ZenmeLixCarEntityDao.Properties.User_id.eq(uid)));
        return queryBuilder.build().forCurrentThread().list();
    }

    public void updList(List<ZenmeLixCarEntity> zenmeLixCars){
        mDao.updateInTx(zenmeLixCars);
    }

    public void updOne(ZenmeLixCarEntity zenmeLixCar){
        mDao.update(zenmeLixCar);
    }
    public void delOne(ZenmeLixCarEntity zenmeLixCar){
        mDao.delete(zenmeLixCar);
    }
    public void insertProduct(ZenmeLixCarEntity zenmeLixCar){
        mDao.insert(zenmeLixCar);
    }
}
