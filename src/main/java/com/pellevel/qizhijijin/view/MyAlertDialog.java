/*
 * Wraps a platform AlertDialog whose window content is swapped for a custom layout with one or two
 * buttons, a title and a tip, all looked up by id. Every constructor builds the dialog and shows
 * it at once, and only then sets the layout, so the custom content replaces what the AlertDialog
 * installs when shown. A button click reaches a caller's View listener, DismissListener when that
 * listener is null, or ClickForwarder, which adapts a DialogInterface listener. dismiss closes the
 * inner dialog.
 */
package com.pellevel.qizhijijin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;

public class MyAlertDialog{
	/**
	 * Package-visible so that ClickForwarder can dismiss this dialog and pass it to the caller's
	 * listener.
	 */
	AlertDialog dialog;
	
	private TextView titleView;
	private TextView tipsView;
	private TextView sureView;
	private TextView cancelView;
	
	/**
	 * Shows the two-button layout without setting any text or click listener on it.
	 */
	public MyAlertDialog(Context context){
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.view_alert_dialog_double);
		
		titleView = (TextView)window.findViewById(R.id.tv_dialog_title);
		tipsView = (TextView)window.findViewById(R.id.tv_dialog_tips);
		sureView = (TextView)window.findViewById(R.id.tv_dialog_sure);
		cancelView = (TextView)window.findViewById(R.id.tv_dialog_cancle);
	}
	
	/**
	 * Tip comes before title here, the reverse of the single-button constructors.
	 */
	public MyAlertDialog(Context context,String tip,String title,String sureText,String cancelText,View.OnClickListener sureListener,View.OnClickListener cancelListener){
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.view_alert_dialog_double);
		
		titleView = (TextView)window.findViewById(R.id.tv_dialog_title);
		titleView.setText(title);
		
		tipsView = (TextView)window.findViewById(R.id.tv_dialog_tips);
		tipsView.setText(tip);
		
		sureView = (TextView)window.findViewById(R.id.tv_dialog_sure);
		sureView.setText(sureText);
		// Tagging each button with this wrapper lets a caller's View listener reach the dialog
		// from the clicked view through getTag().
		sureView.setTag(this);
		
		cancelView = (TextView)window.findViewById(R.id.tv_dialog_cancle);
		cancelView.setText(cancelText);
		cancelView.setTag(this);
 		
		// A null listener is replaced by one that only dismisses, so the button still closes the
		// dialog.
		if(sureListener == null){
			sureListener = new DismissListener(this);
		}
		if(cancelListener == null){
			cancelListener = new DismissListener(this);
		}
 		
		sureView.setOnClickListener(sureListener);
		cancelView.setOnClickListener(cancelListener);
	}

	/**
	 * Neither listener is checked for null here, and ClickForwarder calls it on every click, so
	 * each must be non-null.
	 */
	public MyAlertDialog(Context context,String tip,String title,String sureText,String cancelText,DialogInterface.OnClickListener sureListener,DialogInterface.OnClickListener cancelListener){
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.view_alert_dialog_double);
		
		titleView = (TextView)window.findViewById(R.id.tv_dialog_title);
		titleView.setText(title);
		
		tipsView = (TextView)window.findViewById(R.id.tv_dialog_tips);
		tipsView.setText(tip);
		
		sureView = (TextView)window.findViewById(R.id.tv_dialog_sure);
		sureView.setText(sureText);
		sureView.setTag(this);
		
		cancelView = (TextView)window.findViewById(R.id.tv_dialog_cancle);
		cancelView.setText(cancelText);
		cancelView.setTag(this);
		
		cancelView.setOnClickListener(new ClickForwarder(this, cancelListener, DialogInterface.BUTTON_NEGATIVE));
		sureView.setOnClickListener(new ClickForwarder(this, sureListener, DialogInterface.BUTTON_POSITIVE));
 	}
	
	/**
	 * Single-button layout, taking title before tip; a null listener again falls back to
	 * DismissListener.
	 */
	public MyAlertDialog(Context context,String title,String tip,String rightText,View.OnClickListener right){
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.view_alert_dialog_single);
		
		titleView = (TextView)window.findViewById(R.id.tv_dialog_title);
		tipsView = (TextView)window.findViewById(R.id.tv_dialog_tips);
		sureView = (TextView)window.findViewById(R.id.tv_dialog_sure);
		
		titleView.setText(title);
		tipsView.setText(tip);
		sureView.setText(rightText);
		sureView.setTag(this);
 
		if(right == null){
			right = new DismissListener(this);
		}
		sureView.setOnClickListener(right);
	}
	
	public MyAlertDialog(Context context,String title,String tip,String rightText){
		// Passing a null listener makes the single button only close the dialog.
		this(context,title,tip,rightText,null);
	}
	
 	public void dismiss(){
		dialog.dismiss();
	}

	/**
	 * Default listener of a button that is given none; it only dismisses.
	 */
	static class DismissListener implements View.OnClickListener {
		final MyAlertDialog owner;

		DismissListener(MyAlertDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.dismiss();
		}
	}

	/**
	 * Adapts a DialogInterface listener to a View click and stores the button constant it reports.
	 */
	static class ClickForwarder implements View.OnClickListener {
		final MyAlertDialog owner;
		private final DialogInterface.OnClickListener listener;
		private final int which;

		ClickForwarder(MyAlertDialog owner, DialogInterface.OnClickListener listener, int which) {
			this.owner = owner;
			this.listener = listener;
			this.which = which;
		}

		/**
		 * Dismisses first, then reports which (BUTTON_POSITIVE or BUTTON_NEGATIVE) with the inner
		 * AlertDialog as the DialogInterface.
		 */
		@Override
		public void onClick(View v) {
			owner.dialog.dismiss();
			listener.onClick(owner.dialog, which);
		}
	}
}
