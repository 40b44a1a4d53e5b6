/*
 * Signs a user in with a phone number and password. The click listener checks that the phone field
 * is non-empty, then checks it against the pattern in isValidPhone, then checks the password field
 * and a fast-click guard. After that, submitLogin shows the loading indicator and posts the
 * credentials. PersonalCenterLoginCallback then stores the user as logged in and finishes the
 * activity, or shows the server's message. The title bar's right text is bound to this fragment's
 * onClick, which opens registration.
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
import com.pellevel.qizhijijin.utils.FastClickChecker;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class PersonalCenterLoginFragment extends BaseFragment {
    private final String TAG = "PersonalCenterLoginFragment";

    @ViewInject(R.id.btn_personal_center_login)
    private Button loginButton;

    @ViewInject(R.id.et_personal_center_login_name)
    EditText phoneEdit;

    @ViewInject(R.id.et_personal_center_login_pwd)
    EditText passwordEdit;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity.setTitleBarTitleText("登录");

        // Passing this fragment as the listener sends the right-text tap to onClick below.
        activity.setTitleBarRightText("注册", this);

        inflateRootView(inflater, container, R.layout.fragment_personal_center_login);
        ViewUtils.inject(this, rootView);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请输入您的手机号码", "确定");

                } else if (!isValidPhone(phoneEdit.getText().toString())) {
                    // 判断手机号码是否合法
                } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {

                    new MyAlertDialog(activity, "温馨提示", "请输入您的登录密码", "确定");

                } else {
                    // 捐助登录接口
                    //  防止多次点击的按钮
                    if (FastClickChecker.isFastClick()) {
                        showToast("正在登陆，请稍后");
                        return;
                    }
                    //提交捐助登录接口
                    submitLogin();
                }
            }
        });

        return rootView;
    }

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
     * 捐助登录接口
	 */
    final void submitLogin() {
        activity.showLoading();
        // 请求参数
        RequestParams mParams = new RequestParams();
        // The phone number goes in the query string and the password in the body. The masking loop
        // below walks only the query parameters.
        mParams.addQueryStringParameter("phoneNumber", phoneEdit.getText().toString());
        mParams.addBodyParameter("password", passwordEdit.getText().toString());
        String params = "";
        // Same log-only string building as the other forms: with the one query parameter it yields
        // "phoneNumber=" followed by the entered number.
        for (int i = 0; i < mParams.getQueryStringParams().size(); i++) {
            if (i != 0) {
                params += "&";
            }
            // 密码不写入日志
            String name = mParams.getQueryStringParams().get(i).getName();
            params += name + "="
                    + (name.contains("password") ? "******" : mParams.getQueryStringParams().get(i).getValue());
        }
        Logger.i(TAG, "用户登录接口 = http://fund.example/app/login/log.do?" + params);

        // 网络请求
        HttpUtils httpUtils = new HttpUtils();
        // 请求体
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://fund.example/app/login/log.do", mParams,
                new PersonalCenterLoginCallback(PersonalCenterLoginFragment.this));
    }

	/**
	 * 判断手机号是否合法方法
	 */
    private boolean isValidPhone(String phoneNum) {
        boolean successful = false;
        // An empty number returns false with a toast that differs from the one for a pattern
        // failure.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入您的联系电话");
        } else {
            // matches() needs the whole string to fit one of two forms. The first is 1 followed by
            // exactly ten digits. The second is an optional "+" with digits, then an optional 3 or
            // 4 digit area code with a dash, then 7 or 8 digits, as in "010-12345678". "12345"
            // fits neither, so the method returns false and toasts.
            Pattern pattern = Pattern.compile("(^1\\d{10})|((\\+\\d+)?(\\d{3,4}\\-)?\\d{7,8}$)");
            Matcher matcher = pattern.matcher(phoneNum);
            successful = matcher.matches();
            if (!successful) {
                showToast("请输入正确的联系电话");
            }
        }
        return successful;
    }
}
