/*
 * Registration screen whose content is a new PersonalCenterRegisterFragment, created through
 * BaseActivity's createFragment hook.
 */
package com.pellevel.qizhijijin.module.personalcenter.activity;

import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.module.personalcenter.fragment.PersonalCenterRegisterFragment;

public class PersonalCenterRegisterActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {
		return new PersonalCenterRegisterFragment();
	}
}
