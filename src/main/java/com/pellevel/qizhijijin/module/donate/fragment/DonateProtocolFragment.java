/*
 * Shows the donation user agreement, read from the qzjjyhxy.txt asset into a TextView when the
 * view is created.
 */
package com.pellevel.qizhijijin.module.donate.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.BaseFragment;

import java.io.IOException;
import java.io.InputStream;

public class DonateProtocolFragment extends BaseFragment{

  @ViewInject(R.id.tv_protocol) private TextView protocolText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    activity.setTitleBarTitleText("晨光慈善用户协议");
    inflateRootView(inflater, container, R.layout.fragment_donate_protocol);
    ViewUtils.inject(this, rootView);

    loadProtocolText();

    return rootView;
  }

  private void loadProtocolText() {
    String content = "";
    try {
      InputStream in = activity.getAssets().open("qzjjyhxy.txt");
      // The buffer is sized from available() and filled by one read, then decoded as GB2312, so
      // the asset must be stored in that encoding.
      int length = in.available();
      byte[] buffer = new byte[length];
      in.read(buffer);
      in.close();
      content = new String(buffer, "GB2312");
    } catch (IOException e) {
      // A read failure is rethrown unchecked, so view creation fails instead of showing an empty
      // agreement.
      throw new RuntimeException(e);
    }
    protocolText.setText(content);
  }

}
