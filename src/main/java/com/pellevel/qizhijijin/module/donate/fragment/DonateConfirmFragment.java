/*
 * Shows the donation details passed in by DonateConfirmActivity and starts payment when the user
 * confirms. The record's pay type chooses the route: WeChat sends order data through
 * createPayOrder with CreatePayOrderCallback, and launchWechatPay turns such a reply into a WeChat
 * pay request. Type 2 posts to the Tenpay init endpoint through initTenPay with
 * PaymentLinkCallback. PaymentResultClickListener calls confirmDonation when a payment status code
 * is 0.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.CreatePayOrderBean;
import com.pellevel.qizhijijin.bean.DonateRecord;
import com.pellevel.qizhijijin.field.StaticField;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;
import com.pellevel.qizhijijin.utils.BitmapUtilsHelper;
import com.pellevel.qizhijijin.utils.FastClickChecker;
import com.pellevel.qizhijijin.utils.HttpRequestHelper;
import com.pellevel.qizhijijin.utils.Logger;
import com.pellevel.qizhijijin.utils.UserInfoHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tenpay.android.service.TenpayServiceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DonateConfirmFragment extends BaseFragment {
  private final String TAG = "DonateConfirmFragment";

  String orderNo;
  private String flowOrder;
  boolean paySuccess;
  DonateRecord donateRecord;

  /** 微信API */
  private IWXAPI wxApi;
  private int payType;
  TenpayServiceHelper tenpayHelper;

  public static final int MSG_PAY_RESULT = 100; // 支付结果

  protected Handler handler = new PaymentResultHandler(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity.setTitleBarTitleText(R.string.donate_confirm);
    inflateRootView(inflater, container, R.layout.fragment_donate_confirm);

    // Both keys must match what DonateConfirmActivity puts in the Bundle, and donateRecord is
    // dereferenced right away, so the "pay_model" argument must not be null.
    flowOrder = getArguments().getString("Floworder");
    donateRecord = (DonateRecord) getArguments().getSerializable("pay_model");
    payType = donateRecord.getPayType();
    // wxApi is created only for the WeChat type, and onClick uses it only in the branch for that
    // same payType, which is fixed here.
    if (payType == StaticField.PayType.WECHAT) {
      initWechatApi();
    }

    setTextViewText(R.id.tv_type, donateRecord.typeName);
    setTextViewText(R.id.tv_sum, "￥" + donateRecord.amount);
    setTextViewText(R.id.tv_donate_people, donateRecord.donor_name);
    // An 11-character phone is split 3-4-4, so 12345678901 shows as 123-4567-8901, and any other
    // length is shown as entered.
    if (donateRecord.donor_phone.length() == 11) {
      setTextViewText(R.id.tv_phone, donateRecord.donor_phone.substring(0, 3) + "-"
          + donateRecord.donor_phone.substring(3, 7) + "-"
          + donateRecord.donor_phone.substring(7, 11));
    } else {
      setTextViewText(R.id.tv_phone, donateRecord.donor_phone);
    }
    setTextViewText(R.id.tv_leave_word, donateRecord.donnor_message);
    findClickableView(R.id.btn_ok);
    return rootView;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_ok:
        // Rapid repeated taps get a toast instead of starting a second payment request.
        if (FastClickChecker.isFastClick()) {
          showToast("正在准备支付，谢谢您的爱心捐助");
          return;
        }

        switch (payType) {
          case StaticField.PayType.WECHAT:
            // 判断是否支持微信支付
            if (wxApi.getWXAppSupportAPI() < 570425345) {
              showToast("您的微信版本不支持捐助，请升级微信");
            } else {
              submitWechatOrder();
            }
            break;
          // 2 is the value DonateHomeFragment stores when the Tenpay radio button is checked.
          case 2:
            initTenPay();
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }

  }

  /**
   * 提交微信支付订单
   */
  private void submitWechatOrder() {
    // The order number from the arguments is the billing number, the amount is still the record's
    // yuan string, and payment_method "1" selects WeChat App pay as documented on createPayOrder.
    Logger.d("客户端IP", BitmapUtilsHelper.getLocalIpAddress());
    // 创建微信订单
    createPayOrder(flowOrder, "晨光爱心", donateRecord.amount, "1", BitmapUtilsHelper.getLocalIpAddress(),
        UserInfoHolder.getPhoneNumber());
  }


  /**
   * 请求创建订单
   * 
   * @param sp_billno 产品单号
   * @param desc 交易说明
   * @param total_fee 交易金额
   * @param payment_method 支付方式：1微信App支付
   * @param spbill_create_ip 用户ip地址
   * @param pay_phone 用户手机号
   */
  private void createPayOrder(String sp_billno, String desc, String total_fee,
      String payment_method, String spbill_create_ip, String pay_phone) {

    activity.showLoading();

    // Converts the yuan string to whole cents, so "12.34" gives 1234. Rounding matters because
    // 0.29 * 100 evaluates to 28.999999999999996, which a plain cast would cut to 28. The string
    // must parse as a number, or Double.valueOf throws.
    int money = (int) Math.round(Double.valueOf(total_fee) * 100);
    RequestParams params = new RequestParams();
    params.addQueryStringParameter("sp_billno", sp_billno);
    params.addQueryStringParameter("desc", desc);
    params.addQueryStringParameter("total_fee", money + "");
    params.addQueryStringParameter("payment_method", payment_method);
    params.addQueryStringParameter("spbill_create_ip", spbill_create_ip);
    params.addQueryStringParameter("pay_phone", pay_phone);
    Logger.logUrl("CREATE_PAY_ORDER", "http://donate.example/fund/payment/createPayOrder.do", params);

    HttpRequestHelper.get("http://donate.example/fund/payment/createPayOrder.do", params,
        new CreatePayOrderCallback(this));
  }

  /**
   * Copies the prepay fields from the server's reply into a PayReq unchanged, including the
   * server-provided sign. getMap() must be non-null, and packageValue is the fixed "Sign=WXPay"
   * value.
   */
  void launchWechatPay(CreatePayOrderBean bean) {
    PayReq req = new PayReq();
    req.appId = bean.getMap().getAppid();
    req.partnerId = bean.getMap().getPartnerid();
    req.prepayId = bean.getMap().getPrepayid();
    req.nonceStr = bean.getMap().getNoncestr();
    req.timeStamp = bean.getMap().getTimestamp();
    req.packageValue = "Sign=WXPay";
    req.sign = bean.getMap().getSign();

    Logger.d("调起支付的package串", req.packageValue);
    // wxApi must already have been set up by initWechatApi, which happens only for the WeChat pay
    // type.
    wxApi.sendReq(req);
  }

  private void initWechatApi() {
    wxApi = WXAPIFactory.createWXAPI(getActivity(), StaticField.WeiXin.APP_ID);
    wxApi.registerApp(StaticField.WeiXin.APP_ID);
  }

  private void initTenPay() {
    activity.showLoading();
    RequestParams params = new RequestParams();
    params.addQueryStringParameter("sp_billno", flowOrder);
    params.addQueryStringParameter(
        "desc",
        (TextUtils.isEmpty(donateRecord.donnor_message) ? "晨光慈善" : donateRecord.donnor_message));
    // Unlike createPayOrder, total_fee here is the record's amount string as stored, without
    // conversion to cents.
    params.addQueryStringParameter("total_fee", donateRecord.amount);
    String url = "";
    // Joins the params as name=value pairs separated by "&" only for the log line, while the
    // request itself sends params.
    for (int i = 0; i < params.getQueryStringParams().size(); i++) {
      if (i != 0) {
        url = url + "&";
      }
      url =
          url + params.getQueryStringParams().get(i).getName() + "="
              + params.getQueryStringParams().get(i).getValue();
    }
    Logger.i(TAG, "财付通支付接口初始化接口 = http://donate.example/fund/payment/initTenPayInter.do?" + url);
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, "http://donate.example/fund/payment/initTenPayInter.do", params,
        new PaymentLinkCallback(this));
  }

  /**
   * Posts the record's fields as a donation confirmation and is called by
   * PaymentResultClickListener when the payment status code is 0.
   */
  final void confirmDonation() {
    RequestParams params = new RequestParams();
    params.addQueryStringParameter("payby", donateRecord.payby);
    params.addQueryStringParameter("amount", donateRecord.amount);
    params.addQueryStringParameter("donor_name", donateRecord.donor_name);
    params.addQueryStringParameter("donor_phone", donateRecord.donor_phone);
    params.addQueryStringParameter("donnor_message", donateRecord.donnor_message);

    Logger.i(TAG, "捐助确认接口 = http://qa-api.example/fund_api/confirmDonation" + params.toString());
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(HttpRequest.HttpMethod.POST, "http://qa-api.example/fund_api/confirmDonation", params,
        new ConfirmDonationCallback(this));
  }

  @SuppressLint("SimpleDateFormat")
  public static String getCurrentTime() {
    // Creating a formatter on each call avoids sharing a SimpleDateFormat, which is not
    // thread-safe, between callers.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    return sdf.format(new Date(System.currentTimeMillis()));
  }
}
