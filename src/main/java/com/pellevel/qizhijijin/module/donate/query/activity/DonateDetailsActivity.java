/*
 * Builds the details fragment for one donation record by copying three intent extras into the
 * fragment's arguments under the same keys: the Donationlist under "donation", the phone number
 * under "phonenumber" and the amount under "MONEY".
 */
package com.pellevel.qizhijijin.module.donate.query.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.fragment.DonateDetailsFragment;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class DonateDetailsActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        DonateDetailsFragment fragment = new DonateDetailsFragment();

        QueryDonationBean.Donationlist bean = (QueryDonationBean.Donationlist) getIntent().getSerializableExtra("donation");
        String phoneNumber = getIntent().getStringExtra("phonenumber");

        Bundle bundle = new Bundle();
        bundle.putSerializable("donation", bean);
        bundle.putString("phonenumber", phoneNumber);
        // The amount travels as its own string beside the bean, and the details screen shows this
        // value rather than a field of the Donationlist.
        bundle.putString("MONEY", getIntent().getStringExtra("MONEY"));
        fragment.setArguments(bundle);

        return fragment;
    }
}
