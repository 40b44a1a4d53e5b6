/*
 * Handles the response of the phone-number donation query sent by DonateQueryHomeFragment. The
 * JSON body is parsed into a QueryDonationBean. A missing bean, a missing response code or any
 * code other than "1000" shows a server-busy toast and dialog. An absent or empty list shows a
 * no-records dialog. Otherwise DonateRecordListActivity is started with the bean and the phone
 * text. Every branch, network failure included, hides the loading indicator that queryDonations
 * showed.
 */
package com.pellevel.qizhijijin.module.donate.query.fragment;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.activity.DonateRecordListActivity;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.view.MyAlertDialog;

class DonateQueryCallback extends RequestCallBack<String> {

    /**
     * The callback reads this fragment's activity, its toast helper and its phoneEditText at
     * response time.
     */
    final DonateQueryHomeFragment fragment;

    DonateQueryCallback(DonateQueryHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("DonateQueryHomeFragment", "请求结果 = " + responseInfo.result);

        QueryDonationBean bean = BitmapUtilsHelper.fromJson(responseInfo.result,
                QueryDonationBean.class);
        if ((bean == null) || (bean.getRespCode() == null)
                || !"1000".equals(bean.getRespCode())) {
            fragment.showToast("服务器忙，请稍后再试！");
            new MyAlertDialog(fragment.activity, "温馨提示", "服务器忙，请稍后再试！",
                    "确定");
            fragment.activity.hideLoading();
        } else {
            if ((bean.getDonationlist() == null)
                    || bean.getDonationlist().isEmpty()) {
                new MyAlertDialog(fragment.activity, "温馨提示", "未查询到相关捐助记录",
                        "确定");
                fragment.activity.hideLoading();
            } else {
                // 查询成功，并且有捐助记录
                // 隐藏等待对话框
                fragment.activity.hideLoading();

                // 跳转到捐助记录列表界面
                Intent intent = new Intent(fragment.activity,
                        DonateRecordListActivity.class);
                intent.putExtra("donations", bean);
                // The number is read from the edit text when the response arrives, so whatever the
                // field holds at that moment is what gets passed on.
                intent.putExtra("phonenumber", fragment.phoneEditText.getText()
                        .toString());
                fragment.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.showToast("网络请求失败");
        fragment.activity.hideLoading();
    }

}
