package com.pellevel.qizhijijin.module.donate.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.http.ResponseInfo;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.TestBackend;
import com.pellevel.qizhijijin.module.donate.activity.DonateConfirmActivity;
import com.pellevel.qizhijijin.module.donate.activity.DonateHomeActivity;
import com.pellevel.qizhijijin.module.donate.activity.DonateProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DonateHomeFragmentTest {
	static final String PHONE = "13912345678";

	/** The donation form filled in and agreed, pay type by its radio button, not yet submitted. */
	static DonateHomeActivity fill(String sum, int payButton) {
		DonateHomeActivity form = Robolectric.buildActivity(DonateHomeActivity.class).setup().get();
		text(form, R.id.et_sum).setText(sum);
		text(form, R.id.et_phone).setText(PHONE);
		text(form, R.id.et_donate_people).setText("张三");
		text(form, R.id.et_leave_word).setText("加油");
		form.findViewById(payButton).performClick();
		((CheckBox) form.findViewById(R.id.cb_agree_protocol)).setChecked(true);
		return form;
	}

	static TextView text(Activity a, int id) {
		return a.findViewById(id);
	}


	/** Amount, phone and agreement checks, the agreement text; submit stores the order and opens confirm. */
	@Test
	public void formChecksThenServerCreatesOrder() throws Exception {
		BackendStandIn backend = TestBackend.start();
		// The empty sum is checked first, so this submit stops at the amount toast.
		DonateHomeActivity form = fill("", R.id.rb_wechat_pay);
		form.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入捐助金额", ShadowToast.getTextOfLatestToast());
		// The sum becomes valid and the phone too short ("12345"), so the phone toast comes next.
		text(form, R.id.et_sum).setText("19.99");
		text(form, R.id.et_phone).setText("12345");
		form.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
		text(form, R.id.et_phone).setText(PHONE);
		// fill left the box checked, so this click unticks it and the agreement toast follows.
		form.findViewById(R.id.cb_agree_protocol).performClick();
		form.findViewById(R.id.btn_ok).performClick();
		assertEquals("请同意并接受《晨光慈善用户协议》", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.tv_agree_protocol).performClick();
		Activity protocol = Robolectric.buildActivity(DonateProtocolActivity.class, TestBackend.next(form)).setup().get();
		assertTrue(text(protocol, R.id.tv_protocol).getText().toString().startsWith("晨光慈善用户协议"));
		// Ticks the box again, so this submit passes every check.
		form.findViewById(R.id.cb_agree_protocol).performClick();
		form.findViewById(R.id.btn_ok).performClick();
		Intent confirm = TestBackend.next(form);
		assertEquals(DonateConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		JsonObject order = backend.donations(PHONE).get(0);
		// The server stores the amount in cents: 19.99 becomes 1999. payby 1 matches the
		// rb_wechat_pay button.
		assertEquals("1999 1 张三 加油", order.get("amount").getAsString() + " " + order.get("payby").getAsString() + " "
				+ order.get("donor_name").getAsString() + " " + order.get("donor_message").getAsString());
		assertEquals(order.get("flow_sn").getAsString(), confirm.getStringExtra("Floworder"));
	}

	/** A server answer other than 1000 shows its remark in a dialog, an empty answer the busy text. */
	@Test
	public void serverRefusalShowsItsRemark() throws Exception {
		TestBackend.start();
		DonateHomeActivity form = fill("0", R.id.rb_wechat_pay);
		form.findViewById(R.id.btn_ok).performClick();
		TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips) != null);
		assertEquals("捐助金额或支付方式不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips)).getText().toString());
		// An empty answer body, fed straight into the callback, produces the busy text.
		new GetDonationCallback((DonateHomeFragment) form.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
				.onSuccess(new ResponseInfo<String>(""));
		assertEquals("服务器忙，请稍后再试！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips)).getText().toString());
	}
}
