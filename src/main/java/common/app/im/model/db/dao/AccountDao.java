/*
 * Maps Account objects to rows of the ACCOUNT table and back for greenDAO. One column order ties
 * everything together: the ordinal in each Property, the column order in createTable, the bind
 * slot in bindValues (ordinal plus 1, since SQLite parameters start at 1) and the cursor column in
 * readEntity (offset plus ordinal). The id is the row key. It is left null before insert so SQLite
 * assigns one, then written back by updateKeyAfterInsert so later updates and deletes find the
 * row. Adding a column means changing all four places at the same position.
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

import common.app.lg4e.entity.Account;

/**
 * DAO for table "ACCOUNT".
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Queries use these to name columns; for example, Properties.Email refers to column
         * EMAIL at position 23. Only Id is marked as the primary key, on column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property InnerAccount = new Property(3, String.class, "innerAccount", false, "INNER_ACCOUNT");
        public final static Property AccessToken = new Property(4, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property LoginUser = new Property(6, String.class, "loginUser", false, "LOGIN_USER");
        /**
         * Current is a primitive int with no null state, which is why its column is NOT NULL and
         * it is always bound and read without a null check.
         */
        public final static Property Current = new Property(7, int.class, "current", false, "CURRENT");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        /**
         * Field names such as country_code keep their underscores; the column name is the
         * upper-case form.
         */
        public final static Property Country_code = new Property(9, String.class, "country_code", false, "COUNTRY_CODE");
        public final static Property Ico = new Property(10, String.class, "ico", false, "ICO");
        public final static Property Gender = new Property(11, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(12, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property County = new Property(15, String.class, "county", false, "COUNTY");
        public final static Property Town = new Property(16, String.class, "town", false, "TOWN");
        public final static Property Province_code = new Property(17, String.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City_code = new Property(18, String.class, "city_code", false, "CITY_CODE");
        public final static Property County_code = new Property(19, String.class, "county_code", false, "COUNTY_CODE");
        public final static Property Town_code = new Property(20, String.class, "town_code", false, "TOWN_CODE");
        public final static Property Address = new Property(21, String.class, "address", false, "ADDRESS");
        public final static Property Synopsis = new Property(22, String.class, "synopsis", false, "SYNOPSIS");
        public final static Property Email = new Property(23, String.class, "email", false, "EMAIL");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    /**
     * The single-argument form has no session; DaoSession uses this form so the DAO is tied to
     * that session.
     */
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing, which lets DBHelper call it on every create or upgrade.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an unbound or NULL id on insert gets a new
        // id that SQLite does not reuse, even after deletes; CURRENT is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT ," + // 1: userName
                "\"ACCOUNT\" TEXT ," + // 2: account
                "\"INNER_ACCOUNT\" TEXT ," + // 3: innerAccount
                "\"ACCESS_TOKEN\" TEXT ," + // 4: accessToken
                "\"NICK_NAME\" TEXT ," + // 5: nickName
                "\"LOGIN_USER\" TEXT ," + // 6: loginUser
                "\"CURRENT\" INTEGER NOT NULL ," + // 7: current
                "\"CREATE_TIME\" INTEGER ," + // 8: createTime
                "\"COUNTRY_CODE\" TEXT ," + // 9: country_code
                "\"ICO\" TEXT ," + // 10: ico
                "\"GENDER\" TEXT ," + // 11: gender
                "\"BIRTHDAY\" TEXT ," + // 12: birthday
                "\"PROVINCE\" TEXT ," + // 13: province
                "\"CITY\" TEXT ," + // 14: city
                "\"COUNTY\" TEXT ," + // 15: county
                "\"TOWN\" TEXT ," + // 16: town
                "\"PROVINCE_CODE\" TEXT ," + // 17: province_code
                "\"CITY_CODE\" TEXT ," + // 18: city_code
                "\"COUNTY_CODE\" TEXT ," + // 19: county_code
                "\"TOWN_CODE\" TEXT ," + // 20: town_code
                "\"ADDRESS\" TEXT ," + // 21: address
                "\"SYNOPSIS\" TEXT ," + // 22: synopsis
                "\"EMAIL\" TEXT );"); // 23: email
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Clearing first matters because the statement is reused: a field skipped below as null
        // would otherwise keep the value bound for the previous entity instead of going in as
        // NULL.
        stmt.clearBindings();

        // A null id is left unbound, so it goes in as NULL and SQLite assigns the next id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Slots are ordinal plus 1: userName has ordinal 1 and goes in slot 2. Each null String is
        // skipped and stored as NULL.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String innerAccount = entity.getInnerAccount();
        if (innerAccount != null) {
            stmt.bindString(4, innerAccount);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(5, accessToken);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String loginUser = entity.getLoginUser();
        if (loginUser != null) {
            stmt.bindString(7, loginUser);
        }
        // Bound unconditionally because it is a primitive; for example, a current of 1 goes into
        // slot 8 as the integer 1.
        stmt.bindLong(8, entity.getCurrent());

        // createTime is a Long, so unlike current it may be null, and it then stays NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(10, country_code);
        }

        String ico = entity.getIco();
        if (ico != null) {
            stmt.bindString(11, ico);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(12, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(13, birthday);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(16, county);
        }

        String town = entity.getTown();
        if (town != null) {
            stmt.bindString(17, town);
        }

        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(18, province_code);
        }

        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(19, city_code);
        }

        String county_code = entity.getCounty_code();
        if (county_code != null) {
            stmt.bindString(20, county_code);
        }

        String town_code = entity.getTown_code();
        if (town_code != null) {
            stmt.bindString(21, town_code);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(22, address);
        }

        String synopsis = entity.getSynopsis();
        if (synopsis != null) {
            stmt.bindString(23, synopsis);
        }

        // Email is the last of 24 slots; the count must match the 24 columns of createTable.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(24, email);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // The raw SQLiteStatement is wrapped so both overloads run the same binding code above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, 0 for a plain query; _id sits
        // at offset plus 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds an empty Account and fills every field from the same cursor row through the
        // three-argument overload.
        Account entity = new Account();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Each field reads column offset plus its ordinal; for example, with offset 0, email comes
        // from column 23. The isNull checks turn NULL columns into null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInnerAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccessToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // No null check is needed because CURRENT is NOT NULL and the field is a primitive int.
        entity.setCurrent(cursor.getInt(offset + 7));
        // createTime is read with getLong only when the column is not NULL, so an unset time comes
        // back as null rather than 0.
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCountry_code(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIco(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGender(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBirthday(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCounty(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTown(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProvince_code(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCity_code(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCounty_code(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTown_code(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAddress(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSynopsis(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEmail(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
    }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // After an insert the new row id is stored in the entity, so a later update or delete of
        // the same object targets that row. For example, the first insert into a fresh table gets
        // id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // A null entity returns null here rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Account entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. An Account not yet inserted has a null id and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the id is written back into Account, which gives greenDAO a key to update
        // rows by.
        return true;
    }
}
