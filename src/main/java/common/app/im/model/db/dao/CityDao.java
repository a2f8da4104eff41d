/*
 * Maps City objects to the CITY table for greenDAO. The _id row key is never bound, never read
 * into the entity and never written back. As a result getKey is always null, the DAO is marked not
 * updatable, and a City object carries no key for greenDAO to update or delete it by. The text
 * column ID is separate from _id.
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

import common.app.mall.db.City;

/**
 * DAO for table "CITY".
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City, used for referencing column names.
     */
    public static class Properties {
        /**
         * RowId is the primary key on _id, while Id is an ordinary TEXT column named ID; keep the
         * two apart when writing queries.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Pcode = new Property(4, String.class, "pcode", false, "PCODE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property SortLetters = new Property(6, String.class, "sortLetters", false, "SORT_LETTERS");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite fills _id through AUTOINCREMENT on every insert, because bindValues never binds
        // slot 1.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"ID\" TEXT ," + // 1: id
                "\"CODE\" TEXT ," + // 2: code
                "\"NAME\" TEXT ," + // 3: name
                "\"PCODE\" TEXT ," + // 4: pcode
                "\"TYPE\" TEXT ," + // 5: type
                "\"SORT_LETTERS\" TEXT );"); // 6: sortLetters
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Cleared first so a null field, which the loop skips, is stored as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
        // The array order matches ordinals 1 to 6, which lets the loop compute each slot as index
        // plus 2; reordering the array would write values into the wrong columns.
        String[] values = {entity.getId(), entity.getCode(), entity.getName(), entity.getPcode(), entity.getType(), entity.getSortLetters()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // For example, values[0], the id, goes into slot 2 (the ID column), and values[5],
                // sortLetters, into slot 7; slot 1 stays unbound.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset plus 0, even though the entity never keeps it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Reading starts at offset plus 1, skipping _id, so the City gets every column except its
        // row id.
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortLetters(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // Returns the new row id without storing it on the entity.
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // Always null, since City objects hold no row id.
        return null;
    }

    @Override
    public boolean hasKey(City entity) {
        // Always false, so greenDAO treats every City as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // False, consistent with having no key, so greenDAO does not update City rows through this
        // DAO.
        return false;
    }
}
