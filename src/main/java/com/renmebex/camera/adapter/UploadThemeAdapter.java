/*
 * Lists upload themes with at most one highlighted as selected. The caller sets the selection
 * through setSelected, usually from the item child click registered in convert, and reads it back
 * through getSelected.
 */
package com.renmebex.camera.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmebex.camera.R;
import com.renmebex.camera.net.models.NPicThemeBean;

import java.util.List;

/**
 * 上传主题，选中的高亮
 */
public class UploadThemeAdapter extends BaseQuickAdapter<NPicThemeBean, BaseViewHolder> {
    /**
     * Matched by reference in convert, so only the very object passed to setSelected is
     * highlighted. A null value means no theme is selected.
     */
    private NPicThemeBean mSelected;

    public UploadThemeAdapter(int layoutResId, List<NPicThemeBean> data) {
        super(layoutResId, data);
    }

    public void setSelected(NPicThemeBean selected) {
        mSelected = selected;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    public NPicThemeBean getSelected() {
        return mSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, NPicThemeBean item) {
        // An equal-looking bean from a reloaded list will not match, because the comparison is by
        // identity and not by equals.
        boolean selected = item == mSelected;
        TextView name = helper.getView(R.id.tv_theme_name);
        name.setText(item.getName());
        name.setSelected(selected);
        // Colors are set on every bind, not only for selected rows, because recycled rows would
        // otherwise keep an earlier highlight.
        name.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        name.setBackgroundColor(selected ? Color.parseColor("#f13864") : Color.parseColor("#eeeeee"));
        // Only the theme name is clickable; a click reaches the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.tv_theme_name);
    }
}
