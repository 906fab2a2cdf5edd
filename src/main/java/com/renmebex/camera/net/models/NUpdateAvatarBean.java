/*
 * Reply to an avatar update, giving the resulting avatar string in data.avatar.
 */
package com.renmebex.camera.net.models;

public class NUpdateAvatarBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
