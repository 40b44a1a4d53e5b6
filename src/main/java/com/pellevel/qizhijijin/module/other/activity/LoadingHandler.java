/*
 * Runs the loading dialog for a BaseActivity and keeps its dialog, timer and dot step on that
 * activity, while the three dot views are held here. Message 2 builds a non-cancelable dialog,
 * shows it and starts the dot timer. Message 3 cancels the timer, resets the step and dismisses
 * the dialog. Message 4 advances the dots, and messages 0 and 1 set the network flag.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;

class LoadingHandler extends Handler {
	final BaseActivity activity;

	LoadingHandler(BaseActivity activity) {
		this.activity = activity;
	}

	private TextView dot1, dot2, dot3;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示进度对话框
		case 2:
			// 创建对话框
			if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
				activity.loadingDialog = null;
			}
			if (activity.loadingDialog == null) {
				activity.loadingDialog = new Dialog(activity, R.style.dialog);
				// 内容
				activity.loadingDialog.setContentView(R.layout.view_alert_progress);
				// 对话框不能被用户取消
				activity.loadingDialog.setCancelable(false);
				// 显示对话框
				activity.loadingDialog.show();
				// 设置对话框视图
				dot1 = (TextView) activity.loadingDialog.findViewById(R.id.tv_alert_progress_dot1);
				dot2 = (TextView) activity.loadingDialog.findViewById(R.id.tv_alert_progress_dot2);
				dot3 = (TextView) activity.loadingDialog.findViewById(R.id.tv_alert_progress_dot3);

				// 开始动画
				activity.startLoadingAnimation();

			}

			break;

		// 隐藏进度对话框
		case 3:
			// 停止动画
			if (activity.loadingTimer != null) {
				activity.loadingTimer.cancel();
				activity.loadingTimer = null;
				activity.loadingDotStep = 0;
			}
			// 隐藏对话框
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			} else {
				activity.loadingDialog = null;
			}
			break;

		// 点到点动画更新
		case 4:
			// Ticks can arrive after the activity is destroyed or before the dot views are found,
			// and these are skipped.
			if (activity.destroyed || dot1 == null || dot2 == null || dot3 == null) {
				break;
			}

			// The step is increased before the modulo. Tick 1 gives step 1 and two dots, tick 2
			// gives three dots, and tick 3 gives step 3 and one dot, then the cycle repeats.
			if (++activity.loadingDotStep % 3 == 0) { // 1
				dot1.setVisibility(View.VISIBLE);
				dot2.setVisibility(View.INVISIBLE);
				dot3.setVisibility(View.INVISIBLE);
			} else if (activity.loadingDotStep % 3 == 1) { // 2
				dot1.setVisibility(View.VISIBLE);
				dot2.setVisibility(View.VISIBLE);
				dot3.setVisibility(View.INVISIBLE);
			} else { // 3
				dot1.setVisibility(View.VISIBLE);
				dot2.setVisibility(View.VISIBLE);
				dot3.setVisibility(View.VISIBLE);
			}

			break;

		// 网络没有链接
		case 1:
			activity.isHasNet = false;
			break;

		// 网络已经链接
		case 0:
			activity.isHasNet = true;
			break;
		default:
			break;
		}
	}
}
