package com.pellevel.qizhijijin.module.donate.query.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.pellevel.qizhijijin.module.donate.query.activity.*;
import com.pellevel.qizhijijin.module.personalcenter.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonateQueryTest {

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	/** The phone's records from the server, newest first; a record opens its details. */
	@Test
	public void queryListsRecordsAndOpensDetails() {
		Activity query = open(DonateQueryHomeActivity.class, null);
		((TextView) query.findViewById(R.id.et_phone)).setText("13800138000");
		Activity list = open(DonateRecordListActivity.class, opens(query, R.id.btn_ok, DonateRecordListActivity.class));
		ListView rows = list.findViewById(android.R.id.list);
		assertEquals(2, rows.getCount());
		assertEquals("2024-03-12 15:20:00￥10.5支付宝捐助失败", row(rows.getChildAt(0)));
		View details = open(DonateDetailsActivity.class, opens(list, R.id.rl_item_donate_record, DonateDetailsActivity.class))
				.getWindow().getDecorView();
		assertEquals("QZ202403121520000002￥10.5", text(details, R.id.tv_order) + text(details, R.id.tv_sum));
	}

	/** The record list: ￥amount/100, pay type, status text and colour for statuses 1-4, newest first. */
	@Test
	public void recordListShowsAmountTypeAndStatus() {
		// The amounts are in cents: 12345 shows as 123.45, 100 as 1, 5 as 0.05 and 1050 as 10.5.
		// Rows appear in reverse JSON order, so the 1050 record comes first.
		Intent donations = new Intent().putExtra("donations", new Gson().fromJson("{donationlist:[{amount:12345,payby:1,status:1},"
				+ "{amount:100,payby:2,status:2},{amount:5,payby:1,status:3},{amount:1050,payby:2,status:4}]}", QueryDonationBean.class));
		ListView rows = open(DonateRecordListActivity.class, donations).findViewById(android.R.id.list);
		String[] shown = { "￥10.5支付宝未捐助", "￥0.05微信支付捐助中", "￥1支付宝捐助失败", "￥123.45微信支付捐助成功" };
		// Status 1 shows green and status 2 red; statuses 3 and 4 share the grey.
		int[] colours = { 0xFF999999, 0xFF999999, 0xFFE53935, 0xFF2BA245 };
		for (int i = 0; i < 4; i++) {
			assertEquals(shown[i], row(rows.getChildAt(i)));
			assertEquals(colours[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_state)).getCurrentTextColor());
		}
	}

	/** An error page for an answer shows the busy text; a record's shown date is its time without the offset. */
	@Test
	public void errorPageShowsBusyAndDateDropsOffset() {
		DonateQueryHomeActivity query = (DonateQueryHomeActivity) open(DonateQueryHomeActivity.class, null);
		new DonateQueryCallback((DonateQueryHomeFragment) query.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
				.onSuccess(new ResponseInfo<String>("<html>502 Bad Gateway</html>"));
		assertEquals("服务器忙，请稍后再试！", ShadowToast.getTextOfLatestToast());
		DonateRecord record = new DonateRecord();
		// The shown date is created_at with its trailing offset removed.
		record.created_at = "2024-01-05 10:30:00+08:00";
		assertEquals("2024-01-05 10:30:00", record.getShowDate());
	}

	/** The phone rule of the query, login, register and donation forms: mobile and landline pass, a bad one toasts. */
	@Test
	public void phoneRuleOfFourForms() {
		Activity donate = open(DonateHomeActivity.class, null);
		((TextView) donate.findViewById(R.id.et_sum)).setText("1");
		Object[][] forms = { { open(DonateQueryHomeActivity.class, null), R.id.et_phone, R.id.btn_ok },
				{ open(PersonalCenterLoginActivity.class, null), R.id.et_personal_center_login_name, R.id.btn_personal_center_login },
				{ open(PersonalCenterRegisterActivity.class, null), R.id.et_personal_center_register_phone,
						R.id.btn_personal_center_register_next },
				{ donate, R.id.et_phone, R.id.btn_ok } };
		for (Object[] form : forms) {
			// An 11-digit mobile and a dashed landline pass; the 10-digit number must fail.
			for (String phone : new String[] { "13800138000", "010-12345678", "1380013800" }) {
				Activity a = (Activity) form[0];
				// Clears earlier toasts, so only the toast from this click is checked.
				ShadowToast.reset();
				((TextView) a.findViewById((Integer) form[1])).setText(phone);
				a.findViewById((Integer) form[2]).performClick();
				// The message names the phone and the activity, so a failing case can be
				// identified. A toast is expected exactly when the number has 10 characters.
				assertEquals(phone + " " + a, phone.length() == 10, "请输入正确的联系电话".equals(ShadowToast.getTextOfLatestToast()));
			}
		}
	}

	private static String row(View row) {
		return text(row, R.id.tv_time) + text(row, R.id.tv_sum) + text(row, R.id.tv_type) + text(row, R.id.tv_state);
	}

	public static Activity open(Class<? extends Activity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static String text(View root, int id) {
		View view = root.findViewById(id);
		// Returns "" for a missing view, so rows without a given field still compare as plain
		// strings.
		return view == null ? "" : ((TextView) view).getText() + "";
	}

	/** Clicks the view and returns the intent of the screen it opens, at once or on the server's answer. */
	public static Intent opens(Activity a, int id, Class<?> screen) {
		a.findViewById(id).performClick();
		return next(a, screen);
	}

	/**
	 * Waits for the started intent and asserts it targets the expected screen before returning it.
	 */
	public static Intent next(Activity a, Class<?> screen) {
		Intent next = TestBackend.next(a);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
