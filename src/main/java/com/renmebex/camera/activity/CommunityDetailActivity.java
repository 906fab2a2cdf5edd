/*
 * Shows one community work, either an image or a video, which arrives in the launching Intent as a
 * serialized NWorkBean under "data". The user can like it, comment on it, report it or open it
 * full size. init() sets up the header, cover and comment list from that bean, then initData()
 * fetches the detail record and the comment list through RetrofitManager. The detail callbacks
 * fill in the author, the counts and the like state, and keep the detail bean that the cover click
 * reads later. A comment travels send(), checkSensitiveWord(), doFinalSend(), and a successful
 * post reruns initData().
 */
package com.renmebex.camera.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.adapter.CommentAdapter;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.net.models.NGetCommentListBean;
import com.renmebex.camera.net.models.NGetImgDetailBean;
import com.renmebex.camera.net.models.NGetVideoDetailBean;
import com.renmebex.camera.net.models.NLikeBean;
import com.renmebex.camera.net.models.NWorkBean;
import com.renmebex.camera.utils.DisplayUtil;
import com.renmebex.camera.utils.ImageLoader;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class CommunityDetailActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Bound to iv_right although named as a search icon; init() hides it, and clicking it hides
     * the whole header view.
     */
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.head_view)
    View vHead;
    @BindView(R.id.rlv_comment_list)
    RecyclerView rlvCommentList;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_work_name)
    TextView tvWorkName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play_btn)
    ImageView ivPlayBtn;
    @BindView(R.id.iv_cover_bg)
    ImageView ivCoverBg;

    private CommentAdapter mCommentAdapter;
    private NWorkBean mNWorkBean;
    /**
     * Detail of an image work, stored by initImg's callback whenever no throwable comes back; it
     * stays null until then, which the fl_content branch checks before opening the viewer.
     */
    private NGetImgDetailBean mNGetImgDetailBean;
    /**
     * Detail of a video work, stored by initVideo's callback the same way; the cover click takes
     * its first play URL from here.
     */
    private NGetVideoDetailBean mNGetVideoDetailBean;
    /**
     * True when the work's contentType is anything but "0". It chooses the detail request, and it
     * chooses the "1" (video) or "0" (image) type sent with the like, comment and comment-list
     * calls.
     */
    private boolean mIsVideo = false;
    /**
     * Set only by showLiked(), either from a detail response reporting a like or from a successful
     * like(); it is never reset, so later taps only show a toast.
     */
    private boolean mIsLiked = false;
    /**
     * Shared with mCommentAdapter, which was built over this exact list; refreshes clear and
     * refill it in place so the adapter keeps seeing the same instance.
     */
    private List<NGetCommentListBean.NCommentBean> mCommentList = new ArrayList<>();

    /**
     * One handler for all six clickable ids, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_right, R.id.tv_send_comment, R.id.fl_content, R.id.tv_like, R.id.tv_back, R.id.tv_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_like://点赞
                // A like already known from the detail response or an earlier tap is not sent
                // again.
                if (mIsLiked) {
                    ToastUtils.shortShow(activity, "您已点过赞了～");
                } else {
                    like();
                }
                break;
            case R.id.tv_right://举报
                showReportDialog();
                break;
            case R.id.iv_right:
                vHead.setVisibility(View.GONE);
                break;
            case R.id.tv_send_comment://发送评论
                send();
                break;
            // Opens the full-size viewer. It needs the detail response because the creation time
            // comes from it, so until that arrives a toast is shown instead. An image passes the
            // work's own URL with my_album_type 1; a video passes the first play URL from the
            // detail with type 2.
            case R.id.fl_content:
                Intent intent = new Intent(activity, MyVideoPhotoDetailActivity.class);
                if ("0".equalsIgnoreCase(mNWorkBean.getContentType())) {
                    if (mNGetImgDetailBean == null || mNGetImgDetailBean.getData() == null || mNGetImgDetailBean.getData().getImage() == null) {
                        ToastUtils.shortShow(activity, "未取到图片");
                        return;
                    }
                    intent.putExtra("path", mNWorkBean.getUrl());
                    intent.putExtra("create_time", mNGetImgDetailBean.getData().getImage().getCreatedAt());
                    intent.putExtra("is_from_community", true);
                    intent.putExtra("my_album_type", 1);
                } else {
                    // Each link of the chain is checked, so an absent or empty play list stops
                    // here before get(0) is reached.
                    if (mNGetVideoDetailBean == null || mNGetVideoDetailBean.getData() == null || mNGetVideoDetailBean.getData().getVideo() == null || mNGetVideoDetailBean.getData().getVideo().getPlayUrlList() == null || mNGetVideoDetailBean.getData().getVideo().getPlayUrlList().size() == 0) {
                        ToastUtils.shortShow(activity, "播放地址错误");
                        return;
                    }
                    String videoUrl = mNGetVideoDetailBean.getData().getVideo().getPlayUrlList().get(0).getPlayUrl();
                    // A present entry can still hold an empty URL, which gets the same error
                    // toast.
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtils.shortShow(activity, "播放地址错误");
                        return;
                    }
                    intent.putExtra("path", videoUrl);
                    intent.putExtra("create_time", mNGetVideoDetailBean.getData().getVideo().getCreatedAt());
                    intent.putExtra("is_from_community", true);
                    intent.putExtra("my_album_type", 2);
                }
                startActivity(intent);
                break;
        }
    }

    //举报---------------------------------------------------------
    private void report(String id, String msg) {
        String token = getCurrentUser().getToken();
        RetrofitManager.getInstance().report(id, msg, token, new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().showDialog(activity, "举报中");
            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                LoadingManager.getInstance().dismissDialog();

                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    NBaseBean nBaseBean = (NBaseBean) data;
                    if (nBaseBean.getCode() == 0) {
                        ToastUtils.shortShow(activity, "谢谢你的举报，我们会尽快处理");
                    } else {
                        ToastUtils.shortShow(activity, nBaseBean.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Shows an action sheet with a cancel button and five fixed reasons. Picking a reason calls
     * report() with that button's label as the message, so the server receives exactly the wording
     * the user saw.
     */
    private void showReportDialog() {
        // Read once and captured by every button listener, so all five reasons report the work's
        // user id rather than its content id.
        String id = mNWorkBean.getUserId();
        PromptDialog promptDialog = new PromptDialog(activity);
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        promptDialog.showAlertSheet("举报内容问题", true, cancel,
                new PromptButton("涉嫌违法犯罪", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        report(id, "涉嫌违法犯罪");
                    }
                }), new PromptButton("错别字多", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        report(id, "错别字多");
                    }
                }), new PromptButton("低俗色情", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        report(id, "低俗色情");
                    }
                }), new PromptButton("标题夸张", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        report(id, "标题夸张");
                    }
                }), new PromptButton("广告", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        report(id, "广告");
                    }
                }));
    }

    //点赞-----------------------------------------------------------
    private void like() {
        String contentType = mIsVideo ? "1" : "0";
        String token = getCurrentUser().getToken();
        RetrofitManager.getInstance().like(token, mNWorkBean.getContentId(), contentType, new NetTaskCallBack() {
            @Override
            public void onPre() {
            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    NLikeBean nLikeBean = (NLikeBean) data;
                    if (nLikeBean.getCode() == 0) {
                        showLiked();
                        tvLike.setText(nLikeBean.getData().getGoodNum() + "");
                    } else {
                        ToastUtils.shortShow(activity, nLikeBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 已点赞：记下并显示红心
     */
    private void showLiked() {
        mIsLiked = true;
        Drawable drawable = getResources().getDrawable(R.mipmap.like_red);
        // Drawables passed to setCompoundDrawables must have explicit bounds; without setBounds
        // the heart would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Trimming first means a comment of only spaces counts as empty and is never sent. Any other
     * text must pass the sensitive-word check before it is posted.
     */
    private void send() {
        String msg = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.shortShow(activity, "评论不能为空哟");
        } else {
            checkSensitiveWord(msg);
        }
    }

    /**
     * Only response code 0 lets the text continue to doFinalSend(). Any other code shows the
     * server's message and leaves the text in the input box for editing.
     */
    private void checkSensitiveWord(final String content) {
        RetrofitManager.getInstance().checkSensitiveWord(content, new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().showDialog(activity, "敏感词检测中");
            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                LoadingManager.getInstance().dismissDialog();

                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    NBaseBean nBaseBean = (NBaseBean) data;
                    if (nBaseBean.getCode() == 0) {
                        if (mIsVideo) {
                            doFinalSend(content);
                        } else {
                            doFinalSend(content);
                        }
                    } else {
                        ToastUtils.shortShow(activity, nBaseBean.getMessage());
                    }

                }
            }
        });
    }

    //评论-----------------------------------------------------------
    private void doFinalSend(String msg) {
        String contentType = mIsVideo ? "1" : "0";
        String token = getCurrentUser().getToken();
        RetrofitManager.getInstance().comment(token, mNWorkBean.getContentId(), contentType, msg, new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().showDialog(activity, "评论中");
            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                LoadingManager.getInstance().dismissDialog();

                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    NBaseBean nBaseBean = (NBaseBean) data;
                    if (nBaseBean.getCode() == 0) {
                        ToastUtils.shortShow(activity, "评论成功");
                        initData();
                        etComment.setText("");
                    } else {
                        ToastUtils.shortShow(activity, nBaseBean.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvCommentList.setLayoutManager(manager);

        mNWorkBean = (NWorkBean) getIntent().getSerializableExtra("data");

        // Only contentType "0" counts as an image, which hides the play button. Any other value,
        // including null (equalsIgnoreCase returns false for null), is treated as a video.
        if ("0".equalsIgnoreCase(mNWorkBean.getContentType())) {
            ivPlayBtn.setVisibility(View.GONE);
        } else {
            mIsVideo = true;
        }

        tvBack.setText("社区");
        tvTitle.setText(mNWorkBean.getTitle());
        tvTitle.setTextColor(Color.parseColor("#999999"));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("举报");
        Drawable drawable = getResources().getDrawable(R.mipmap.btn_report);
        // Same bounds requirement as in showLiked(); the report icon sits left of the text, 8dp
        // away after dip2px converts to pixels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);
        tvRight.setCompoundDrawablePadding(DisplayUtil.dip2px(activity, 8));
        tvRight.setTextColor(Color.parseColor("#999999"));
        ivSearch.setVisibility(View.GONE);

        // Video covers come from cover_url with an h_800 resize query appended, while images load
        // their own URL unchanged. The same source feeds both the sharp centered cover and the
        // blurred background, and disk caching is turned off for the sharp cover.
        if (mIsVideo) {
            ImageLoader.loadImageView(activity, mNWorkBean.getCover_url() + "?x-oss-process=image/resize,h_800", ivCover, new RequestOptions().centerInside().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE));
            ImageLoader.loadImageViewLodingBlur(activity, mNWorkBean.getCover_url() + "?x-oss-process=image/resize,h_800", ivCoverBg);
        } else {
            ImageLoader.loadImageView(activity, mNWorkBean.getUrl(), ivCover, new RequestOptions().centerInside().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE));
            ImageLoader.loadImageViewLodingBlur(activity, mNWorkBean.getUrl(), ivCoverBg);
        }

        // The adapter is bound to the RecyclerView once here; after this, initData() only changes
        // mCommentList and notifies it.
        mCommentAdapter = new CommentAdapter(R.layout.item_comment, mCommentList);
        mCommentAdapter.bindToRecyclerView(rlvCommentList);

        // A centered white "no data" label that fills the list area, handed to the adapter as its
        // empty view.
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER);
        textView.setText("暂无数据");
        mCommentAdapter.setEmptyView(textView);

        // The avatar loads only when a URL is present, requested with an h_100 resize query;
        // headportrait serves as both placeholder and error image.
        if (!TextUtils.isEmpty(mNWorkBean.getAvatar()))
            ImageLoader.loadImageViewLodingCircle(activity, mNWorkBean.getAvatar() + "?x-oss-process=image/resize,h_100", ivAvatar, R.mipmap.headportrait, R.mipmap.headportrait);

        initData();
    }

    //获取详细信息------------------------------------------------------
    private void initImg(String token) {
        RetrofitManager.getInstance().getImgDetail(token, mNWorkBean.getContentId(), new NetTaskCallBack() {
            @Override
            public void onPre() {

            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    mNGetImgDetailBean = (NGetImgDetailBean) data;
                    if (mNGetImgDetailBean.getCode() == 0) {
                        if (mNGetImgDetailBean.getData().getImage().isLike()) {
                            showLiked();
                        }
                        tvWorkName.setText(mNGetImgDetailBean.getData().getImage().getNickname());
                        tvComment.setText(mNGetImgDetailBean.getData().getImage().getCommentNum());
                        tvLike.setText(mNGetImgDetailBean.getData().getImage().getGoodNum());
                    } else {
                        ToastUtils.shortShow(activity, mNGetImgDetailBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flow as initImg for a video, except that the author label shows the video's username
     * field and the bean feeds the cover click's play URL.
     */
    private void initVideo(String token) {
        RetrofitManager.getInstance().getVideoDetail(token, mNWorkBean.getContentId(), new NetTaskCallBack() {
            @Override
            public void onPre() {

            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    mNGetVideoDetailBean = (NGetVideoDetailBean) data;
                    if (mNGetVideoDetailBean.getCode() == 0) {
                        if (mNGetVideoDetailBean.getData().getVideo().isLike()) {
                            showLiked();
                        }
                        tvWorkName.setText(mNGetVideoDetailBean.getData().getVideo().getUsername());
                        tvComment.setText(mNGetVideoDetailBean.getData().getVideo().getCommentNum());
                        tvLike.setText(mNGetVideoDetailBean.getData().getVideo().getGoodNum());
                    } else {
                        ToastUtils.shortShow(activity, mNGetVideoDetailBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Starts the detail request and the comment-list request together. Neither waits for the
     * other, so their callbacks can arrive in either order; each updates separate views. Called
     * from init() and again after every successful comment.
     */
    private void initData() {
        String token = getCurrentUser().getToken();

        if (mIsVideo) {
            initVideo(token);
        } else {
            initImg(token);
        }

        // Computed separately from the detail choice above, but both follow mIsVideo, so the list
        // always matches the detail's content type.
        String contentType = mIsVideo ? "1" : "0";
        RetrofitManager.getInstance().getCommentList(token, mNWorkBean.getContentId(), contentType, new NetTaskCallBack() {
            @Override
            public void onPre() {

            }

            @Override
            public void onDone(Object data, Throwable throwable) {
                if (throwable != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + throwable.getMessage());
                } else {
                    NGetCommentListBean nGetCommentListBean = (NGetCommentListBean) data;
                    if (nGetCommentListBean.getCode() == 0) {
                        // The list is replaced rather than appended, so a refresh after commenting
                        // never duplicates earlier comments; an empty server list empties it.
                        mCommentList.clear();
                        mCommentList.addAll(nGetCommentListBean.getData().getList());
                        mCommentAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.shortShow(activity, nGetCommentListBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Looked up from BaseApplication on every call instead of cached, so each request uses
     * whatever user and token the application holds at the moment it is sent.
     */
    private User getCurrentUser() {
        return ((BaseApplication) getApplication()).getCurrentUser();
    }
}
