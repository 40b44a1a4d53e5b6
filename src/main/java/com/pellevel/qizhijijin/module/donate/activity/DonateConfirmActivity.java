/*
 * Builds the confirm fragment and passes it the DonateRecord under "pay_model" and the order
 * number under "Floworder", the same keys the fragment reads back in onCreateView.
 */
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
    String flowOrder = getIntent().getStringExtra("Floworder");
    System.out.println("DonateConfirmActivity------" + flowOrder);
    Bundle bundle = new Bundle();
    bundle.putSerializable("pay_model", donateRecord);
    // A String is Serializable, so getString with this key in the fragment still returns it.
    bundle.putSerializable("Floworder", flowOrder);
    fragment.setArguments(bundle);
    return fragment;
  }
}
