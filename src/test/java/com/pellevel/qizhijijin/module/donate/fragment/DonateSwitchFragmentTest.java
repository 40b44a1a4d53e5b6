/*
 * Checks the donate tab's switch screen. The donate button's target depends on the static login
 * state in UserInfoHolder. A logged-out user is sent to PersonalCenterLoginActivity, and a
 * logged-in one to DonateHomeActivity. The helpline text starts an ACTION_DIAL intent. logout()
 * resets the static state so no other test starts logged in.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.bean.UserInfoBean;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.module.personalcenter.activity.PersonalCenterLoginActivity;
import com.pellevel.qizhijijin.utils.UserInfoHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DonateSwitchFragmentTest {

	@After
	public void logout() {
		UserInfoHolder.logout(null);
	}

	/** 我要捐款 opens login, or the form once logged in; the helpline opens the dialer. */
	@Test
	public void donateOpensLoginOrFormAndHelplineDials() throws Exception {
		TestBackend.start();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The tab must be selected first, so that the donate button's screen is showing.
		home.findViewById(R.id.ll_donate).performClick();
		home.findViewById(R.id.btn_i_want_to_donate).performClick();
		assertEquals(PersonalCenterLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// A bean marked as logged in is all the check needs; no server login takes place.
		UserInfoBean user = new UserInfoBean();
		user.setLogin(true);
		UserInfoHolder.setUserInfo(user);
		home.findViewById(R.id.btn_i_want_to_donate).performClick();
		assertEquals(DonateHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.tv_cal_donateHelper).performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}
}
