/*
 * Abstract album page showing captured items in a three-column grid. Subclasses supply the query,
 * path, time, album type and thumbnail. load fills mList from query, and onCreateView builds the
 * adapter over that list and loads it once. In selection mode a tap toggles the item in mDelList
 * and redraws that cell; otherwise the tap opens MyVideoPhotoDetailActivity with the item's path,
 * creation time and album type. Leaving selection mode empties the selection, and getDelList
 * returns a copy of it.
 */
package com.renmebex.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmebex.camera.R;
import com.renmebex.camera.activity.MyVideoPhotoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册的一页：拍摄内容的网格，最新的在前；选择模式下点按选中，否则打开查看
 */
public abstract class AlbumFragment<T> extends Fragment {
    /**
     * This list is final and is given to the adapter, so load refills it in place instead of
     * replacing it.
     */
    private final List<T> mList = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, which rely on the item type's equals.
     */
    private final List<T> mDelList = new ArrayList<>();
    private boolean mIsSelectedMode = false;
    /**
     * The adapter stays null until onCreateView runs.
     */
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    /** 从数据库读出，最新的在前 */
    protected abstract List<T> query();

    protected abstract String getPath(T item);

    protected abstract long getCreateTime(T item);

    /** 1 照片，2 视频 */
    protected abstract int getAlbumType();

    protected abstract void showThumbnail(T item, ImageView imageView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_album, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_album, mList) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                showThumbnail(item, helper.<ImageView>getView(R.id.iv_album_thumb));
                // The play icon is shown only for album type 2, the video page.
                helper.getView(R.id.iv_album_play).setVisibility(getAlbumType() == 2 ? View.VISIBLE : View.GONE);
                // The check mark follows membership in mDelList, so each cell is redrawn after a
                // toggle.
                helper.getView(R.id.iv_album_selected).setVisibility(mDelList.contains(item) ? View.VISIBLE : View.GONE);
                // The click is registered on the whole item frame and arrives at the item child
                // click listener below.
                helper.addOnClickListener(R.id.fl_album_item);
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which holds because the adapter displays this
                // same list.
                T item = mList.get(position);
                if (mIsSelectedMode) {
                    // remove returns false when the item was not selected, and the item is then
                    // added. A first tap selects it and a second tap deselects it.
                    if (!mDelList.remove(item)) {
                        mDelList.add(item);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    startActivity(new Intent(getContext(), MyVideoPhotoDetailActivity.class)
                            .putExtra(MyVideoPhotoDetailActivity.INTENT_KEY_PATH, getPath(item))
                            .putExtra(MyVideoPhotoDetailActivity.INTENT_KEY_CREATE_TIME, getCreateTime(item))
                            .putExtra("my_album_type", getAlbumType()));
                }
            }
        });
        // Loading during view creation fills the grid the first time it is shown.
        load();
        return recyclerView;
    }

    /** 重新读取 */
    public void load() {
        mList.clear();
        mList.addAll(query());
        // A reload clears the selection, since the selected items may no longer be in the list.
        mDelList.clear();
        // load may run before onCreateView; the list is still filled, and the adapter shows it
        // once created.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setIsSelectedMode(boolean isSelectedMode) {
        mIsSelectedMode = isSelectedMode;
        // Turning selection mode off drops every selected item, so re-entering it starts with
        // nothing selected.
        if (!isSelectedMode) {
            mDelList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** 选中的内容 */
    public List<T> getDelList() {
        // A copy is returned so the caller can delete or change its list without altering the
        // fragment's selection.
        return new ArrayList<>(mDelList);
    }
}
