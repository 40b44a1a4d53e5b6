/*
 * Handles the server reply to the password change request sent by PersonalCenterChangeFragment. A
 * respCode of "1000" ends the change: it toasts, logs the user out through UserInfoHolder and
 * finishes the host activity, so the user has to sign in again. Other replies show the server's
 * reMark in a dialog, falling back to a generic message when the JSON could not be parsed. Network
 * failures hide the loading indicator and toast.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.ModRelayNumBean;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 个人中心修改密码请求回调类
 */
class PersonalCenterChangeCallback extends RequestCallBack<String> {
    final PersonalCenterChangeFragment changeFragment;

    PersonalCenterChangeCallback(PersonalCenterChangeFragment changeFragment) {
        this.changeFragment = changeFragment;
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
            changeFragment.activity.hideLoading();
            changeFragment.showToast("修改密码成功");
            // Stored user info is cleared before the activity closes, so the old session does not
            // carry on after a successful change.
            UserInfoHolder.logout(changeFragment.getActivity());
            changeFragment.activity.finish();

        } else {
            // 返回数据不正确
            //显示提示框
            Logger.v("PersonalCenterLoginFragment", "服务器忙，请稍后再试！");
            // Only a null bean gets the generic text. A parsed bean with another code shows its
            // own reMark, whatever that holds.
            new MyAlertDialog(changeFragment.activity, "温馨提示",
                    mBean != null ? mBean.getReMark() : "服务器忙，请稍后再试！", "确定");

            changeFragment.activity.hideLoading();
        }

    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        changeFragment.activity.hideLoading();
        changeFragment.showToast("网络请求失败");
        Logger.v("shareContentFragment", "xUtils请求失败");
    }

}
