/*
 * Hosts the donation query screen: createFragment returns a fresh DonateQueryHomeFragment, which
 * takes the phone number and starts the lookup.
 */
package com.pellevel.qizhijijin.module.donate.query.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.donate.query.fragment.DonateQueryHomeFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

/**
 * 捐助查询管理Activity
 */
public class DonateQueryHomeActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {
		return new DonateQueryHomeFragment();
	}
}
