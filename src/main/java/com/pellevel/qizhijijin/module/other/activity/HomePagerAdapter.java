/*
 * Serves the fixed array of fragments that HomeActivity builds to its ViewPager, so the page count
 * and order are exactly those of the array.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class HomePagerAdapter extends FragmentStatePagerAdapter {
	final HomeActivity activity;

	private final Fragment[] fragments;

	HomePagerAdapter(HomeActivity activity, FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public Fragment getItem(final int position) {
		return fragments[position];
	}
}
