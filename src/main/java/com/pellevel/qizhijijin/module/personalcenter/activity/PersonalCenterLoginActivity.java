/*
 * Screen whose content is a fresh PersonalCenterLoginFragment, supplied through BaseActivity's
 * createFragment override.
 */
package com.pellevel.qizhijijin.module.personalcenter.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.module.personalcenter.fragment.PersonalCenterLoginFragment;

public class PersonalCenterLoginActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {
		return new PersonalCenterLoginFragment();
	}
}
