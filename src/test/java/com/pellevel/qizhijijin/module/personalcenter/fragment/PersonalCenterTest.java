/*
 * Robolectric tests of the personal-center screens: home's tab 4, login, register with
 * set-password, change password, the forms' local checks and the server's refusals. They run
 * against BackendStandIn and inspect the passwords and query strings it recorded. form() fills a
 * screen's fields in the order of an id array, clicks the button and returns the latest dialog's
 * tips. A local check's message is therefore the return value, while results the server decides
 * are polled with TestBackend.waitFor. tearDown clears the static login state and
 * IS_PASSWORD_SET_SUCCESS, so no test sees another test's state.
 */
package com.pellevel.qizhijijin.module.personalcenter.fragment;

import static com.pellevel.qizhijijin.module.donate.query.fragment.DonateQueryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.activity.*;
import com.pellevel.qizhijijin.module.other.activity.HomeActivity;
import com.pellevel.qizhijijin.module.personalcenter.activity.*;
import com.pellevel.qizhijijin.utils.UserInfoHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
	/**
	 * Each array lists field ids in the order the values are passed to form(). Passing fewer texts
	 * than ids makes texts[i] throw, and extra texts are ignored.
	 */
	static final int[] LOGIN_FIELDS = { R.id.et_personal_center_login_name, R.id.et_personal_center_login_pwd };
	static final int[] PWDSET_FIELDS = { R.id.et_personal_center_pwdset, R.id.et_personal_center_pwdset_again };
	static final int[] CHANGE_FIELDS = { R.id.et_personal_center_change_old, R.id.et_personal_center_change_new,
			R.id.et_personal_center_change_again };
	static final int[] REGISTER_FIELDS = { R.id.et_personal_center_register_phone };
	BackendStandIn backend;

	@Before
	public void setUp() throws Exception {
		backend = TestBackend.start();
	}

	@After
	public void tearDown() {
		// Both values are static and outlive the activities. Without this reset, a login or a
		// finished registration would carry over into the next test.
		UserInfoHolder.logout(null);
		PersonalCenterPwdsetFragment.IS_PASSWORD_SET_SUCCESS = false;
	}

	/** Tab 4 leads to login while logged out, to the own records and change password when logged in. */
	@Test
	public void personalCenterTab() {
		// Kept as a controller so that pause().resume() can run home's resume after logging in,
		// which is when the right text is expected to change to 退出.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		home.findViewById(R.id.ll_person_center).performClick();
		TextView right = (TextView) home.findViewById(R.id.tv_title_right_text);
		assertEquals("登录", right.getText() + "");
		// While logged out, my donations, change password and the title's 登录 all lead to the login
		// screen. Donation query opens without a login.
		for (int id : new int[] { R.id.tv_my_donation, R.id.tv_change_password, R.id.tv_title_right_text }) {
			opens(home, id, PersonalCenterLoginActivity.class);
		}
		opens(home, R.id.tv_donation_query, DonateQueryHomeActivity.class);
		login();
		controller.pause().resume();
		assertEquals("退出", right.getText() + "");
		opens(home, R.id.tv_change_password, PersonalCenterChangeActivity.class);
		Intent records = opens(home, R.id.tv_my_donation, DonateRecordListActivity.class);
		// The records screen receives the phone number and the donations bean. The test expects
		// the backend to hold two donations for 13800138000.
		assertEquals("13800138000", records.getStringExtra("phonenumber"));
		assertEquals(2, ((QueryDonationBean) records.getSerializableExtra("donations")).getDonationlist().size());
		right.performClick();
		// Text and state are compared in one string, so "登录false" means both the label and the
		// logout are checked.
		assertEquals("登录" + false, right.getText() + "" + UserInfoHolder.isLoggedIn());
	}

	/** Dialogs for an empty phone and password; the server checks; logged in afterwards; 注册 opens register. */
	@Test
	public void loginChecksAndLogsIn() {
		Activity login = open(PersonalCenterLoginActivity.class, null);
		opens(login, R.id.tv_title_right_text, PersonalCenterRegisterActivity.class);
		// Each step is a local check that returns at once. The third step needs the server, so it
		// is polled instead.
		assertEquals("请输入您的手机号码", form(login, R.id.btn_personal_center_login, LOGIN_FIELDS, "", ""));
		assertEquals("请输入您的登录密码", form(login, R.id.btn_personal_center_login, LOGIN_FIELDS, "13800138000", ""));
		submitLoginForm(login, "123456");
		TestBackend.waitFor(login::isFinishing);
		assertEquals("13800138000", UserInfoHolder.getPhoneNumber());
		assertEquals("phoneNumber=13800138000", backend.query("/app/login/log.do"));
	}

	/** A free phone, 否 then 是 in the confirm dialog, set-password, the server registers, home back to tab 0. */
	@Test
	public void registerSetsPassword() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		home.get().findViewById(R.id.ll_person_center).performClick();
		Activity register = open(PersonalCenterRegisterActivity.class, null);
		form(register, R.id.btn_personal_center_register_next, REGISTER_FIELDS, "13900139000");
		// The confirm dialog carries the phone number as its title. 否 closes it and starts
		// nothing.
		TestBackend.waitFor(() -> "是否您本人手机号码".equals(tips()));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("13900139000", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_title));
		confirm.findViewById(R.id.tv_dialog_cancle).performClick();
		assertFalse(confirm.isShowing());
		assertNull(shadowOf(register).getNextStartedActivity());
		register.findViewById(R.id.btn_personal_center_register_next).performClick();
		// The second confirm must be a new dialog object, because the first, already dismissed,
		// may still be the latest dialog with the same tips.
		TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && "是否您本人手机号码".equals(tips()));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
		Intent set = next(register, PersonalCenterPwdsetActivity.class);
		Activity pwdset = open(PersonalCenterPwdsetActivity.class, set);
		// Ticks the agreement box. Without it, set-password stops at the agreement dialog, as the
		// last passwordRules row shows.
		pwdset.findViewById(R.id.cb_personal_center_pwdset).performClick();
		form(pwdset, R.id.btn_personal_center_pwdset, PWDSET_FIELDS, "abcdef", "abcdef");
		TestBackend.waitFor(pwdset::isFinishing);
		assertEquals("abcdef", backend.password("13900139000"));
		assertEquals("phoneNumber=13900139000", backend.query("/app/login/reg.do"));
		// Robolectric does not route results between activities, so set-password's result is
		// handed to register by hand. Register then finishes, and home, once resumed, is back on
		// tab 0.
		shadowOf(register).receiveResult(set, shadowOf(pwdset).getResultCode(), null);
		assertTrue(register.isFinishing());
		home.pause().resume();
		assertEquals(0, ((ViewPager) home.get().findViewById(R.id.mViewPager)).getCurrentItem());
	}

	/** The server checks the old password and changes it; logged out and closed. */
	@Test
	public void changePassword() {
		login();
		Activity change = open(PersonalCenterChangeActivity.class, null);
		form(change, R.id.btn_personal_center_change, CHANGE_FIELDS, "123456", "abcdef", "abcdef");
		TestBackend.waitFor(change::isFinishing);
		// The new password is stored and the user is logged out, checked together as
		// "abcdeffalse".
		assertEquals("abcdef" + false, backend.password("13800138000") + UserInfoHolder.isLoggedIn());
		assertEquals("phoneNumber=13800138000", backend.query("/app/login/resetPassword.do"));
	}

	/** The password rules of set-password (register) and of change password, each told in a dialog. */
	@Test
	public void passwordRules() {
		// Each row is the expected tips followed by the field texts, run in order on one screen.
		// The last row meets every rule except the agreement box, which is left unticked.
		check(open(PersonalCenterPwdsetActivity.class, null), R.id.btn_personal_center_pwdset, PWDSET_FIELDS, new String[][] {
				{ "请输入密码", "", "" }, { "密码长度必须大于或者等于6", "12345", "" }, { "请确认密码", "123456", "" },
				{ "两次密码不一致，请确认后重新输入", "123456", "123457" }, { "请阅读并同意用户协议", "123456", "123456" } });
		// Locally the old password only has to be non-empty, here "1"; the server checks its
		// value.
		check(open(PersonalCenterChangeActivity.class, null), R.id.btn_personal_center_change, CHANGE_FIELDS, new String[][] {
				{ "请输入您的原密码", "", "", "" }, { "请输入您的新密码", "1", "", "" }, { "密码长度必须大于或者等于6", "1", "12345", "" },
				{ "请再次输入您的登录密码", "1", "123456", "" }, { "您两次输入的密码不一致，请确认后再输入", "1", "123456", "123457" } });
	}

	/** A server answer other than 1000 on a form shows the server's remark in a dialog, an error page the busy text. */
	@Test
	public void serverRefusalShowsRemarkAndNoNetworkToasts() {
		// The order matters. Wrong password, then a registered phone, then an HTML body passed
		// straight to RegisterCallBack. Then a wrong old password that leaves 123456 stored. Last,
		// the stopped backend gives a toast instead of a dialog.
		submitLoginForm(open(PersonalCenterLoginActivity.class, null), "654321");
		TestBackend.waitFor(() -> "手机号码或密码错误".equals(tips()));
		form(open(PersonalCenterRegisterActivity.class, null), R.id.btn_personal_center_register_next, REGISTER_FIELDS, "13800138000");
		TestBackend.waitFor(() -> "该手机号码已注册".equals(tips()));
		PersonalCenterRegisterActivity register = (PersonalCenterRegisterActivity) open(PersonalCenterRegisterActivity.class, null);
		// Calling onSuccess directly with a non-JSON body reaches the busy-text branch without a
		// server. The tips are read right after the call.
		new RegisterCallBack((PersonalCenterRegisterFragment) register.getSupportFragmentManager()
				.findFragmentById(R.id.fragmentContainer)).onSuccess(new ResponseInfo<String>("<html>502 Bad Gateway</html>"));
		assertEquals("服务器忙，请稍后再试！", tips());
		login();
		form(open(PersonalCenterChangeActivity.class, null), R.id.btn_personal_center_change, CHANGE_FIELDS, "654321", "abcdef", "abcdef");
		TestBackend.waitFor(() -> "原密码错误".equals(tips()));
		assertEquals("123456", backend.password("13800138000"));
		backend.stop();
		submitLoginForm(open(PersonalCenterLoginActivity.class, null), "123456");
		TestBackend.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void login() {
		submitLoginForm(open(PersonalCenterLoginActivity.class, null), "123456");
		TestBackend.waitFor(UserInfoHolder::isLoggedIn);
	}

	/** Logs 13800138000 in with that password, a user's pause after the last tap, so that it is no fast tap. */
	private static void submitLoginForm(Activity login, String password) {
		// An interrupted sleep fails the test instead of submitting early.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		form(login, R.id.btn_personal_center_login, LOGIN_FIELDS, "13800138000", password);
	}

	/**
	 * copyOfRange drops c[0], the expected tips, and leaves the field texts. For example,
	 * {"请确认密码", "123456", ""} fills "123456" and "".
	 */
	private static void check(Activity a, int button, int[] ids, String[][] cases) {
		for (String[] c : cases) {
			assertEquals(c[0], form(a, button, ids, java.util.Arrays.copyOfRange(c, 1, c.length)));
		}
	}

	/** Fills the fields, clicks the button and returns the tips of the latest dialog. */
	private static String form(Activity a, int button, int[] ids, String... texts) {
		for (int i = 0; i < ids.length; i++) {
			((TextView) a.findViewById(ids[i])).setText(texts[i]);
		}
		a.findViewById(button).performClick();
		return tips();
	}

	/**
	 * Returns "" until any dialog exists, so waits on tips() keep polling. A dialog that is
	 * already dismissed still counts as the latest.
	 */
	private static String tips() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? "" : text(dialog.getWindow().getDecorView(), R.id.tv_dialog_tips);
	}
}
