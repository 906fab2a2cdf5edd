/*
 * Reply for the details of one picture. Its data.image gives the author's nickname, the comment
 * and like counts, the creation time and an isLike flag.
 */
package com.renmebex.camera.net.models;

public class NGetImgDetailBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    public static class Image {
        private String nickname;
        /**
         * The counts arrive here as strings, while NLikeBean carries goodNum as an int.
         */
        private String commentNum;
        private String goodNum;
        private String createdAt;
        private boolean isLike;

        public String getNickname() {
            return nickname;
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
    }
}
