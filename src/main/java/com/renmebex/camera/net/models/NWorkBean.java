/*
 * One work entry from a list: its content id and type, title, media URL and cover URL, plus the
 * uploader's id, avatar and nickname. It is Serializable so that it can be passed on whole.
 */
package com.renmebex.camera.net.models;

import java.io.Serializable;

public class NWorkBean implements Serializable {
    private String contentId;
    private String contentType;
    private String title;
    private String url;
    /**
     * The field keeps its snake_case name, unlike the camelCase fields around it. Its getter is
     * therefore getCover_url.
     */
    private String cover_url;
    private String userId;
    private String avatar;
    private String nickname;

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
