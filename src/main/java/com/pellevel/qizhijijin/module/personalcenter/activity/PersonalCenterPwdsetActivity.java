/*
 * Screen whose content is a PersonalCenterPwdsetFragment. The caller's "phoneNum" intent extra is
 * passed on as that fragment's argument under the same key.
 */
package com.pellevel.qizhijijin.module.personalcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pellevel.qizhijijin.module.other.activity.BaseActivity;
import com.pellevel.qizhijijin.module.personalcenter.fragment.PersonalCenterPwdsetFragment;

public class PersonalCenterPwdsetActivity extends BaseActivity {

	@Override
	protected Fragment createFragment() {
		PersonalCenterPwdsetFragment fragment=new PersonalCenterPwdsetFragment();
        // A missing extra yields null, which is stored in the bundle unchanged.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        Bundle data=new Bundle();
        //跳转到设置密码界面的时候，初始化fragment就传值过去
        data.putString("phoneNum", phoneNum);
        fragment.setArguments(data);
		return fragment;
	}

}
