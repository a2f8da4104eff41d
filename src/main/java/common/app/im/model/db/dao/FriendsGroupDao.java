/*
 * Maps FriendsGroup entities to the FRIENDS_GROUP table through the same greenDAO hooks.
 * bindValues writes entity fields into insert and update statements, readKey and readEntity
 * rebuild entities from cursor rows, and updateKeyAfterInsert stores the generated row id in the
 * entity. The nine columns keep one order across Properties, createTable, the bind indexes and the
 * cursor offsets, with each bind index one higher than its 0-based ordinal.
 */
package common.app.im.model.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.FriendsGroup;

/**
 * DAO for table "FRIENDS_GROUP".
 */
public class FriendsGroupDao extends AbstractDao<FriendsGroup, Long> {

    /**
     * The same name appears again as a quoted literal inside createTable and dropTable, so the
     * constant does not control those statements.
     */
    public static final String TABLENAME = "FRIENDS_GROUP";

    /**
     * Properties of entity FriendsGroup, used for referencing column names.
     */
    public static class Properties {
        /**
         * Example: GID has ordinal 1, so it maps to column G_ID, is read at offset + 1 and is
         * bound at parameter 2.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property GID = new org.greenrobot.greendao.Property(1, String.class, "gID", false, "G_ID");
        public final static org.greenrobot.greendao.Property Gname = new org.greenrobot.greendao.Property(2, String.class, "gname", false, "GNAME");
        public final static org.greenrobot.greendao.Property Ico = new org.greenrobot.greendao.Property(3, String.class, "ico", false, "ICO");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(4, String.class, "content", false, "CONTENT");
        /**
         * UnreadCount is a primitive int and is always written. CreateTime, further down, is a
         * Long that may be null.
         */
        public final static org.greenrobot.greendao.Property UnreadCount = new org.greenrobot.greendao.Property(5, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static org.greenrobot.greendao.Property GroupDesc = new org.greenrobot.greendao.Property(6, String.class, "groupDesc", false, "GROUP_DESC");
        public final static org.greenrobot.greendao.Property GroupOwner = new org.greenrobot.greendao.Property(7, String.class, "groupOwner", false, "GROUP_OWNER");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(8, Long.class, "createTime", false, "CREATE_TIME");
    }


    public FriendsGroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FriendsGroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // G_ID, GNAME and GROUP_OWNER are the NOT NULL text columns, while ICO, CONTENT,
        // GROUP_DESC and CREATE_TIME accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"G_ID\" TEXT NOT NULL ," + // 1: GID
                "\"GNAME\" TEXT NOT NULL ," + // 2: gname
                "\"ICO\" TEXT," + // 3: ico
                "\"CONTENT\" TEXT," + // 4: content
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 5: unreadCount
                "\"GROUP_DESC\" TEXT," + // 6: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 7: groupOwner
                "\"CREATE_TIME\" INTEGER);"); // 8: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FriendsGroup entity) {
        // Clearing prevents values bound for a previous entity from lingering in the nullable
        // slots that the checks below skip.
        stmt.clearBindings();

        // A null id leaves _id unbound, so AUTOINCREMENT supplies the value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGID());
        stmt.bindString(3, entity.getGname());

        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(4, ico);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getUnreadCount());

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(7, groupDesc);
        }
        // groupOwner is bound without a null check to match its NOT NULL column, so the entity
        // must hold a value for it.
        stmt.bindString(8, entity.getGroupOwner());

        // createTime is unboxed only after the null check, so a missing value is stored as NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FriendsGroup entity) {
        // Mirror of the DatabaseStatement overload for the platform statement type; both must use
        // the same indexes and order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGID());
        stmt.bindString(3, entity.getGname());

        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(4, ico);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getUnreadCount());

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(7, groupDesc);
        }
        stmt.bindString(8, entity.getGroupOwner());

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendsGroup readEntity(Cursor cursor, int offset) {
        FriendsGroup entity = new FriendsGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendsGroup entity, int offset) {
        // Column i of this entity sits at offset + i. The NOT NULL columns G_ID, GNAME and
        // GROUP_OWNER are read without isNull checks.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGID(cursor.getString(offset + 1));
        entity.setGname(cursor.getString(offset + 2));
        entity.setIco(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnreadCount(cursor.getInt(offset + 5));
        entity.setGroupDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupOwner(cursor.getString(offset + 7));
        // A NULL CREATE_TIME becomes a null Long rather than a number.
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(FriendsGroup entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so it now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FriendsGroup entity) {
        // Returns a null key for a null entity, whereas hasKey below dereferences its argument and
        // needs a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendsGroup entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows AbstractDao to update existing rows of this table by key.
        return true;
    }
    

}
