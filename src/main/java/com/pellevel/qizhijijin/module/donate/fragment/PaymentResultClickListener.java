/*
 * Handles the button on the payment result dialog for the status code it was built with. Code 0
 * confirms the donation through the handler's fragment, and any other code broadcasts
 * "root_closed_activity" with id 1.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.content.DialogInterface;
import android.content.Intent;

class PaymentResultClickListener implements DialogInterface.OnClickListener {

  private final String statusCode;
  final PaymentResultHandler payHandler;

  PaymentResultClickListener(PaymentResultHandler payHandler, String statusCode) {
    this.payHandler = payHandler;
    this.statusCode = statusCode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Integer.parseInt throws NumberFormatException if the status code is not numeric.
    switch (Integer.parseInt(statusCode)) {
      case 0:
        payHandler.fragment.confirmDonation();
        break;
      default:
        Intent intent = new Intent("root_closed_activity");
        intent.putExtra("root_closed_activity_id", 1);
        payHandler.fragment.activity.sendBroadcast(intent);
        break;
    }
  }
}
