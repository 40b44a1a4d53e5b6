/*
 * Collects the old password, the new password and its repeat, validates them in the click
 * listener, and posts them with the stored phone number to the password reset endpoint. Validation
 * stops at the first failing rule and shows a dialog for it. Only when all rules pass does
 * submitPasswordChange run, which shows the loading indicator and hands the reply to
 * PersonalCenterChangeCallback. That callback works through this fragment's activity to hide the
 * indicator and then finish or report.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterRegisterActivity;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 修改密码界面
 */
public class PersonalCenterChangeFragment extends BaseFragment {
    private final String TAG = "PersonalCenterLoginFragment";

    @ViewInject(R.id.btn_personal_center_change)
    private Button changeButton;

    /**
     * Set by ViewUtils.inject in onCreateView and null before it, like the other injected fields.
     */
    @ViewInject(R.id.et_personal_center_change_old)
    EditText oldPasswordEdit;

    @ViewInject(R.id.et_personal_center_change_new)
    EditText newPasswordEdit;

    @ViewInject(R.id.et_personal_center_change_again)
    EditText confirmPasswordEdit;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity.setTitleBarTitleText("修改密码");

        inflateRootView(inflater, container, R.layout.fragment_personal_center_change);
        // Injection must follow inflateRootView because it resolves the @ViewInject ids inside
        // rootView. The listener below depends on those fields being set.
        ViewUtils.inject(this, rootView);

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: old empty, new empty, new shorter than 6
                // characters, confirmation empty, confirmation different. For example, a new
                // password of "abc12" stops at the length rule whatever the confirmation is. A new
                // password of "abc123" with "abc124" as confirmation reaches the mismatch dialog.
                if (TextUtils.isEmpty(oldPasswordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请输入您的原密码", "确定");

                } else if (TextUtils.isEmpty(newPasswordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请输入您的新密码", "确定");

                } else if (newPasswordEdit.getText().toString().length() < 6) {

                    new MyAlertDialog(activity, "温馨提示", "密码长度必须大于或者等于6", "确定");

                } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请再次输入您的登录密码", "确定");

                } else if (!confirmPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "您两次输入的密码不一致，请确认后再输入", "确定");

                } else {
                    //提交修改密码接口
                    submitPasswordChange();
                }
            }
        });

        return rootView;
    }

    /**
     * Opens registration when a view with id tv_title_right_text is clicked; every other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right_text:
                startActivity(new Intent(activity, PersonalCenterRegisterActivity.class));
                break;
            default:
                break;
        }
    }

	/**
     * 修改密码接口
	 */
    final void submitPasswordChange() {
        activity.showLoading();
        // 请求参数
        RequestParams mParams = new RequestParams();
        // The phone number comes from UserInfoHolder, not from the form, so a user must already be
        // stored. It goes in the query string, while both passwords go in the body.
        mParams.addQueryStringParameter("phoneNumber", UserInfoHolder.getPhoneNumber());
        mParams.addBodyParameter("password", oldPasswordEdit.getText().toString());
        // The confirmation field is sent as the new password; the listener has already required it
        // to equal the new password field.
        mParams.addBodyParameter("newpassword", confirmPasswordEdit.getText().toString());
        String params = "";
        // Builds a log-only copy of the query string: "&" is put before every name after the
        // first, and any name containing "password" has its value replaced by asterisks. With the
        // single phoneNumber parameter the result is "phoneNumber=" followed by the number. Body
        // parameters are not walked, so the passwords never reach this string.
        for (int i = 0; i < mParams.getQueryStringParams().size(); i++) {
            if (i != 0) {
                params += "&";
            }
            // 密码不写入日志
            String name = mParams.getQueryStringParams().get(i).getName();
            params += name + "="
                    + (name.contains("password") ? "******" : mParams.getQueryStringParams().get(i).getValue());
        }
        Logger.i(TAG, "密码修改接口 = http://fund.example/app/login/resetPassword.do?" + params);

        // 网络请求
        HttpUtils httpUtils = new HttpUtils();
        // 请求体
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://fund.example/app/login/resetPassword.do", mParams,
                new PersonalCenterChangeCallback(PersonalCenterChangeFragment.this));
    }
}
