/*
 * greenDAO entity for one captured photo, holding the file path and capture time under an
 * auto-increment id.
 */
package com.renmebex.camera.models;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 拍摄的照片：文件路径和拍摄时间
 */
@Entity
public class Photo {
    /**
     * The id is a boxed Long so that a new Photo can keep it null and get the next key from the
     * database on insert. Autoincrement also stops keys of deleted rows from being handed out
     * again.
     */
    @Id(autoincrement = true)
    private Long id;
    private String path;
    private long createTime;

    public Photo() {
    }

    public Photo(Long id, String path, long createTime) {
        this.id = id;
        this.path = path;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
