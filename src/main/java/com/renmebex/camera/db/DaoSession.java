/*
 * Holds one DAO per entity type for a single session. Each DAO gets its own copy of the config
 * from DaoMaster, with an identity scope of the requested type. The entity classes are then
 * registered with their DAOs so that the session's generic calls can find them.
 */
package com.renmebex.camera.db;

import com.renmebex.camera.models.Photo;
import com.renmebex.camera.models.User;
import com.renmebex.camera.models.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session (greenDAO's generated style, written by hand).
 */
public class DaoSession extends AbstractDaoSession {
    private final UserDao userDao;
    private final PhotoDao photoDao;
    private final VideoDao videoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        photoDao = new PhotoDao(config(daoConfigMap, PhotoDao.class, type), this);
        videoDao = new VideoDao(config(daoConfigMap, VideoDao.class, type), this);
        // These registrations let AbstractDaoSession's generic methods, such as insert on an
        // entity, pick the DAO by the entity's class.
        registerDao(User.class, userDao);
        registerDao(Photo.class, photoDao);
        registerDao(Video.class, videoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning keeps the identity scope set up here from being shared with other sessions built
        // from the same map. The DAO class must already be in the map, since a missing entry makes
        // get return null.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }
}
