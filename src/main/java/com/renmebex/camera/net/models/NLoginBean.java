/*
 * Login reply. Its data.user carries the account's uid, token, username, avatar, birthday, gender
 * code and nickname. NRegisterBean inherits this shape unchanged, and the User entity stores the
 * same fields locally.
 */
package com.renmebex.camera.net.models;

public class NLoginBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private NUser user;

        public NUser getUser() {
            return user;
        }
    }

    /**
     * Unlike the User entity, NUser has no id field. It carries only the values the reply
     * supplies.
     */
    public static class NUser {
        private String uid;
        private String token;
        private String username;
        private String avatar;
        private String birthday;
        private int gender;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
