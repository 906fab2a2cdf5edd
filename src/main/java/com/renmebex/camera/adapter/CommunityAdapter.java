/*
 * Fills each row of a BaseQuickAdapter list of NWorkBean works with title and author nickname. It
 * loads the cover URL into the image through ImageLoader with centre cropping, and registers
 * ll_work_item as a child-click target so the adapter's child-click listener receives taps on the
 * whole item.
 */
package com.renmebex.camera.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmebex.camera.R;
import com.renmebex.camera.net.models.NWorkBean;
import com.renmebex.camera.utils.ImageLoader;

import java.util.List;

/**
 * 社区作品：封面、标题、作者
 */
public class CommunityAdapter extends BaseQuickAdapter<NWorkBean, BaseViewHolder> {

    public CommunityAdapter(int layoutResId, List<NWorkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NWorkBean item) {
        helper.setText(R.id.tv_work_title, item.getTitle())
                .setText(R.id.tv_work_author, item.getNickname())
                .addOnClickListener(R.id.ll_work_item);
        ImageLoader.loadImageView(helper.itemView.getContext(), item.getCover_url(), helper.getView(R.id.iv_work_cover),
                new RequestOptions().centerCrop());
    }
}
