/*
 * Lets the logged-in user change nickname, birthday and gender. init loads the stored user and
 * fills the form, a date picker writes the birthday text, and the title-bar save button sends the
 * form through RetrofitManager.updateProfile. The local User is changed and written back through
 * DbUtils only when the server answers with code 0, so a network error or a rejected request
 * leaves the device record as it was. The screen closes at once when no user is stored.
 */
package com.renmebex.camera.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmebex.camera.BaseApplication;
import com.renmebex.camera.R;
import com.renmebex.camera.db.DbUtils;
import com.renmebex.camera.models.User;
import com.renmebex.camera.net.NetTaskCallBack;
import com.renmebex.camera.net.RetrofitManager;
import com.renmebex.camera.net.models.NBaseBean;
import com.renmebex.camera.utils.LoadingManager;
import com.renmebex.camera.utils.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 编辑资料：昵称、生日、性别
 */
public class EditPersonInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText etNickname;
    private TextView tvBirthday;
    private RadioGroup rgGender;
    /**
     * This is the stored user loaded in init. Its token authorizes the update, and it is the
     * object rewritten after a successful save.
     */
    private User mUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_person_info;
    }

    @Override
    public boolean getFullScreen() {
        return false;
    }

    @Override
    public void init() {
        mUser = ((BaseApplication) getApplication()).getCurrentUser();
        // Without a user there is no token and no initial values, so the screen leaves before any
        // view is wired.
        if (mUser == null) {
            ToastUtils.shortShow(activity, "请先登录");
            finish();
            return;
        }
        ((TextView) getViewById(R.id.tv_title)).setText("编辑资料");
        ((TextView) getViewById(R.id.tv_right)).setText("保存");
        etNickname = getViewById(R.id.et_nickname);
        tvBirthday = getViewById(R.id.tv_birthday);
        rgGender = getViewById(R.id.rg_gender);
        etNickname.setText(mUser.getNickname());
        tvBirthday.setText(mUser.getBirthday());
        // Gender 1 selects female, and any other stored value, including 0, shows male.
        rgGender.check(mUser.getGender() == 1 ? R.id.rb_female : R.id.rb_male);
        getViewById(R.id.tv_back).setOnClickListener(this);
        getViewById(R.id.tv_right).setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_birthday:
                // The picker opens on today's date, not on the current birthday text.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so one is added. Picking the first of
                        // March 2020 gives month 2 and the text 2020-03-01.
                        tvBirthday.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    private void save() {
        final String nickname = etNickname.getText().toString().trim();
        final String birthday = tvBirthday.getText().toString();
        // This mirrors the mapping in init: female is saved as 1 and anything else as 0.
        final int gender = rgGender.getCheckedRadioButtonId() == R.id.rb_female ? 1 : 0;
        // Only the nickname is required. The birthday text is sent as it stands, even when empty.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.shortShow(activity, "请输入昵称");
            return;
        }
        RetrofitManager.getInstance().updateProfile(mUser.getToken(), birthday, nickname, gender, new NetTaskCallBack() {
            @Override
            public void onPre() {
                LoadingManager.getInstance().showDialog(activity, "保存中");
            }

            @Override
            public void onDone(Object bean, Throwable e) {
                LoadingManager.getInstance().dismissDialog();
                // A non-null e means the request itself failed. Otherwise bean is read as an
                // NBaseBean, where code 0 means accepted and any other code shows the server's
                // message.
                if (e != null) {
                    ToastUtils.shortShow(activity, "我遇到了点麻烦：" + e.getMessage());
                } else if (((NBaseBean) bean).getCode() == 0) {
                    // The values stored are the ones captured when save was pressed, not whatever
                    // the form shows now.
                    mUser.setNickname(nickname);
                    mUser.setBirthday(birthday);
                    mUser.setGender(gender);
                    DbUtils.insertOrUpdateUser(activity, mUser);
                    ToastUtils.shortShow(activity, "保存成功");
                    finish();
                } else {
                    ToastUtils.shortShow(activity, ((NBaseBean) bean).getMessage());
                }
            }
        });
    }
}
