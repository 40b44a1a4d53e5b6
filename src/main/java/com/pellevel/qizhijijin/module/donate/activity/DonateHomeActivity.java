/*
 * Hosts the donation entry screen by returning a new DonateHomeFragment as the page content.
 */
package com.pellevel.qizhijijin.module.donate.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.donate.fragment.DonateHomeFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

/**
 * 捐助主页
 */
public class DonateHomeActivity extends BaseActivity {

  @Override
  protected Fragment createFragment() {
    return new DonateHomeFragment();
  }
}
