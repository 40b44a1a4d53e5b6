/*
 * Builds the share-editing screen's fragment by copying the launching intent's share template and
 * share type into the arguments of a ShareContentFragment.
 */
package com.pellevel.qizhijijin.module.spread.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.bean.GetDisseminationsBean;
import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.module.spread.fragment.ShareContentFragment;

/**
 * 传播
 */
public class ShareContentActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {
		ShareContentFragment fragment = new ShareContentFragment();
		// 放入需要分享的信息
		Bundle bundle = new Bundle();
		// The template is the ShareTemplate that SpreadDetailsFragment builds from the selected
		// item.
		GetDisseminationsBean.ShareTemplate shareTemplate = (GetDisseminationsBean.ShareTemplate) getIntent().getSerializableExtra("share_template");
		// A missing type defaults to 0, the value SpreadDetailsFragment uses for the WeChat
		// button.
		int shareType = getIntent().getIntExtra("share_type", 0);
		bundle.putSerializable("share_template", shareTemplate);
		bundle.putInt("share_type", shareType);
		fragment.setArguments(bundle);
		return fragment;
	}
}
