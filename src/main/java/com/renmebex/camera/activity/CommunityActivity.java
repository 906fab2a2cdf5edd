/*
 * Shows a two-column grid of works fetched page by page, either through listMine or through
 * listWork depending on the isMine intent extra, plus a separate grid for keyword search results.
 * init binds two CommunityAdapter instances to the lists mList and mSearchList and then calls
 * load(true) for the first page. Scrolling to the last item calls load(false) for the next page,
 * guarded by isLoadingMore. onViewClick swaps the header and the search bar, and the single
 * tvNoData placeholder is shown whenever the visible list is empty. Tapping an item opens
 * CommunityDetailActivity with that work as a serializable extra.
 */
package com.renmebex.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.adapter.CommunityAdapter;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NListWorkBean;
import com.renmebex.camera.net.models.NWorkBean;
import com.renmebex.camera.utils.KeyBoardUtils;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityActivity extends BaseActivity {


    @BindView(R.id.head_view)
    View vHead;
    @BindView(R.id.search_view)
    View vSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlv_community)
    RecyclerView rlvCommunity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_right)
    ImageView ivSearch;

    @BindView(R.id.rlv_community_search)
    RecyclerView rlvSearchCommunity;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Read once from the isMine extra in init; it selects listMine over listWork for both paging
     * and searching.
     */
    private boolean mIsMine = false;
    private CommunityAdapter mCommunityAdapter;
    private CommunityAdapter mSearchCommunityAdapter;
    /**
     * The adapters are built on these same list objects, so the code mutates them in place and
     * then calls notifyDataSetChanged; replacing a list would detach it from its adapter.
     */
    private List<NWorkBean> mList;
    private List<NWorkBean> mSearchList;
    /**
     * Last requested page of the main grid: load(true) resets it to 1, the scroll listener adds
     * one before a next-page load, and a failed next-page load subtracts one again.
     */
    private int mPage = 1;
    /**
     * Set by the scroll listener before requesting a page and cleared in load's callback, so
     * scroll events that arrive while a request is outstanding do not start another request.
     */
    private boolean isLoadingMore = false;

    @OnClick({R.id.tv_back, R.id.iv_right, R.id.iv_search_clear, R.id.tv_cancel})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Opening search hides the header and main grid and empties the previous results, so
            // the search grid starts blank until a query is submitted.
            case R.id.iv_right:
                vHead.setVisibility(View.GONE);
                vSearch.setVisibility(View.VISIBLE);
                mSearchList.clear();
                mSearchCommunityAdapter.notifyDataSetChanged();
                rlvSearchCommunity.setVisibility(View.VISIBLE);
                rlvCommunity.setVisibility(View.GONE);
                KeyBoardUtils.openKeybord(etSearch, activity);
                break;
            // Clearing leaves the search grid visible but empty; no new request is made.
            case R.id.iv_search_clear:
                etSearch.setText("");
                mSearchList.clear();
                mSearchCommunityAdapter.notifyDataSetChanged();
                break;
            // Cancel has to recompute the placeholder from mList, because an empty search may have
            // left tvNoData visible over the main grid.
            case R.id.tv_cancel:
                etSearch.setText("");
                vHead.setVisibility(View.VISIBLE);
                if (mList.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvCommunity.setVisibility(View.GONE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    rlvCommunity.setVisibility(View.VISIBLE);
                }
                vSearch.setVisibility(View.GONE);

                rlvSearchCommunity.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(etSearch, activity);
                break;
        }
    }


    @Override
    public void init() {
        mIsMine = this.getIntent().getBooleanExtra("isMine", false);
        mList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        // The title is the current user's nickname, taken from BaseApplication.
        tvTitle.setText(getCurrentUser().getNickname());
        tvRight.setVisibility(View.INVISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        // Both grids use the same item layout and two columns; they differ only in the list each
        // adapter wraps.
        mCommunityAdapter = new CommunityAdapter(R.layout.item_community, mList);
        mSearchCommunityAdapter = new CommunityAdapter(R.layout.item_community, mSearchList);
        rlvCommunity.setLayoutManager(new GridLayoutManager(activity, 2));
        rlvSearchCommunity.setLayoutManager(new GridLayoutManager(activity, 2));
        mCommunityAdapter.bindToRecyclerView(rlvCommunity);
        mSearchCommunityAdapter.bindToRecyclerView(rlvSearchCommunity);
        mCommunityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, which matches the adapter because the
                // adapter was built on this same list.
                NWorkBean nWorkBean = mList.get(position);
                Intent i = new Intent(activity, CommunityDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", nWorkBean);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        mSearchCommunityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NWorkBean nWorkBean = mSearchList.get(position);
                Intent i = new Intent(activity, CommunityDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only items opened from the search results carry is_from_community set to true.
                bundle.putBoolean("is_from_community", true);
                bundle.putSerializable("data", nWorkBean);
                i.putExtras(bundle);
                startActivity(i);
            }
        });

        // Runs after both adapters are bound, so the first page's callback has an adapter to
        // notify.
        load(true);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ENTER key-down triggers a search, so one press searches once; returning
                // false still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                }
                return false;
            }
        });

        rlvCommunity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because GridLayoutManager extends LinearLayoutManager. A page is
                // requested only when the last item is visible while scrolling down. For example,
                // with 20 items, last visible position 19 >= 19 and dy > 0 moves mPage from 1 to 2
                // and calls load(false).
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 1
                        && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        mPage += 1;
                        load(false);
                    }
                }
            }
        });
    }


    /**
     * Always requests page 1 and replaces mSearchList entirely, so search results are not paged.
     */
    private void doSearch() {
        KeyBoardUtils.closeKeybord(etSearch, activity);
        String key = etSearch.getText().toString().trim();
        // Empty or whitespace-only input shows a short toast and sends no request.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.shortShow(activity, "请输入关键字");
            return;
        }
        if (mIsMine) {
            // The same flag as load decides whether the user's own works or the general list are
            // searched.
            RetrofitManager.getInstance().listMine(key, getCurrentUser().getToken(), 1, new NetTaskCallBack() {
                @Override
                public void onPre() {
                    // A non-fullscreen loading dialog is shown in onPre; onDone dismisses it
                    // first, whether the call failed or not.
                    LoadingManager.getInstance().setIsFullScreen(false);
                    LoadingManager.getInstance().showDialog(activity, "搜索中");
                }

                @Override
                public void onDone(Object data, Throwable error) {
                    LoadingManager.getInstance().dismissDialog();
                    if (error != null) {
                        ToastUtils.shortShow(activity, "我遇到了点麻烦：" + error.getMessage());
                    } else {
                        NListWorkBean bean = (NListWorkBean) data;
                        // A code of 0 counts as success; any other code shows the server's message
                        // and keeps the previous results.
                        if (bean.getCode() == 0) {
                            mSearchList.clear();
                            mSearchList.addAll(bean.getData().getList());
                            mSearchCommunityAdapter.notifyDataSetChanged();
                            // tvNoData is shared with the main grid, so an empty search result
                            // hides the search grid and shows the placeholder.
                            if (mSearchList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvSearchCommunity.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlvSearchCommunity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            });
        } else {
            // Mirrors the listMine branch above, with listWork as the endpoint.
            RetrofitManager.getInstance().listWork(key, getCurrentUser().getToken(), 1, new NetTaskCallBack() {
                @Override
                public void onPre() {
                    LoadingManager.getInstance().setIsFullScreen(false);
                    LoadingManager.getInstance().showDialog(activity, "搜索中");
                }

                @Override
                public void onDone(Object data, Throwable error) {
                    LoadingManager.getInstance().dismissDialog();
                    if (error != null) {
                        ToastUtils.shortShow(activity, "我遇到了点麻烦：" + error.getMessage());
                    } else {
                        NListWorkBean bean = (NListWorkBean) data;
                        if (bean.getCode() == 0) {
                            mSearchList.clear();
                            mSearchList.addAll(bean.getData().getList());
                            mSearchCommunityAdapter.notifyDataSetChanged();
                            if (mSearchList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvSearchCommunity.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlvSearchCommunity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            });
        }

    }


    private User getCurrentUser() {
        return ((BaseApplication) getApplication()).getCurrentUser();
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    /**
     * With clear true, loading restarts at page 1, shows a loading dialog and replaces mList on
     * success. With clear false, page mPage is appended to mList without a dialog.
     */
    public void load(final boolean clear) {
        if (clear) {
            mPage = 1;
        }
        if (clear) {
            LoadingManager.getInstance().showDialog(activity, "加载中");
        }
        if (mIsMine) {
            // Passes an empty keyword, unlike doSearch, together with the current mPage.
            RetrofitManager.getInstance().listMine("", getCurrentUser().getToken(), mPage, new NetTaskCallBack() {
                @Override
                public void onPre() {

                }

                @Override
                public void onDone(Object data, Throwable error) {
                    // dismissDialog runs for every response, including appends for which this
                    // method showed no dialog.
                    LoadingManager.getInstance().dismissDialog();
                    // Cleared on every response, success or error, so the next scroll to the
                    // bottom can request again.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                    }
                    if (error != null) {
                        // A failed next-page load steps mPage back so the same page is asked for
                        // next time. For example, if page 3 fails, mPage returns to 2 and the next
                        // scroll requests 3 again. A failed first load leaves mPage at 1.
                        if (!clear) mPage -= 1;
                        ToastUtils.shortShow(activity, "我遇到了点麻烦：" + error.getMessage());
                    } else {
                        NListWorkBean bean = (NListWorkBean) data;
                        if (bean.getCode() == 0) {
                            // A first-page load replaces the list; a next-page load appends to
                            // what is already shown.
                            if (clear) {
                                mList.clear();
                            }
                            mList.addAll(bean.getData().getList());
                            mCommunityAdapter.notifyDataSetChanged();
                            // The placeholder reflects the whole accumulated list, not just this
                            // page, so an empty later page keeps the grid visible.
                            if (mList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvCommunity.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlvCommunity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            });
        } else {
            // Same flow as the listMine branch, against listWork.
            RetrofitManager.getInstance().listWork("", getCurrentUser().getToken(), mPage, new NetTaskCallBack() {
                @Override
                public void onPre() {

                }

                @Override
                public void onDone(Object data, Throwable error) {
                    LoadingManager.getInstance().dismissDialog();
                    if (isLoadingMore) {
                        isLoadingMore = false;
                    }
                    if (error != null) {
                        // Rolls mPage back only for next-page loads, matching the listMine branch.
                        if (!clear) mPage -= 1;
                        ToastUtils.shortShow(activity, "我遇到了点麻烦：" + error.getMessage());
                    } else {
                        NListWorkBean bean = (NListWorkBean) data;
                        if (bean.getCode() == 0) {
                            if (clear) {
                                mList.clear();
                            }
                            // Appends after an optional clear, so repeated pages accumulate in
                            // mList in request order.
                            mList.addAll(bean.getData().getList());
                            mCommunityAdapter.notifyDataSetChanged();
                            if (mList.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvCommunity.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlvCommunity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.shortShow(activity, bean.getMessage());
                        }
                    }
                }
            });
        }

    }
}
