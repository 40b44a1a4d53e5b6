/*
 * Collects the donation amount, contact phone, optional donor name and message, and the pay type,
 * then posts them to create a donation order. Tapping OK runs the amount check, the phone check
 * and the agreement check in that order, stopping at the first failure with a toast. Only then
 * does submitDonation post the form, and GetDonationCallback handles the reply. The agreement link
 * opens DonateProtocolActivity, and the radio group keeps payType current.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.donate.activity.DonateProtocolActivity;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.pellevel.qizhijijin.view.SumInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DonateHomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

  private final String TAG = "DonateHomeFragment";

  @ViewInject(R.id.et_sum) SumInputEditText sumInput;
  @ViewInject(R.id.et_phone) EditText phoneInput;
  @ViewInject(R.id.et_donate_people) EditText donorNameInput;
  @ViewInject(R.id.et_leave_word) EditText messageInput;
  @ViewInject(R.id.cb_agree_protocol) private CheckBox agreeCheckBox;
  @ViewInject(R.id.tv_agree_protocol) private TextView protocolLink;

  /**
   * Set to 1 by the constructor. onCheckedChanged sets 2 for the Tenpay button and 1 for any
   * other.
   */
  int payType;

  public DonateHomeFragment() {
    payType = 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity.setTitleBarTitleText(R.string.i_want_to_donate);
    inflateRootView(inflater, container, R.layout.fragment_donate_home);
    // Injection must run before setupProtocolLink, which uses the injected protocolLink, because
    // the annotated fields are null until then.
    ViewUtils.inject(this, rootView);
    ((RadioGroup) rootView.findViewById(R.id.rg_pay_type)).setOnCheckedChangeListener(this);
    setupProtocolLink();
    return rootView;
  }

  private void setupProtocolLink() {
    // Underlines the agreement text so it reads as a link, and anti-aliasing keeps the underlined
    // glyphs smooth.
    protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    protocolLink.getPaint().setAntiAlias(true);
    findClickableView(R.id.btn_ok);
    findClickableView(R.id.tv_agree_protocol);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_ok:
        if (!checkAmount(sumInput.getText()+"")) {
          return;
        }
        if (!checkPhone(phoneInput.getText()+"")) {
          return;
        }
        if(!agreeCheckBox.isChecked()){
          showToast("请同意并接受" + "《" + "晨光慈善用户协议" + "》");
          return;
        }
        submitDonation();
        break;
      case R.id.tv_agree_protocol:
        Intent intent = new Intent(activity,DonateProtocolActivity.class);
        startActivity(intent);
        break;
      default:
        break;
    }

  }

  /**
   * Rejects only empty input and a lone "." and lets everything else through. The lone dot matters
   * because Double.valueOf(".") would throw in submitDonation.
   */
  private boolean checkAmount(String amount) {
    boolean result = false;
    if (TextUtils.isEmpty(amount)) {
      showToast("请输入捐助金额");
    } else if (amount.equals(".")) {
      showToast("请输入正确的金额");
    } else {
      result = true;
    }
    return result;
  }

  private boolean checkPhone(String phone) {
    boolean result = false;
    if (TextUtils.isEmpty(phone)) {
      showToast("请输入您的联系电话");
    } else {
      // matches() needs the whole input to fit one branch. One branch is 1 followed by exactly 10
      // digits. The other is an optional +digits prefix, an optional 3- or 4-digit area code with
      // a hyphen, and 7 or 8 digits. So "010-12345678" passes and "12345" fails.
      String phoneRegex = "(^1\\d{10})|((\\+\\d+)?(\\d{3,4}\\-)?\\d{7,8}$)";
      Pattern pattern = Pattern.compile(phoneRegex);
      Matcher matcher = pattern.matcher(phone);
      result = matcher.matches();
      if (!result) {
        showToast("请输入正确的联系电话");
      }
    }
    return result;
  }

  /**
   * 生成订单
   */
  private void submitDonation() {
    activity.showLoading();

    RequestParams params = new RequestParams();
    // The amount goes to the server in cents, so "5.5" becomes 550, and Math.round keeps a value
    // like 0.29 from dropping to 28.
    int money = (int) Math.round(Double.valueOf(sumInput.getText().toString()) * 100);
    params.addQueryStringParameter("payby", payType + "");
    params.addQueryStringParameter("amount", money + "");
    // An empty name or message falls back to a fixed default, so neither is sent blank.
    params.addQueryStringParameter("donor_name", (TextUtils.isEmpty(donorNameInput.getText().toString()) ? "匿名" : donorNameInput.getText().toString()));
    // pay_phone is the stored user's number, while donor_phone below is the number typed on this
    // form.
    params.addQueryStringParameter("pay_phone", UserInfoHolder.getPhoneNumber());
    params.addQueryStringParameter("donor_message", (TextUtils.isEmpty(messageInput.getText().toString()) ? "晨光爱心" : messageInput.getText().toString()));
    params.addQueryStringParameter("donadesc", "晨光爱心");
    params.addQueryStringParameter("donor_phone", phoneInput.getText().toString());

    // Joins the params as name=value pairs separated by "&" only for the log line.
    String url = "";
    for (int i = 0; i < params.getQueryStringParams().size(); i++) {
      if (i != 0) {
        url = url + "&";
      }
      url = url + params.getQueryStringParams().get(i).getName() + "=" + params.getQueryStringParams().get(i).getValue();
    }
    Logger.i(TAG, "捐助订单生成接口 = http://donate.example/fund/donation/insertDonationInfo.do?" + url);
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, "http://donate.example/fund/donation/insertDonationInfo.do", params,
        new GetDonationCallback(this));
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    payType = checkedId == R.id.rb_tenpay ? 2 : 1;
  }
}
