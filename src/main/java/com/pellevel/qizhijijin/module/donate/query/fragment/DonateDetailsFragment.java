/*
 * Shows the fields of one donation record. onCreateView sets the title and inflates the layout
 * before loadDetails writes into the root view's text views, so that order must be kept. All
 * values come from the arguments that DonateDetailsActivity sets.
 */
package com.pellevel.qizhijijin.module.donate.query.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;

public class DonateDetailsFragment extends BaseFragment {

    private String phoneNumber;
    private String money;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.setTitleBarTitleText(R.string.donate_details);
        inflateRootView(inflater, container, R.layout.fragment_donate_details_new);

        loadDetails();

        return rootView;
    }

    /**
     * 加载捐助记录
     */
    private void loadDetails() {

        // The arguments must hold a non-null Donationlist, because its getters feed every text
        // view except the amount and the phone number.
        QueryDonationBean.Donationlist bean = (QueryDonationBean.Donationlist) getArguments().get("donation");
        phoneNumber = getArguments().getString("phonenumber");
        money = getArguments().getString("MONEY");
        setTextViewText(R.id.tv_time, bean.getCreatedate());
        setTextViewText(R.id.tv_sum, "￥" + money); // 人民币符号：￥
        setTextViewText(R.id.tv_desc, bean.getDonadesc());
        setTextViewText(R.id.tv_state, translateStatus(bean.getStatus()));
        // A payby whose string form is exactly "1" is shown with the WeChat Pay label, and any
        // other value with the Alipay label.
        setTextViewText(R.id.tv_type, "1".equals(bean.getPayby().toString()) ? "微信支付" : "支付宝");
        setTextViewText(R.id.tv_donate_people, bean.getDonor_name());
        setTextViewText(R.id.tv_phone, phoneNumber);
        setTextViewText(R.id.tv_order, bean.getFlow_sn());
        setTextViewText(R.id.tv_leave_word, bean.getDonor_message());

    }

    /**
     * Maps a status string to a display label. The values 1 to 4 each have their own text, while 0
     * and any other integer give an empty string. The input must parse as an int; for example, "3"
     * yields the in-progress label.
     */
    public String translateStatus(String status) {
        String result = "";
        int state = Integer.parseInt(status);
        switch (state) {
        case 0:
            break;
        case 1:
            result = "捐助成功";
            break;
        case 2:
            result = "捐助失败";
            break;
        case 3:
            result = "捐助中";
            break;
        case 4:
            result = "未捐助";
            break;
        }
        return result;
    }

}
