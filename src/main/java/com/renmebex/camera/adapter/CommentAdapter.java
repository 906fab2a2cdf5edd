/*
 * Fills each comment row with the author's nickname, the comment text and the creation time from
 * NCommentBean, and loads the author's avatar through ImageLoader.
 */
package com.renmebex.camera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmebex.camera.R;
import com.renmebex.camera.net.models.NGetCommentListBean;
import com.renmebex.camera.utils.ImageLoader;

import java.util.List;

/**
 * 评论：作者、头像、内容、时间
 */
public class CommentAdapter extends BaseQuickAdapter<NGetCommentListBean.NCommentBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, List<NGetCommentListBean.NCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NGetCommentListBean.NCommentBean item) {
        // The time is shown exactly as getCreatedAt returns it, with no formatting applied here.
        helper.setText(R.id.tv_comment_author, item.getNickname())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getCreatedAt());
        // The same default headportrait image is passed for both of the loader's fallback image
        // arguments, so a row shows it whenever no avatar picture is displayed.
        ImageLoader.loadImageViewLodingCircle(helper.itemView.getContext(), item.getAvatar(), helper.getView(R.id.iv_comment_avatar),
                R.mipmap.headportrait, R.mipmap.headportrait);
    }
}
