/* Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload.model): the video's title, description and category. */
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {
    String title, desc;
    int cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getTitle() {
        return title;
    }
}
