/*
 * Hosts the donation user agreement screen by returning a new DonateProtocolFragment as the page
 * content.
 */
package com.pellevel.qizhijijin.module.donate.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.donate.fragment.DonateProtocolFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class DonateProtocolActivity extends BaseActivity {

  @Override
  protected Fragment createFragment() {
    return new DonateProtocolFragment();
  }
}
