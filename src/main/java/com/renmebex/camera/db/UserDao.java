/*
 * Maps User entities to the USER table, which has eight columns. The id, the five text fields,
 * gender and nickname are bound in that column order, and readEntity reads them back at the same
 * offsets. _id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may give a new row
 * the id of a deleted one. readEntity builds a User with the no-argument constructor and then
 * fills it through the overload that sets each field.
 */
package com.renmebex.camera.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmebex.camera.models.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER" (greenDAO's generated style, written by hand).
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order of the CREATE statement and the cursor
         * offsets offset to offset+7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(6, int.class, "gender", false, "GENDER");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, an inserted user with a null id receives the next free rowid,
        // which can be a previously used value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"UID\" TEXT," +
                "\"TOKEN\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"NICKNAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first means a null field on this entity leaves its column NULL instead of
        // keeping an earlier binding.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        // The array order has to follow the table. Entry i binds column i+2, so uid goes to 2,
        // token to 3, username to 4, avatar to 5 and birthday to 6.
        String[] texts = {entity.getUid(), entity.getToken(), entity.getUsername(), entity.getAvatar(), entity.getBirthday()};
        for (int i = 0; i < texts.length; i++) {
            // Null strings are skipped, which leaves the column unbound and therefore NULL.
            if (texts[i] != null) stmt.bindString(i + 2, texts[i]);
        }
        // Gender is a primitive int and always bound to column 7, which matches its NOT NULL
        // constraint.
        stmt.bindLong(7, entity.getGender());
        // Nickname sits after gender in the table, so it cannot join the text loop and is bound to
        // column 8 separately.
        if (entity.getNickname() != null) stmt.bindString(8, entity.getNickname());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        // Both readEntity forms share one mapping, so a change to the columns only has to be made
        // in the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Gender is read with getInt without a null check, because the column is NOT NULL.
        entity.setGender(cursor.getInt(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // The assigned row id is stored on the entity so that later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
