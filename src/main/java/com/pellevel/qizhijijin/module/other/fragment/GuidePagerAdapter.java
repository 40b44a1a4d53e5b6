/*
 * Serves a fixed array of prebuilt views to a vertical pager. Each page's key object is the view
 * itself, added to the container when created and removed when destroyed.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pellevel.qizhijijin.widget.VerticalPagerAdapter;

class GuidePagerAdapter extends VerticalPagerAdapter{
	final GuideFragment owner;
	private final View[] vs;
	
	GuidePagerAdapter(GuideFragment owner,View[] vs){
		this.owner=owner;
		this.vs=vs;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Plain identity works because instantiateItem returns the view itself as its key.
		return view == object;
	}

	@Override
	public int getCount() {
		return vs.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View child=vs[position];
		container.addView(child);
		return child;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View child=(View) object;
		container.removeView(child);
	}
}
