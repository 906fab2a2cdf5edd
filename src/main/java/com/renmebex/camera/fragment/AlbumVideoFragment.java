/*
 * Video tab of the album. It uses the same AlbumFragment hooks as the photo tab, but it reads
 * video rows, reports album type 2 and takes each thumbnail from the video file itself.
 */
package com.renmebex.camera.fragment;

import android.widget.ImageView;

import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.Video;
import com.renmebex.camera.utils.VideoUtil;

import java.util.List;

/**
 * 相册：视频
 */
public class AlbumVideoFragment extends AlbumFragment<Video> {

    @Override
    protected List<Video> query() {
        return DbUtils.listVideos(getContext());
    }

    @Override
    protected String getPath(Video item) {
        return item.getPath();
    }

    @Override
    protected long getCreateTime(Video item) {
        return item.getCreateTime();
    }

    @Override
    protected int getAlbumType() {
        return 2;
    }

    @Override
    protected void showThumbnail(Video item, ImageView imageView) {
        // The frame is fetched inline on the calling thread. When no frame can be read,
        // setImageBitmap(null) leaves the cell blank.
        imageView.setImageBitmap(VideoUtil.getVideoThumbnail(item.getPath()));
    }
}
