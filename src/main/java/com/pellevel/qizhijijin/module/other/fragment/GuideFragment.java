/*
 * Builds the first-run guide as a vertical pager with the title bar hidden. It has one full-screen
 * image page per drawable, followed by an inflated last page. That page's button opens
 * HomeActivity and closes the host.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.widget.VerticalViewPager;

public class GuideFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity.hideTitleBar();
		int[] guides = { R.drawable.guide_1, R.drawable.guide_2 };
		// 创建ImageView列表
		View[] vs = new View[guides.length + 1];
		for (int i = 0; i < guides.length; i++) {
			vs[i] = new ImageView(activity);
			vs[i].setBackgroundResource(guides[i]);
		}
		vs[vs.length - 1] = View.inflate(activity, R.layout.view_guide_3, null);
		// 设置第三页监听事件
		vs[vs.length - 1].findViewById(R.id.btn_enter_homepage)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity, HomeActivity.class));
						// Finishing the host removes the guide from the back stack, so Back from
						// home does not return to it.
						activity.finish();
					}
				});

		VerticalViewPager vvp = new VerticalViewPager(activity);

		vvp.setAdapter(new GuidePagerAdapter(this, vs));

		return vvp;
	}

}
