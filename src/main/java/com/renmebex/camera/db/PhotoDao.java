/*
 * Maps Photo entities to the PHOTO table, whose columns are _id, PATH and CREATE_TIME. The
 * property ordinals, the column order in the CREATE statement, the 1-based bind positions in
 * bindValues and the cursor offsets in readEntity all follow the same order, so any new column has
 * to be added consistently in every one of them. greenDAO's AbstractDao calls these overrides for
 * inserts, reads and key handling.
 */
package com.renmebex.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmebex.camera.models.Photo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHOTO" (greenDAO's generated style, written by hand).
 */
public class PhotoDao extends AbstractDao<Photo, Long> {

    public static final String TABLENAME = "PHOTO";

    public static class Properties {
        /**
         * The ordinal is the column's position. It is 0 for _id, 1 for PATH and 2 for CREATE_TIME,
         * which matches offset, offset+1 and offset+2 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
    }

    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted photo for a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PATH\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Photo entity) {
        // Bindings are cleared first so that a null path or id from this entity does not leave an
        // earlier entity's value bound on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // When the id is null, column 1 stays unbound and is inserted as NULL, so SQLite generates
        // the key.
        if (id != null) stmt.bindLong(1, id);
        String path = entity.getPath();
        if (path != null) stmt.bindString(2, path);
        // createTime is a primitive and is always bound, which matches the NOT NULL column.
        stmt.bindLong(3, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Photo entity) {
        // The raw SQLiteStatement is wrapped so that both overloads share the same binding logic.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        // With offset 0, the id comes from column 0, the path from column 1 and the time from
        // column 2. The offset is non-zero when the photo's columns follow other columns in a
        // cursor.
        return new Photo(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Photo entity, long rowId) {
        // The generated row id is written back so the entity can be updated or deleted later by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Photo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Photo entity) {
        // Only entities with an id count as stored and can be updated or deleted by key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates and refreshes of existing photo rows.
        return true;
    }
}
