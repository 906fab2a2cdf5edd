/*
 * Entry point to the schema at version 1, which has the user, photo and video tables. Its static
 * methods create or drop all three tables. The constructor registers the three DAO classes so that
 * their configs exist in daoConfigMap, which newSession then passes to each DaoSession.
 * DevOpenHelper builds the tables on first open and rebuilds them from scratch on any version
 * change.
 */
package com.renmebex.camera.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs (greenDAO's generated style, written by hand).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, running this against an existing database leaves the tables unchanged
     * instead of failing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        VideoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        VideoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class has to be registered here, because DaoSession reads its config from
        // daoConfigMap by class.
        registerDaoClass(UserDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(VideoDao.class);
    }

    public DaoSession newSession() {
        // The session identity scope returns the same entity object for the same row for as long
        // as this session lasts.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops and recreates all three tables, so every stored user, photo
            // and video record is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
