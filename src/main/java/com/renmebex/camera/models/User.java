/*
 * greenDAO entity that holds a user's profile and session token. Its fields match NLoginBean.NUser
 * one for one, plus the id key, so a login reply can be copied into it field by field.
 */
package com.renmebex.camera.models;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户
 */
@Entity
public class User {
    /**
     * There is no autoincrement here. A null id still gets a row key from SQLite on insert, but
     * keys freed by deleted rows may be reused.
     */
    @Id
    private Long id;
    private String uid;
    private String token;
    private String username;
    private String avatar;
    /**
     * The birthday is kept as a string, as in NLoginBean.NUser, and is never parsed into a date
     * here.
     */
    private String birthday;
    /**
     * The gender is stored as a raw int code. This class defines no meaning for its values.
     */
    private int gender;
    private String nickname;

    public User() {
    }

    public User(Long id, String uid, String token, String username, String avatar, String birthday,
                int gender, String nickname) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.username = username;
        this.avatar = avatar;
        this.birthday = birthday;
        this.gender = gender;
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
