/*
 * Shows the outcome of a donation by forwarding the record and the success flag from the launching
 * Intent to DonateResultFragment, which picks its layout from that flag.
 */
package com.pellevel.qizhijijin.module.donate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.module.donate.fragment.DonateResultFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class DonateResultActivity extends BaseActivity {

  @Override
  protected Fragment createFragment() {
    hideTitleBarLeftLayout();
    // A missing extra defaults to false, so the failure layout is shown.
    boolean isSuccess = getIntent().getBooleanExtra(DonateResultFragment.EXTRA_IS_SUCCESS, false);
    DonateResultFragment fragment = new DonateResultFragment();
    DonateRecord donateRecord = (DonateRecord) getIntent().getSerializableExtra("pay_model");
    Bundle bundle = new Bundle();
    bundle.putSerializable("pay_model", donateRecord);
    bundle.putBoolean(DonateResultFragment.EXTRA_IS_SUCCESS, isSuccess);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Left empty so the back key does nothing, and the screen is left through its buttons.
   */
  @Override
  public void onBackPressed() {

  }
}
