package com.pellevel.qizhijijin.module.donate.fragment;

import static com.pellevel.qizhijijin.module.donate.fragment.DonateHomeFragmentTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.http.ResponseInfo;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.module.donate.activity.DonateConfirmActivity;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.pellevel.qizhijijin.module.donate.activity.DonateResultActivity;
import com.pellevel.qizhijijin.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DonateConfirmFragmentTest {
	/**
	 * Set by confirm(), so tests can later check whether the form activity is finishing.
	 */
	private DonateHomeActivity form;

	@After
	public void unpaid() {
		// Without this reset, a paid result set by one test would carry over into the next test's
		// payment.
		WXAPIFactory.setPayResult(false);
		TenpayServiceHelper.setPayResult(false);
	}

	/** The confirm screen that the submitted form (12.5 by the given pay type) opens. */
	private Activity confirm(int payButton) throws Exception {
		form = DonateHomeFragmentTest.fill("12.5", payButton);
		form.findViewById(R.id.btn_ok).performClick();
		Activity confirm = Robolectric.buildActivity(DonateConfirmActivity.class, TestBackend.next(form)).setup().get();
		Thread.sleep(500); // so that the first OK is no fast tap
		return confirm;
	}

	/**
	 * Joins the views' texts with single spaces; trim removes the trailing one.
	 */
	private static String shown(Activity a, int... ids) {
		String s = "";
		for (int id : ids) {
			s += ((TextView) a.findViewById(id)).getText() + " ";
		}
		return s.trim();
	}

	/**
	 * Taps OK, then waits on the looper until the Tenpay flow has shown its alert dialog.
	 */
	private static AlertDialog payByTenpay(Activity confirm) {
		confirm.findViewById(R.id.btn_ok).performClick();
		TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Runs the tasks now due, so posted finish and close work takes effect before the assertions.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The order shown, a fast second tap, WeChat pays, the success screen; its OK closes the donate screens. */
	@Test
	public void confirmThenWechatPaidShowsSuccess() throws Exception {
		BackendStandIn backend = TestBackend.start();
		Activity confirm = confirm(R.id.rb_wechat_pay);
		assertEquals("微信支付 ￥12.5 张三 139-1234-5678 加油",
				shown(confirm, R.id.tv_type, R.id.tv_sum, R.id.tv_donate_people, R.id.tv_phone, R.id.tv_leave_word));
		WXAPIFactory.setPayResult(true);
		// The second tap comes 20 ms after the first. The toast asserted next is the one shown by
		// these taps.
		confirm.findViewById(R.id.btn_ok).performClick();
		Thread.sleep(20);
		confirm.findViewById(R.id.btn_ok).performClick();
		assertEquals("正在准备支付，谢谢您的爱心捐助", ShadowToast.getTextOfLatestToast());
		Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, TestBackend.next(confirm)).setup().get();
		JsonObject order = backend.donations(PHONE).get(0);
		assertTrue(order.has("prepayid"));
		// The time must read as four-digit year, two-digit month and day, then hours and minutes.
		assertTrue(shown(result, R.id.tv_time).matches("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
		assertEquals(order.get("flow_sn").getAsString(), shown(result, R.id.tv_order));
		result.findViewById(R.id.btn_ok).performClick();
		idle();
		assertTrue(form.isFinishing() && confirm.isFinishing() && result.isFinishing());
	}

	/** WeChat unpaid: the fail screen and its dialog; 重新捐助 closes all but the form. */
	@Test
	public void wechatUnpaidShowsFail() throws Exception {
		TestBackend.start();
		Activity confirm = confirm(R.id.rb_wechat_pay);
		confirm.findViewById(R.id.btn_ok).performClick();
		Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, TestBackend.next(confirm)).setup().get();
		assertEquals("您取消了微信支付，谢谢您的使用",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
		// Afterward confirm and result finish while the form stays open for a new attempt.
		result.findViewById(R.id.btn_readd).performClick();
		idle();
		assertTrue(confirm.isFinishing() && result.isFinishing() && !form.isFinishing());
	}

	/** 财付通 pays with the server's token; paid, OK confirms the donation and opens the result. */
	@Test
	public void tenpayPaidConfirmsDonation() throws Exception {
		BackendStandIn backend = TestBackend.start();
		Activity confirm = confirm(R.id.rb_tenpay);
		assertEquals("财付通", shown(confirm, R.id.tv_type));
		TenpayServiceHelper.setPayResult(true);
		AlertDialog dialog = payByTenpay(confirm);
		assertEquals("捐助成功", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity result = Robolectric.buildActivity(DonateResultActivity.class, TestBackend.next(confirm)).setup().get();
		JsonObject order = backend.donations(PHONE).get(0);
		// Expected values: payby 2 for the Tenpay button, status 1 once confirmed, and a
		// 32-character token_id.
		assertEquals("2 1 32", order.get("payby").getAsString() + " " + order.get("status").getAsString() + " "
				+ order.get("token_id").getAsString().length());
		assertEquals(order.get("flow_sn").getAsString(), shown(result, R.id.tv_order));
	}

	/** Tenpay paid, but the confirmation can't reach the server: a toast says so. */
	@Test
	public void tenpayConfirmationFailureIsShown() throws Exception {
		BackendStandIn backend = TestBackend.start();
		Activity confirm = confirm(R.id.rb_tenpay);
		TenpayServiceHelper.setPayResult(true);
		AlertDialog dialog = payByTenpay(confirm);
		backend.stop();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestBackend.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
		// No result screen may be started after the failed confirmation.
		assertNull(shadowOf(confirm).getNextStartedActivity());
	}

	/** Tenpay unpaid: the dialog's OK closes the donate screens; the donation stays open. */
	@Test
	public void tenpayUnpaidClosesDonateScreens() throws Exception {
		BackendStandIn backend = TestBackend.start();
		Activity confirm = confirm(R.id.rb_tenpay);
		AlertDialog dialog = payByTenpay(confirm);
		assertEquals("支付未完成", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(form.isFinishing() && confirm.isFinishing());
		// The stored order keeps status 3, since no confirmation was sent.
		assertEquals("3", backend.donations(PHONE).get(0).get("status").getAsString());
	}

	/** A phone of other than 11 digits is shown whole; a link without token_id or with a short token pays nothing. */
	@Test
	public void landlineShownWholeAndBadTokensRefused() {
		// Builds the confirm screen directly from a DonateRecord with a 12-character landline,
		// skipping the form.
		DonateConfirmActivity confirm = Robolectric.buildActivity(DonateConfirmActivity.class, new Intent()
				.putExtra("pay_model", new DonateRecord(2, "1", "", "010-12345678", "", "QZ1")).putExtra("Floworder", "QZ1"))
				.setup().get();
		assertEquals("010-12345678", shown(confirm, R.id.tv_phone));
		// The callback is fed answers by hand, so the link checks run with no server involved.
		PaymentLinkCallback callback = new PaymentLinkCallback(
				(DonateConfirmFragment) confirm.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
		// The link has no token_id, so nothing happens and no toast appears.
		callback.onSuccess(new ResponseInfo<String>("{'respCode':'1000','paymentlink':'http://tenpay.example/pay?id=1'}"));
		assertEquals(0, ShadowToast.shownToastCount());
		// The token here is 16 + 15 = 31 characters, one short of the 32 a paid order carries, so
		// it is refused with a toast.
		callback.onSuccess(new ResponseInfo<String>("{'respCode':'1000','paymentlink':'http://tenpay.example/pay?token_id="
				+ "0123456789abcdef0123456789abcde'}"));
		assertEquals("订单号为空或位数不对，请检查输入的订单号！", ShadowToast.getTextOfLatestToast());
		idle();
		// After idling there is still no pay dialog, so no payment was started.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
