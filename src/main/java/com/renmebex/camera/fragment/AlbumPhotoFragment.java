/*
 * Photo tab of the album, built on the generic AlbumFragment: it supplies the photo rows stored in
 * the local database, each row's path and capture time, album type 1, and a Glide thumbnail
 * center-cropped into the cell.
 */
package com.renmebex.camera.fragment;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.Photo;
import com.renmebex.camera.utils.ImageLoader;

import java.util.List;

/**
 * 相册：照片
 */
public class AlbumPhotoFragment extends AlbumFragment<Photo> {

    @Override
    protected List<Photo> query() {
        return DbUtils.listPhotos(getContext());
    }

    @Override
    protected String getPath(Photo item) {
        return item.getPath();
    }

    @Override
    protected long getCreateTime(Photo item) {
        return item.getCreateTime();
    }

    /**
     * Album type 1 marks photos, while AlbumVideoFragment answers the same hook with 2.
     */
    @Override
    protected int getAlbumType() {
        return 1;
    }

    @Override
    protected void showThumbnail(Photo item, ImageView imageView) {
        ImageLoader.loadImageView(getContext(), item.getPath(), imageView, new RequestOptions().centerCrop());
    }
}
