/*
 * Hosts the list of donation records found for one phone number. It forwards the whole
 * QueryDonationBean under "donations" and the queried number under "phonenumber" from the intent
 * into DonateRecordListFragment's arguments.
 */
package com.pellevel.qizhijijin.module.donate.query.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.fragment.DonateRecordListFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class DonateRecordListActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {

		DonateRecordListFragment fragment = new DonateRecordListFragment();

		// DonateQueryCallback puts both extras, and it does so only when the record list is
		// non-empty.
		QueryDonationBean bean = (QueryDonationBean) getIntent().getSerializableExtra("donations");
		String phoneNumber = getIntent().getStringExtra("phonenumber");

		Bundle bundle = new Bundle();
		bundle.putSerializable("donations", bean);
		bundle.putString("phonenumber", phoneNumber);
		fragment.setArguments(bundle);

		return fragment;
	}

}
