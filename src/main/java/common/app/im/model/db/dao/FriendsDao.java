package common.app.im.model.db.dao;

import Oooo0o0.OooO0O0.OooO0O0.OooO00o_2;
import Oooo0o0.OooO0O0.OooO0O0.OooOO0o.OooO0o;
import Oooo0o0.OooO0O0.OooO0O0.OooOO0o.OooOO0;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.Friends;

/**
 * DAO for table "FRIENDS".
 */
public class FriendsDao extends OooO00o_2<Friends, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "FRIENDS";

    /**
     * Properties of entity Friends, used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It is the cursor offset in readEntity and one
         * less than the bind index in bindValues. For example, Is_top is 6, so it is read at
         * offset + 6 and bound at 7. Reordering a property means changing the CREATE TABLE order,
         * both bindValues and readEntity together.
         */
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Id = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(0, Long.class, "id", true, "_id");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Account = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(1, String.class, "account", false, "ACCOUNT");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Owner = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(2, String.class, "owner", false, "OWNER");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 NickName = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(3, String.class, "nickName", false, "NICK_NAME");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 RemarkName = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(4, String.class, "remarkName", false, "REMARK_NAME");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Avatar = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(5, String.class, "avatar", false, "AVATAR");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Is_top = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(6, int.class, "is_top", false, "IS_TOP");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Background = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(7, String.class, "background", false, "BACKGROUND");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Relation = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(8, int.class, "relation", false, "RELATION");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Pinyin = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(9, String.class, "pinyin", false, "PINYIN");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 FirstPinyin = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(10, String.class, "firstPinyin", false, "FIRST_PINYIN");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 IsShield = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(11, int.class, "isShield", false, "IS_SHIELD");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Hidden = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(12, int.class, "hidden", false, "HIDDEN");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 IsBother = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(13, int.class, "isBother", false, "IS_BOTHER");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 TalkSetting = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(14, Integer.class, "talkSetting", false, "TALK_SETTING");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 Mobile = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(15, String.class, "mobile", false, "MOBILE");
        public final static Oooo0o0.OooO0O0.OooO0O0.OooOO0 UserName = new Oooo0o0.OooO0O0.OooO0O0.OooOO0(16, String.class, "userName", false, "USER_NAME");
    }


    public FriendsDao(Oooo0o0.OooO0O0.OooO0O0.OooOOO0.OooO00o_2 config) {
        super(config);
    }

    public FriendsDao(Oooo0o0.OooO0O0.OooO0O0.OooOOO0.OooO00o_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(OooO0o db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases the SQLite rowid, and AUTOINCREMENT keeps ids
        // of deleted rows from being handed out again. The columns marked NOT NULL here are
        // exactly the ones bindValues binds without a null check.
        db.OooO0O0("CREATE TABLE " + constraint + "\"FRIENDS\" (" +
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
    public static void dropTable(OooO0o db, boolean ifExists) {
        // Without ifExists the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS\"";
        db.OooO0O0(sql);
    }

    @Override
    public final void bindValues(OooOO0 stmt, Friends entity) {
        // Nullable fields below are bound only when non-null, so the statement is cleared first.
        // This keeps a skipped slot from carrying the previous entity's value. Bind indices mirror
        // the SQLiteStatement overload one for one.
        stmt.OooO0o0();

        // A null id leaves parameter 1 unbound, and therefore NULL, so SQLite assigns the next id
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.OooO0Oo(1, id);
        }
        // Account, owner and nickName are bound without a check because their columns are NOT
        // NULL. They must be set before insert.
        stmt.OooO0O0(2, entity.getAccount());
        stmt.OooO0O0(3, entity.getOwner());
        stmt.OooO0O0(4, entity.getNickName());

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.OooO0O0(5, remarkName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.OooO0O0(6, avatar);
        }
        // Primitive int fields are always bound, so an unset flag is stored as 0, not NULL.
        stmt.OooO0Oo(7, entity.getIs_top());

        String background = entity.getBackground();
        if (background != null) {
            stmt.OooO0O0(8, background);
        }
        stmt.OooO0Oo(9, entity.getRelation());
        stmt.OooO0O0(10, entity.getPinyin());
        stmt.OooO0O0(11, entity.getFirstPinyin());
        stmt.OooO0Oo(12, entity.getIsShield());
        stmt.OooO0Oo(13, entity.getHidden());
        stmt.OooO0Oo(14, entity.getIsBother());

        // talkSetting is the only Integer among the flag fields, so it alone can be stored as
        // NULL.
        Integer talkSetting = entity.getTalkSetting();
        if (talkSetting != null) {
            stmt.OooO0Oo(15, talkSetting);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.OooO0O0(16, mobile);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.OooO0O0(17, userName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Friends entity) {
        // Clearing leaves every skipped parameter NULL. SQLiteStatement.bindString throws
        // IllegalArgumentException on null, which is why nullable strings are checked before
        // binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null account, owner or nickName throws here rather than reaching the database.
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
        // pinyin and firstPinyin are NOT NULL as well and get no null check.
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
        // offset is the index of this entity's first column, since the cursor may carry other
        // columns before it. _id is always at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Friends readEntity(Cursor cursor, int offset) {
        Friends entity = new Friends();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friends entity, int offset) {
        // NOT NULL columns are read without isNull checks. Nullable ones map NULL back to null, so
        // absence survives a round trip through bindValues. For example, with offset 3, NICK_NAME
        // is read at 6 and USER_NAME at 19.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.getString(offset + 1));
        entity.setOwner(cursor.getString(offset + 2));
        entity.setNickName(cursor.getString(offset + 3));
        entity.setRemarkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_top(cursor.getInt(offset + 6));
        entity.setBackground(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelation(cursor.getInt(offset + 8));
        entity.setPinyin(cursor.getString(offset + 9));
        entity.setFirstPinyin(cursor.getString(offset + 10));
        entity.setIsShield(cursor.getInt(offset + 11));
        entity.setHidden(cursor.getInt(offset + 12));
        entity.setIsBother(cursor.getInt(offset + 13));
        entity.setTalkSetting(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setMobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    public final Long updateKeyAfterInsert(Friends entity, long rowId) {
        // rowId equals _id because _id aliases the rowid. Writing it back lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Friends entity) {
        // A null entity yields null here, unlike hasKey, which needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friends entity) {
        // Precondition: entity is non-null. A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
