package com.renmebex.camera.net.models;

import java.util.List;

public class NGetCommentListBean extends NBaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<NCommentBean> list;

        public List<NCommentBean> getList() {
            return list;
        }
    }

    public static class NCommentBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
