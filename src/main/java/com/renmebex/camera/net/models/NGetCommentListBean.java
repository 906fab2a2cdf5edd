/*
 * Reply for a list of comments. Its data.list holds the comments, each with its text, the author's
 * nickname and avatar, and a creation time kept as a string.
 */
package com.renmebex.camera.net.models;

import java.util.List;

public class NGetCommentListBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The list is returned exactly as stored, with no copy and no empty default when it is
         * absent.
         */
        private List<NCommentBean> list;

        public List<NCommentBean> getList() {
            return list;
        }
    }

    public static class NCommentBean {
        private String content;
        private String nickname;
        private String avatar;
        private String createdAt;

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
