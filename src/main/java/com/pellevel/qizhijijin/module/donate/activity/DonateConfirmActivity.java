package com.pellevel.qizhijijin.module.donate.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.module.donate.fragment.DonateConfirmFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class DonateConfirmActivity extends BaseActivity {

  @Override
  protected Fragment createFragment(){
    DonateConfirmFragment fragment = new DonateConfirmFragment();
    DonateRecord donateRecord = (DonateRecord) getIntent().getSerializableExtra("pay_model");
    String FlowOrder = getIntent().getStringExtra("Floworder");
    System.out.println("DonateCofirmActivity------" + FlowOrder);
    Bundle bundle = new Bundle();
    bundle.putSerializable("pay_model", donateRecord);
    bundle.putSerializable("Floworder", FlowOrder);
    fragment.setArguments(bundle);
    return fragment;
  }
}
