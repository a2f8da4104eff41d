/*
 * Stores and loads ImGroup entities in the SQLite table IM_GROUP through greenDAO's AbstractDao,
 * keyed by a Long autoincrement id. createTable and dropTable manage the schema. bindValues copies
 * entity fields into an insert or update statement by 1-based parameter index, and readEntity
 * copies them back from a cursor by 0-based column position plus an offset. Both directions rely
 * on the same column order used in Properties and in the CREATE TABLE statement, so a column
 * change has to be made in all of them together. After an insert, updateKeyAfterInsert writes the
 * row id SQLite generated back into the entity.
 */
package common.app.im.model.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import common.app.im.model.entity.ImGroup;

/** 
 * DAO for table "IM_GROUP".
*/
public class ImGroupDao extends AbstractDao<ImGroup, Long> {

    /**
     * Table name shared by createTable and dropTable, which quote the same literal, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "IM_GROUP";

    /**
     * Properties of entity ImGroup.<br/>
     * Used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row, so readEntity reads this
         * property at cursor index offset + 0 and bindValues binds it at parameter 1. The true
         * flag marks it as the primary key, stored in the column "_id".
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property GroupName = new org.greenrobot.greendao.Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static org.greenrobot.greendao.Property GType = new org.greenrobot.greendao.Property(3, String.class, "gType", false, "G_TYPE");
        /**
         * Properties typed int.class map to INTEGER NOT NULL columns and are always bound.
         * Auth_see below is typed Integer.class because its column allows NULL.
         */
        public final static org.greenrobot.greendao.Property Auth = new org.greenrobot.greendao.Property(4, int.class, "auth", false, "AUTH");
        public final static org.greenrobot.greendao.Property Allowinvites = new org.greenrobot.greendao.Property(5, int.class, "allowinvites", false, "ALLOWINVITES");
        public final static org.greenrobot.greendao.Property Invite_need_confirm = new org.greenrobot.greendao.Property(6, int.class, "invite_need_confirm", false, "INVITE_NEED_CONFIRM");
        public final static org.greenrobot.greendao.Property Is_show_member_info = new org.greenrobot.greendao.Property(7, int.class, "is_show_member_info", false, "IS_SHOW_MEMBER_INFO");
        public final static org.greenrobot.greendao.Property Visitor_auth = new org.greenrobot.greendao.Property(8, int.class, "visitor_auth", false, "VISITOR_AUTH");
        public final static org.greenrobot.greendao.Property Managers = new org.greenrobot.greendao.Property(9, String.class, "managers", false, "MANAGERS");
        public final static org.greenrobot.greendao.Property Can_friend = new org.greenrobot.greendao.Property(10, int.class, "can_friend", false, "CAN_FRIEND");
        public final static org.greenrobot.greendao.Property Is_top = new org.greenrobot.greendao.Property(11, int.class, "is_top", false, "IS_TOP");
        public final static org.greenrobot.greendao.Property GroupLogo = new org.greenrobot.greendao.Property(12, String.class, "groupLogo", false, "GROUP_LOGO");
        public final static org.greenrobot.greendao.Property GroupDesc = new org.greenrobot.greendao.Property(13, String.class, "groupDesc", false, "GROUP_DESC");
        public final static org.greenrobot.greendao.Property GroupOwner = new org.greenrobot.greendao.Property(14, String.class, "groupOwner", false, "GROUP_OWNER");
        /**
         * Typed Long.class but declared NOT NULL in createTable, and bindValues binds it with no
         * null check.
         */
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(15, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property IsShield = new org.greenrobot.greendao.Property(16, int.class, "isShield", false, "IS_SHIELD");
        public final static org.greenrobot.greendao.Property Background = new org.greenrobot.greendao.Property(17, String.class, "background", false, "BACKGROUND");
        public final static org.greenrobot.greendao.Property IsBother = new org.greenrobot.greendao.Property(18, int.class, "isBother", false, "IS_BOTHER");
        public final static org.greenrobot.greendao.Property MMemberCount = new org.greenrobot.greendao.Property(19, int.class, "mMemberCount", false, "M_MEMBER_COUNT");
        public final static org.greenrobot.greendao.Property RowOwner = new org.greenrobot.greendao.Property(20, String.class, "rowOwner", false, "ROW_OWNER");
        public final static org.greenrobot.greendao.Property MAvatarOrigin = new org.greenrobot.greendao.Property(21, String.class, "mAvatarOrigin", false, "M_AVATAR_ORIGIN");
        public final static org.greenrobot.greendao.Property GroupNotice = new org.greenrobot.greendao.Property(22, String.class, "groupNotice", false, "GROUP_NOTICE");
        public final static org.greenrobot.greendao.Property NickName = new org.greenrobot.greendao.Property(23, String.class, "nickName", false, "NICK_NAME");
        public final static org.greenrobot.greendao.Property Auth_see = new org.greenrobot.greendao.Property(24, Integer.class, "auth_see", false, "AUTH_SEE");
    }


    /**
     * Builds the DAO without a session; the next constructor also passes the DaoSession the DAO
     * belongs to.
     */
    public ImGroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ImGroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table rather than an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in the same order as Properties. Every NOT NULL column is bound
        // unconditionally in bindValues. The nullable ones (MANAGERS, GROUP_LOGO, GROUP_DESC,
        // BACKGROUND, M_AVATAR_ORIGIN, GROUP_NOTICE, NICK_NAME, AUTH_SEE) are bound only when
        // non-null. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting with it left NULL
        // makes SQLite assign a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"GROUP_NAME\" TEXT NOT NULL ," + // 2: groupName
                "\"G_TYPE\" TEXT NOT NULL ," + // 3: gType
                "\"AUTH\" INTEGER NOT NULL ," + // 4: auth
                "\"ALLOWINVITES\" INTEGER NOT NULL ," + // 5: allowinvites
                "\"INVITE_NEED_CONFIRM\" INTEGER NOT NULL ," + // 6: invite_need_confirm
                "\"IS_SHOW_MEMBER_INFO\" INTEGER NOT NULL ," + // 7: is_show_member_info
                "\"VISITOR_AUTH\" INTEGER NOT NULL ," + // 8: visitor_auth
                "\"MANAGERS\" TEXT," + // 9: managers
                "\"CAN_FRIEND\" INTEGER NOT NULL ," + // 10: can_friend
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: is_top
                "\"GROUP_LOGO\" TEXT," + // 12: groupLogo
                "\"GROUP_DESC\" TEXT," + // 13: groupDesc
                "\"GROUP_OWNER\" TEXT NOT NULL ," + // 14: groupOwner
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"IS_SHIELD\" INTEGER NOT NULL ," + // 16: isShield
                "\"BACKGROUND\" TEXT," + // 17: background
                "\"IS_BOTHER\" INTEGER NOT NULL ," + // 18: isBother
                "\"M_MEMBER_COUNT\" INTEGER NOT NULL ," + // 19: mMemberCount
                "\"ROW_OWNER\" TEXT NOT NULL ," + // 20: rowOwner
                "\"M_AVATAR_ORIGIN\" TEXT," + // 21: mAvatarOrigin
                "\"GROUP_NOTICE\" TEXT," + // 22: groupNotice
                "\"NICK_NAME\" TEXT," + // 23: nickName
                "\"AUTH_SEE\" INTEGER);"); // 24: auth_see
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ImGroup entity) {
        // The statement is reused for many entities and null fields are skipped rather than bound.
        // Clearing first resets every parameter to NULL, so one entity's optional values cannot
        // leak into the next row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which is NULL, so the autoincrement key supplies
        // the id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is the column index plus one; for example, GROUP_ID is column 1 and
        // binds at 2. These strings go into NOT NULL columns, so the entity must carry non-null
        // groupId, groupName and gType.
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());
 
        // Optional text columns follow one pattern: read the value once and bind it only when
        // present, leaving NULL otherwise.
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());
        stmt.bindLong(12, entity.getIs_top());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(13, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(14, groupDesc);
        }
        // groupOwner and, below, rowOwner fill NOT NULL columns, so both must be non-null on the
        // entity.
        stmt.bindString(15, entity.getGroupOwner());
        // createTime is bound at parameter 16, matching column 15 (CREATE_TIME).
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getIsShield());
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(18, background);
        }
        stmt.bindLong(19, entity.getIsBother());
        stmt.bindLong(20, entity.getMMemberCount());
        stmt.bindString(21, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(22, mAvatarOrigin);
        }
 
        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(23, groupNotice);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(24, nickName);
        }
 
        // auth_see is a boxed Integer; its int value widens to long for bindLong, and null leaves
        // AUTH_SEE as NULL.
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(25, auth_see.intValue());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ImGroup entity) {
        // Same mapping for the Android SQLiteStatement type. Every index and null check must stay
        // identical to the DatabaseStatement overload above, or rows written through one path will
        // differ from the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getGroupName());
        stmt.bindString(4, entity.getGType());
        stmt.bindLong(5, entity.getAuth());
        stmt.bindLong(6, entity.getAllowinvites());
        stmt.bindLong(7, entity.getInvite_need_confirm());
        stmt.bindLong(8, entity.getIs_show_member_info());
        stmt.bindLong(9, entity.getVisitor_auth());
 
        String managers = entity.getManagers();
        if (managers != null) {
            stmt.bindString(10, managers);
        }
        stmt.bindLong(11, entity.getCan_friend());
        stmt.bindLong(12, entity.getIs_top());
 
        String groupLogo = entity.getGroupLogo();
        if (groupLogo != null) {
            stmt.bindString(13, groupLogo);
        }
 
        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(14, groupDesc);
        }
        stmt.bindString(15, entity.getGroupOwner());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getIsShield());
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(18, background);
        }
        stmt.bindLong(19, entity.getIsBother());
        stmt.bindLong(20, entity.getMMemberCount());
        stmt.bindString(21, entity.getRowOwner());
 
        String mAvatarOrigin = entity.getMAvatarOrigin();
        if (mAvatarOrigin != null) {
            stmt.bindString(22, mAvatarOrigin);
        }
 
        String groupNotice = entity.getGroupNotice();
        if (groupNotice != null) {
            stmt.bindString(23, groupNotice);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(24, nickName);
        }
 
        Integer auth_see = entity.getAuth_see();
        if (auth_see != null) {
            stmt.bindLong(25, auth_see.intValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, for example when other
        // columns come first in a joined query. With offset 3, the key is read from column 3. A
        // NULL id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImGroup readEntity(Cursor cursor, int offset) {
        // Allocates an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        ImGroup entity = new ImGroup();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImGroup entity, int offset) {
        // Column k of the entity is read at offset + k, mirroring parameter k + 1 in bindValues.
        // NOT NULL columns are read directly. Nullable ones are checked with isNull first so that
        // a missing value becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setGroupName(cursor.getString(offset + 2));
        entity.setGType(cursor.getString(offset + 3));
        entity.setAuth(cursor.getInt(offset + 4));
        entity.setAllowinvites(cursor.getInt(offset + 5));
        entity.setInvite_need_confirm(cursor.getInt(offset + 6));
        entity.setIs_show_member_info(cursor.getInt(offset + 7));
        entity.setVisitor_auth(cursor.getInt(offset + 8));
        entity.setManagers(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCan_friend(cursor.getInt(offset + 10));
        entity.setIs_top(cursor.getInt(offset + 11));
        entity.setGroupLogo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupDesc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupOwner(cursor.getString(offset + 14));
        // CREATE_TIME is read with getLong because the property is a Long, for example a stored
        // 1000 becomes Long 1000.
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setIsShield(cursor.getInt(offset + 16));
        entity.setBackground(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsBother(cursor.getInt(offset + 18));
        entity.setMMemberCount(cursor.getInt(offset + 19));
        entity.setRowOwner(cursor.getString(offset + 20));
        entity.setMAvatarOrigin(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGroupNotice(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNickName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Without the isNull check, getInt would turn a NULL AUTH_SEE into 0, and a later save
        // would write 0 back instead of NULL.
        entity.setAuth_see(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ImGroup entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it in the entity lets later update
        // and delete calls find this row, since hasKey and getKey read it from there.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImGroup entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImGroup entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity. An entity not yet inserted has no id and reports false.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing IM_GROUP rows in place, matched by their
        // id, instead of allowing inserts only.
        return true;
    }
    
}
