/*
 * Maps Friends entities to and from the FRIENDS SQLite table through the hooks greenDAO's
 * AbstractDao calls when inserting, updating, loading and keying rows. createTable and dropTable
 * manage the schema. The Properties ordinals, the column order in the CREATE statement, the
 * 1-based bind indexes in both bindValues overloads and the cursor offsets in readEntity all
 * describe the same seventeen columns, so they must be changed together. Writes go through
 * bindValues and reads through readKey and readEntity. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity so getKey and hasKey see it.
 */
package common.app.im.model.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.Friends;

/**
 * DAO for table "FRIENDS".
 */
public class FriendsDao extends AbstractDao<Friends, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat this name as a quoted literal, so
     * changing this constant alone would not rename the table those statements use.
     */
    public static final String TABLENAME = "FRIENDS";

    /**
     * Properties of entity Friends, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals the cursor offset
         * readEntity adds, and the bind index in bindValues is one higher. For example, NickName
         * has ordinal 3, is read at offset + 3 and is bound at parameter 4. Only Id is flagged as
         * the primary key, and it maps to the _id column.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Account = new org.greenrobot.greendao.Property(1, String.class, "account", false, "ACCOUNT");
        public final static org.greenrobot.greendao.Property Owner = new org.greenrobot.greendao.Property(2, String.class, "owner", false, "OWNER");
        public final static org.greenrobot.greendao.Property NickName = new org.greenrobot.greendao.Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static org.greenrobot.greendao.Property RemarkName = new org.greenrobot.greendao.Property(4, String.class, "remarkName", false, "REMARK_NAME");
        public final static org.greenrobot.greendao.Property Avatar = new org.greenrobot.greendao.Property(5, String.class, "avatar", false, "AVATAR");
        public final static org.greenrobot.greendao.Property Is_top = new org.greenrobot.greendao.Property(6, int.class, "is_top", false, "IS_TOP");
        public final static org.greenrobot.greendao.Property Background = new org.greenrobot.greendao.Property(7, String.class, "background", false, "BACKGROUND");
        public final static org.greenrobot.greendao.Property Relation = new org.greenrobot.greendao.Property(8, int.class, "relation", false, "RELATION");
        public final static org.greenrobot.greendao.Property Pinyin = new org.greenrobot.greendao.Property(9, String.class, "pinyin", false, "PINYIN");
        public final static org.greenrobot.greendao.Property FirstPinyin = new org.greenrobot.greendao.Property(10, String.class, "firstPinyin", false, "FIRST_PINYIN");
        public final static org.greenrobot.greendao.Property IsShield = new org.greenrobot.greendao.Property(11, int.class, "isShield", false, "IS_SHIELD");
        public final static org.greenrobot.greendao.Property Hidden = new org.greenrobot.greendao.Property(12, int.class, "hidden", false, "HIDDEN");
        public final static org.greenrobot.greendao.Property IsBother = new org.greenrobot.greendao.Property(13, int.class, "isBother", false, "IS_BOTHER");
        /**
         * TalkSetting is the only Integer-typed property, so it may be null and its column has no
         * NOT NULL constraint, unlike the columns behind the int properties.
         */
        public final static org.greenrobot.greendao.Property TalkSetting = new org.greenrobot.greendao.Property(14, Integer.class, "talkSetting", false, "TALK_SETTING");
        public final static org.greenrobot.greendao.Property Mobile = new org.greenrobot.greendao.Property(15, String.class, "mobile", false, "MOBILE");
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(16, String.class, "userName", false, "USER_NAME");
    }


    /**
     * Builds the DAO without a DaoSession; the second constructor also passes the session to
     * AbstractDao.
     */
    public FriendsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public FriendsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FRIENDS" and
        // leaves an existing table alone; with false it errors if the table already exists. The
        // columns marked NOT NULL are exactly the ones bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT NOT NULL ," + // 1: account
                "\"OWNER\" TEXT NOT NULL ," + // 2: owner
                "\"NICK_NAME\" TEXT NOT NULL ," + // 3: nickName
                "\"REMARK_NAME\" TEXT," + // 4: remarkName
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"IS_TOP\" INTEGER NOT NULL ," + // 6: is_top
                "\"BACKGROUND\" TEXT," + // 7: background
                "\"RELATION\" INTEGER NOT NULL ," + // 8: relation
                "\"PINYIN\" TEXT NOT NULL ," + // 9: pinyin
                "\"FIRST_PINYIN\" TEXT NOT NULL ," + // 10: firstPinyin
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 11: isShield
                "\"HIDDEN\" INTEGER NOT NULL ," + // 12: hidden
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 13: isBother
                "\"TALK_SETTING\" INTEGER," + // 14: talkSetting
                "\"MOBILE\" TEXT," + // 15: mobile
                "\"USER_NAME\" TEXT);"); // 16: userName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error from the
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Friends entity) {
        // Clearing first matters because the nullable fields below are skipped rather than bound.
        // Without it, a reused statement would keep the previous entity's value in those slots
        // instead of NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so _id is inserted as NULL and SQLite assigns the
        // next AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Account, owner and nickName go to NOT NULL columns and are bound without a check, so the
        // entity must hold non-null values for them.
        stmt.bindString(2, entity.getAccount());
        stmt.bindString(3, entity.getOwner());
        stmt.bindString(4, entity.getNickName());

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(5, remarkName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        // Primitive int getters are always bound, matching the NOT NULL INTEGER columns.
        stmt.bindLong(7, entity.getIs_top());

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(8, background);
        }
        stmt.bindLong(9, entity.getRelation());
        stmt.bindString(10, entity.getPinyin());
        stmt.bindString(11, entity.getFirstPinyin());
        stmt.bindLong(12, entity.getIsShield());
        stmt.bindLong(13, entity.getHidden());
        stmt.bindLong(14, entity.getIsBother());

        // The value is unboxed only after the null check, so a null talkSetting stays SQL NULL.
        Integer talkSetting = entity.getTalkSetting();
        if (talkSetting != null) {
            stmt.bindLong(15, talkSetting);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(16, mobile);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement type.
     * Both must use identical indexes in identical order, or rows written through the two paths
     * would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Friends entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getAccount());
        stmt.bindString(3, entity.getOwner());
        stmt.bindString(4, entity.getNickName());

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(5, remarkName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
        stmt.bindLong(7, entity.getIs_top());

        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(8, background);
        }
        stmt.bindLong(9, entity.getRelation());
        stmt.bindString(10, entity.getPinyin());
        stmt.bindString(11, entity.getFirstPinyin());
        stmt.bindLong(12, entity.getIsShield());
        stmt.bindLong(13, entity.getHidden());
        stmt.bindLong(14, entity.getIsBother());

        Integer talkSetting = entity.getTalkSetting();
        if (talkSetting != null) {
            stmt.bindLong(15, talkSetting);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(16, mobile);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id in this entity's first column yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Friends readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        Friends entity = new Friends();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friends entity, int offset) {
        // offset is where this entity's columns start in the cursor, so rows carrying other
        // columns before them still map correctly; each field is read at offset plus its Property
        // ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Columns declared NOT NULL are read without isNull checks, while nullable ones map NULL
        // to a Java null.
        entity.setAccount(cursor.getString(offset + 1));
        entity.setOwner(cursor.getString(offset + 2));
        entity.setNickName(cursor.getString(offset + 3));
        entity.setRemarkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // int fields are read with getInt because the schema forbids NULL in these columns.
        entity.setIs_top(cursor.getInt(offset + 6));
        entity.setBackground(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelation(cursor.getInt(offset + 8));
        entity.setPinyin(cursor.getString(offset + 9));
        entity.setFirstPinyin(cursor.getString(offset + 10));
        entity.setIsShield(cursor.getInt(offset + 11));
        entity.setHidden(cursor.getInt(offset + 12));
        entity.setIsBother(cursor.getInt(offset + 13));
        // Example: a NULL TALK_SETTING at offset + 14 sets talkSetting to null, whereas a stored 2
        // sets it to 2.
        entity.setTalkSetting(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    public final Long updateKeyAfterInsert(Friends entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it in the entity lets later
        // getKey and hasKey calls see the entity as persisted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friends entity) {
        // Accepts a null entity and returns a null key for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friends entity) {
        // Unlike getKey, this dereferences entity and so needs a non-null argument. An entity
        // counts as keyed once its id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table by key.
        return true;
    }

}
