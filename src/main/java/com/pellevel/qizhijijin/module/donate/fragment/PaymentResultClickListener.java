package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class PaymentResultClickListener implements DialogInterface.OnClickListener {

  private final String action;
  final PaymentResultHandler payHandler;

  PaymentResultClickListener(PaymentResultHandler payHandler, String action) {
    this.payHandler = payHandler;
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (Integer.parseInt(action)) {
      case 0:
        payHandler.fragment.confirmDonation();
        break;
      default:
        Intent intent2 = new Intent("root_closed_activity");
        intent2.putExtra("root_closed_activity_id", 1);
        payHandler.fragment.activity.sendBroadcast(intent2);
        break;
    }
  }
}
