/*
 * Maps ZenmeLixCarEntity objects to rows of the OFFLINE_SHOP_CAR_ENTITY table and back for
 * greenDAO. The table name differs from the class name, so raw queries must use TABLENAME. Column
 * positions are shared by the Property ordinals, createTable, the bind slots (ordinal plus 1) and
 * the cursor columns (offset plus ordinal), and must change together. The Long id is the row key:
 * SQLite assigns it on insert and it is written back to the entity.
 */
package common.app.im.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import common.app.mall.db.ZenmeLixCarEntity;

/**
 * DAO for table "OFFLINE_SHOP_CAR_ENTITY".
 */
public class ZenmeLixCarEntityDao extends AbstractDao<ZenmeLixCarEntity, Long> {

    public static final String TABLENAME = "OFFLINE_SHOP_CAR_ENTITY";

    /**
     * Properties of entity ZenmeLixCarEntity, used for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key. Num and Choose are primitives; every other field is a
         * nullable String, including the price and score fields, which are stored as TEXT rather
         * than numbers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Shop_id = new Property(2, String.class, "shop_id", false, "SHOP_ID");
        public final static Property Shop_name = new Property(3, String.class, "shop_name", false, "SHOP_NAME");
        public final static Property Bar_code = new Property(4, String.class, "bar_code", false, "BAR_CODE");
        public final static Property Product_id = new Property(5, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Product_name = new Property(6, String.class, "product_name", false, "PRODUCT_NAME");
        public final static Property Product_logo = new Property(7, String.class, "product_logo", false, "PRODUCT_LOGO");
        public final static Property Product_sellprice = new Property(8, String.class, "product_sellprice", false, "PRODUCT_SELLPRICE");
        public final static Property Product_oldprice = new Property(9, String.class, "product_oldprice", false, "PRODUCT_OLDPRICE");
        public final static Property Product_score = new Property(10, String.class, "product_score", false, "PRODUCT_SCORE");
        public final static Property Ext_name = new Property(11, String.class, "ext_name", false, "EXT_NAME");
        /**
         * Num is a primitive int, so it is always bound and read and is never null.
         */
        public final static Property Num = new Property(12, int.class, "num", false, "NUM");
        /**
         * Choose is a boolean kept in an INTEGER column as 1 for true and 0 for false.
         */
        public final static Property Choose = new Property(13, boolean.class, "choose", false, "CHOOSE");
    }

    public ZenmeLixCarEntityDao(DaoConfig config) {
        super(config);
    }

    public ZenmeLixCarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation does nothing, which DBHelper relies on in both
        // onCreate and onUpgrade.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow the Property ordinals 0 to 13; NUM and CHOOSE are NOT NULL because their
        // fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_SHOP_CAR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT ," +
                "\"SHOP_ID\" TEXT ," +
                "\"SHOP_NAME\" TEXT ," +
                "\"BAR_CODE\" TEXT ," +
                "\"PRODUCT_ID\" TEXT ," +
                "\"PRODUCT_NAME\" TEXT ," +
                "\"PRODUCT_LOGO\" TEXT ," +
                "\"PRODUCT_SELLPRICE\" TEXT ," +
                "\"PRODUCT_OLDPRICE\" TEXT ," +
                "\"PRODUCT_SCORE\" TEXT ," +
                "\"EXT_NAME\" TEXT ," +
                "\"NUM\" INTEGER NOT NULL ," +
                "\"CHOOSE\" INTEGER NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_SHOP_CAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZenmeLixCarEntity entity) {
        // Cleared first because the statement is reused between entities; a null field skipped
        // below would otherwise keep the previous entity's value.
        stmt.clearBindings();
        // A null id stays unbound, so SQLite assigns a new AUTOINCREMENT id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // String slots are ordinal plus 1; for example, user_id has ordinal 1 and goes in slot 2.
        // Null Strings are skipped and stored as NULL.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
        String shop_id = entity.getShop_id();
        if (shop_id != null) {
            stmt.bindString(3, shop_id);
        }
        String shop_name = entity.getShop_name();
        if (shop_name != null) {
            stmt.bindString(4, shop_name);
        }
        String bar_code = entity.getBar_code();
        if (bar_code != null) {
            stmt.bindString(5, bar_code);
        }
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(6, product_id);
        }
        String product_name = entity.getProduct_name();
        if (product_name != null) {
            stmt.bindString(7, product_name);
        }
        String product_logo = entity.getProduct_logo();
        if (product_logo != null) {
            stmt.bindString(8, product_logo);
        }
        // Prices go in as text exactly as held in the entity; no number check or format change
        // happens here.
        String product_sellprice = entity.getProduct_sellprice();
        if (product_sellprice != null) {
            stmt.bindString(9, product_sellprice);
        }
        String product_oldprice = entity.getProduct_oldprice();
        if (product_oldprice != null) {
            stmt.bindString(10, product_oldprice);
        }
        String product_score = entity.getProduct_score();
        if (product_score != null) {
            stmt.bindString(11, product_score);
        }
        String ext_name = entity.getExt_name();
        if (ext_name != null) {
            stmt.bindString(12, ext_name);
        }
        // The primitive num is always bound; a num of 3 goes into slot 13 as 3.
        stmt.bindLong(13, entity.getNum());
        // true becomes 1L and false becomes 0L in slot 14, the last of the 14 columns.
        stmt.bindLong(14, entity.getChoose() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZenmeLixCarEntity entity) {
        // Wraps the raw statement so both overloads share the binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor; _id is at offset plus 0, and
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZenmeLixCarEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it from the current row through the three-argument
        // overload.
        ZenmeLixCarEntity entity = new ZenmeLixCarEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZenmeLixCarEntity entity, int offset) {
        // Each field reads column offset plus its ordinal; for example, with offset 0, ext_name
        // comes from column 11. NULL columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShop_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShop_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBar_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProduct_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProduct_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProduct_logo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProduct_sellprice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProduct_oldprice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProduct_score(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExt_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // NUM and CHOOSE are NOT NULL, so they are read without a null check.
        entity.setNum(cursor.getInt(offset + 12));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setChoose(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ZenmeLixCarEntity entity, long rowId) {
        // Writes the new row id into the entity, so later updates and deletes of the same object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZenmeLixCarEntity entity) {
        // A null entity returns null here instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ZenmeLixCarEntity entity) {
        // Dereferences entity, so null throws NullPointerException; an entity not yet inserted has
        // a null id and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the id is written back after insert, which gives greenDAO a key to update
        // by.
        return true;
    }
}
