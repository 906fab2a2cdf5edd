/*
 * Lists camera parameter names such as white balance or scene modes as plain strings and draws a
 * frame around the one last passed to setSelected.
 */
package com.renmebex.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmebex.camera.R;

import java.util.List;

/**
 * 相机参数（白平衡、场景），选中的加框
 */
public class VideoPhotoParamsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String mSelected;

    public VideoPhotoParamsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setSelected(String selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_param, item).addOnClickListener(R.id.tv_param);
        // Passing 0 removes the background from unselected rows, which is needed because rows are
        // recycled. Matching uses equals, so an equal string from another source still counts as
        // selected.
        helper.getView(R.id.tv_param).setBackgroundResource(item.equals(mSelected) ? R.drawable.shape_params_selected : 0);
    }
}
