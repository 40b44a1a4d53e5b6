/*
 * Lists the donation records found for the queried number, in the reverse of the order the server
 * returned them. The records are copied into a new list before reversing, so the bean's own list
 * is left as it was. The phone number goes to the adapter as its keyword.
 */
package com.pellevel.qizhijijin.module.donate.query.fragment;

import android.os.Bundle;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.adapter.DonateRecordAdapter;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.other.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.Collections;

public class DonateRecordListFragment extends BaseListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity.setTitleBarTitleText(R.string.donate_record);

		QueryDonationBean bean = (QueryDonationBean) getArguments().get("donations");
		String phoneNumber = getArguments().getString("phonenumber");

		// 倒序显示捐助记录
		ArrayList<QueryDonationBean.Donationlist> data = new ArrayList<QueryDonationBean.Donationlist>();
		// getDonationlist must be non-null here; the callback opens this screen only with a
		// non-empty list.
		data.addAll(bean.getDonationlist());
		Collections.reverse(data);

		DonateRecordAdapter adapter = new DonateRecordAdapter();
		adapter.setKeyword(phoneNumber);
		adapter.setItems(data);
		adapter.setContext(activity);
		setListAdapter(adapter);
	}

}
