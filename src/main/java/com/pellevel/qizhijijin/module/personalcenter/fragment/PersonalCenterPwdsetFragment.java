/*
 * Final step of registration: takes the phone number passed in the fragment arguments, asks for a
 * password twice plus agreement to the user terms, and posts them to the registration endpoint.
 * The click listener checks emptiness, a minimum length of 6, the match and the agreement box in
 * that order, showing a dialog for the first failure. submitRegistration shows the loading
 * indicator and hands the reply to PasswordSetCallBack, which is given this fragment.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 注册界面 -> 密码界面
 */
public class PersonalCenterPwdsetFragment extends BaseFragment {
    private final String TAG = "PersonalCenterPwdsetFragment";

    @ViewInject(R.id.btn_personal_center_pwdset)
    private Button registerButton;

    @ViewInject(R.id.et_personal_center_pwdset)
    EditText passwordEdit;

    @ViewInject(R.id.et_personal_center_pwdset_again)
    EditText confirmPasswordEdit;

    @ViewInject(R.id.cb_personal_center_pwdset)
    CheckBox agreeCheckBox;

    /**
     * Set once in onCreateView from the "phoneNum" argument and sent as the phoneNumber query
     * parameter.
     */
    private String phoneNumber;

    public static boolean IS_PASSWORD_SET_SUCCESS=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity.setTitleBarTitleText("设置密码");

        // The fragment must be created with an arguments Bundle, since getArguments() returns null
        // otherwise and this line throws. A missing key only leaves phoneNumber null.
        phoneNumber = getArguments().getString("phoneNum");

        inflateRootView(inflater, container, R.layout.fragment_personal_center_pwdset);
        ViewUtils.inject(this, rootView);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "12345" with a matching confirmation stops at the length dialog.
                // "123456" entered twice with the box unchecked stops at the agreement dialog. The
                // form is submitted only when all five checks pass.
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请输入密码", "确定");

                } else if (passwordEdit.getText().toString().length() < 6) {

                    new MyAlertDialog(activity, "温馨提示", "密码长度必须大于或者等于6", "确定");

                } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请确认密码", "确定");

                } else if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "两次密码不一致，请确认后重新输入", "确定");

                } else if (!agreeCheckBox.isChecked()) {

                    new MyAlertDialog(activity, "温馨提示", "请阅读并同意用户协议", "确定");

                } else {
                    //提交注册信息
                    submitRegistration();
                }
            }
        });

        return rootView;
    }

	/**
     * 提交注册信息接口
	 */
    final void submitRegistration() {
        activity.showLoading();
        // 请求参数
        RequestParams mParams = new RequestParams();
        mParams.addQueryStringParameter("phoneNumber", phoneNumber);
        // The confirmation is sent as the password; the listener has already required it to equal
        // the first field.
        mParams.addBodyParameter("password", confirmPasswordEdit.getText().toString());
        String params = "";
        // Log-only query string with password-named values masked. phoneNumber is the only query
        // parameter, so it logs as "phoneNumber=" followed by the number, and the password in the
        // body is never included.
        for (int i = 0; i < mParams.getQueryStringParams().size(); i++) {
            if (i != 0) {
                params += "&";
            }
            // 密码不写入日志
            String name = mParams.getQueryStringParams().get(i).getName();
            params += name + "="
                    + (name.contains("password") ? "******" : mParams.getQueryStringParams().get(i).getValue());
        }
        Logger.i(TAG, "用户注册接口 = http://fund.example/app/login/reg.do?" + params);

        // 网络请求
        HttpUtils httpUtils = new HttpUtils();
        // 请求体
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://fund.example/app/login/reg.do", mParams,
                new PasswordSetCallBack(PersonalCenterPwdsetFragment.this));
    }

}
