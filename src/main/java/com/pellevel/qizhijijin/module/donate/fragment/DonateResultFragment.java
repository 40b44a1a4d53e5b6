/*
 * Shows either a receipt of the donation or a failure screen, chosen by the EXTRA_IS_SUCCESS
 * argument. Its buttons answer with a "root_closed_activity" broadcast whose id says which button
 * was used.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;

public class DonateResultFragment extends BaseFragment {

  /**
   * This is also the Intent extra key that DonateResultActivity reads before copying the flag into
   * the arguments.
   */
  public static final String EXTRA_IS_SUCCESS = "com.pellevel.qizhijijin.module.donate.fragment.isSuccess";
  private DonateRecord donateRecord;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    activity.setTitleBarTitleText(R.string.donate_result);
    donateRecord = (DonateRecord) getArguments().getSerializable("pay_model");
    if (getArguments().getBoolean(EXTRA_IS_SUCCESS)) {
      inflateRootView(inflater, container, R.layout.fragment_donate_result_success);
      setTextViewText(R.id.tv_desc, "晨光爱心捐助款");
      setTextViewText(R.id.tv_type, donateRecord.typeName);
      setTextViewText(R.id.tv_sum, "￥" + donateRecord.amount);
      setTextViewText(R.id.tv_donate_people, donateRecord.donor_name);
      // A phone that is not 11 characters is shown as entered, and an 11-character one is split
      // 3-4-4 as on the confirm screen.
      if (donateRecord.donor_phone.length() != 11) {
        setTextViewText(R.id.tv_phone, donateRecord.donor_phone);
      } else {
        setTextViewText(R.id.tv_phone, donateRecord.donor_phone.substring(0, 3) + "-"
            + donateRecord.donor_phone.substring(3, 7) + "-"
            + donateRecord.donor_phone.substring(7, 11));
      }
      setTextViewText(R.id.tv_time, donateRecord.created_at);
      setTextViewText(R.id.tv_order, donateRecord.flow_sn);
      setTextViewText(R.id.tv_leave_word, donateRecord.donnor_message);
    } else {
      inflateRootView(inflater, container, R.layout.fragment_donate_result_fail);
      // btn_readd is wired only on the failure path.
      findClickableView(R.id.btn_readd);
    }
    // btn_ok is wired for both layouts, so both must contain it.
    findClickableView(R.id.btn_ok);
    return rootView;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent("root_closed_activity");
    switch (v.getId()) {
      case R.id.btn_ok:
        // Id 1 is sent for OK and id 2 for the retry button, and the receivers of this action
        // decide what each id closes.
        intent.putExtra("root_closed_activity_id", 1);
        activity.sendBroadcast(intent);
        break;
      case R.id.btn_readd:
        intent.putExtra("root_closed_activity_id", 2);
        activity.sendBroadcast(intent);
      default:
        break;
    }

  }
}
