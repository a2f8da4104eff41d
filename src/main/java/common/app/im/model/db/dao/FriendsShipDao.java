/*
 * Maps FriendsShip entities, each holding a userLeft and a userRight string with an int relation,
 * to the FRIENDS_SHIP table via greenDAO's AbstractDao hooks. All four columns share one order
 * across Properties, createTable, bindValues and readEntity. Only _id may be NULL; in that case
 * SQLite assigns it on insert and updateKeyAfterInsert copies it back into the entity.
 */
package common.app.im.model.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.FriendsShip;

/**
 * DAO for table "FRIENDS_SHIP".
 */
public class FriendsShipDao extends AbstractDao<FriendsShip, Long> {

    public static final String TABLENAME = "FRIENDS_SHIP";

    /**
     * Properties of entity FriendsShip, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets readEntity adds; the bind parameters in
         * bindValues run one higher, from 1 to 4.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserLeft = new org.greenrobot.greendao.Property(1, String.class, "userLeft", false, "USER_LEFT");
        public final static org.greenrobot.greendao.Property UserRight = new org.greenrobot.greendao.Property(2, String.class, "userRight", false, "USER_RIGHT");
        public final static org.greenrobot.greendao.Property Relation = new org.greenrobot.greendao.Property(3, int.class, "relation", false, "RELATION");
    }


    public FriendsShipDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FriendsShipDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from _id every column is NOT NULL, which matches bindValues binding them without
        // checks.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS_SHIP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_LEFT\" TEXT NOT NULL ," + // 1: userLeft
                "\"USER_RIGHT\" TEXT NOT NULL ," + // 2: userRight
                "\"RELATION\" INTEGER NOT NULL );"); // 3: relation
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS_SHIP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FriendsShip entity) {
        // Cleared first so no parameter carries over from a previous entity; a null id then leaves
        // _id NULL for AUTOINCREMENT to fill.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserLeft());
        stmt.bindString(3, entity.getUserRight());
        stmt.bindLong(4, entity.getRelation());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FriendsShip entity) {
        // Same mapping as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserLeft());
        stmt.bindString(3, entity.getUserRight());
        stmt.bindLong(4, entity.getRelation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendsShip readEntity(Cursor cursor, int offset) {
        FriendsShip entity = new FriendsShip();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendsShip entity, int offset) {
        // Only _id is checked for NULL, because the schema forbids NULL in the other columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserLeft(cursor.getString(offset + 1));
        entity.setUserRight(cursor.getString(offset + 2));
        entity.setRelation(cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(FriendsShip entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FriendsShip entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendsShip entity) {
        // Needs a non-null entity, unlike getKey; returns true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Permits AbstractDao to update existing rows of this table by key.
        return true;
    }
    

}
