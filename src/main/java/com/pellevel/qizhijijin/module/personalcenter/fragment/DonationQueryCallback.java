/*
 * Handles the HTTP response of a donation record query started from PersonalCenterFragment. When
 * the reply parses and its respCode is "1000", it either shows a no-records dialog or opens
 * DonateRecordListActivity with the whole bean and the stored phone number. Any other reply, or a
 * network failure, produces an error message instead. Every branch hides the loading indicator of
 * the fragment's activity, so the caller is expected to show it before sending.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.activity.DonateRecordListActivity;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.pellevel.qizhijijin.view.MyAlertDialog;

/**
 * 个人中心捐助查询请求回调类
 */
class DonationQueryCallback extends RequestCallBack<String> {
    /**
     * Fragment whose activity field supplies the dialog context, the loading indicator and
     * startActivity for every branch below.
     */
    final PersonalCenterFragment personalCenterFragment;

    DonationQueryCallback(PersonalCenterFragment personalCenterFragment) {
        this.personalCenterFragment = personalCenterFragment;
    }

    /**
     * Start and progress are ignored; only the final outcome changes the UI.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    // 请求成功
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("PersonalCenterFragment", "请求结果 = " + responseInfo.result);
        // 返回值
        String result = responseInfo.result;
        // 解析json字符串
        QueryDonationBean mBean = BitmapUtilsHelper.fromJson(result, QueryDonationBean.class);
        // Success needs a non-null bean whose respCode is exactly "1000". A null bean from
        // unparsable JSON, or any other code, falls to the else branch.
        if (mBean != null && mBean.getRespCode() != null && "1000".equals(mBean.getRespCode())) {
            // A null list is treated like an empty one, so the dialog appears instead of an empty
            // record list being opened.
            if (mBean.getDonationlist() == null || mBean.getDonationlist().isEmpty()) {
                //显示提示框
                new MyAlertDialog(personalCenterFragment.activity, "温馨提示", "未查询到相关捐助记录", "确定");

                personalCenterFragment.activity.hideLoading();
            } else {
                personalCenterFragment.activity.hideLoading();
                Intent intent = new Intent(personalCenterFragment.activity, DonateRecordListActivity.class);
                // The whole bean travels as an Intent extra, so QueryDonationBean must stay
                // Serializable or Parcelable.
                intent.putExtra("donations", mBean);
                intent.putExtra("phonenumber", UserInfoHolder.getPhoneNumber());
                personalCenterFragment.activity.startActivity(intent);
            }
        } else {
            // 返回数据不正确
            //显示提示框
            personalCenterFragment.showToast("服务器忙，请稍后再试！");
            new MyAlertDialog(personalCenterFragment.activity, "温馨提示", "服务器忙，请稍后再试！", "确定");

            personalCenterFragment.activity.hideLoading();
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure only toasts, while the bad-reply branch shows both a toast and a
        // dialog.
        personalCenterFragment.showToast("网络请求失败");
        personalCenterFragment.activity.hideLoading();
    }

}
