/*
 * Handles the server reply to the login request sent by PersonalCenterLoginFragment. On respCode
 * "1000" it builds a fresh UserInfoBean marked as logged in, using the phone number from the
 * reply's map. It stores that bean through UserInfoHolder and finishes the activity. Other replies
 * show the server's reMark, or a generic message if the JSON did not parse. Network failures only
 * hide the loading indicator and toast.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ModRelayNumBean;
import com.pellevel.qizhijijin.bean.UserInfoBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 个人中心登录请求回调类
 */
class PersonalCenterLoginCallback extends RequestCallBack<String> {
    final PersonalCenterLoginFragment loginFragment;

    PersonalCenterLoginCallback(PersonalCenterLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    // 请求成功
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("PersonalCenterLoginFragment", "result=" + responseInfo.result);
        // 返回值
        String result = responseInfo.result;
        // 解析json字符串
        ModRelayNumBean mBean = BitmapUtilsHelper.fromJson(result, ModRelayNumBean.class);
        if (mBean != null && mBean.getRespCode() != null && "1000".equals(mBean.getRespCode())) {
            loginFragment.activity.hideLoading();
            UserInfoBean userInfoBean=new UserInfoBean();
            userInfoBean.setLogin(true);
            // The stored number is the one the server returned, not the text typed in the form,
            // and nothing else from the reply is kept.
            userInfoBean.setPhoneNumber(mBean.getMap().getPhoneNumber());
            UserInfoHolder.setUserInfo(userInfoBean);
            loginFragment.activity.finish();

        } else {
            // 返回数据不正确
            //显示提示框
            Logger.v("PersonalCenterLoginFragment", "服务器忙，请稍后再试！");
            new MyAlertDialog(loginFragment.activity, "温馨提示",
                    mBean != null ? mBean.getReMark() : "服务器忙，请稍后再试！", "确定");

            loginFragment.activity.hideLoading();
        }

    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        // Loading is hidden on every path, so the indicator never outlasts the request.
        loginFragment.activity.hideLoading();
        loginFragment.showToast("网络请求失败");
        Logger.v("shareContentFragment", "xUtils请求失败");
    }

}
