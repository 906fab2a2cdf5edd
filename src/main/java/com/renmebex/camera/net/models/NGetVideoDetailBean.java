/*
 * Reply for the details of one video. Its data.video gives the uploader's username, the comment
 * and like counts as strings, the creation time, an isLike flag and the playable addresses, each
 * wrapped in its own PlayUrl.
 */
package com.renmebex.camera.net.models;

import java.util.List;

public class NGetVideoDetailBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Video video;

        public Video getVideo() {
            return video;
        }
    }

    public static class Video {
        /**
         * The uploader is given here as username, where the picture detail gives nickname.
         */
        private String username;
        private String commentNum;
        private String goodNum;
        private String createdAt;
        private boolean isLike;
        /**
         * Each entry wraps a single playUrl string. The list keeps the order and count of the
         * parsed reply, with no copy or default.
         */
        private List<PlayUrl> playUrlList;

        public String getUsername() {
            return username;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public boolean isLike() {
            return isLike;
        }

        public List<PlayUrl> getPlayUrlList() {
            return playUrlList;
        }
    }

    public static class PlayUrl {
        private String playUrl;

        public String getPlayUrl() {
            return playUrl;
        }
    }
}
