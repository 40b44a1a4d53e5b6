/*
 * Base for fragments hosted by a BaseActivity. onAttach keeps the host and its shared preferences
 * and editor. The helpers look views up inside rootView, so inflateRootView must run before
 * setTextViewText or findClickableView.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class BaseFragment extends Fragment implements View.OnClickListener {
	protected SharedPreferences preferences;
	protected SharedPreferences.Editor editor;
	public BaseActivity activity;
	protected View rootView;

	@Override
	public void onAttach(Activity activity) {
		// Any other host is refused with a RuntimeException before super.onAttach runs.
		if (activity instanceof BaseActivity) {
			this.activity = (BaseActivity) activity;
			preferences = this.activity.mSharedPreferences;
			editor = this.activity.mEditor;
		} else {
			throw new RuntimeException(this.getClass().getSimpleName()
					+ "只能嵌入到BaseActivity的子类中");
		}
		super.onAttach(activity);
	}

	/** 贴布局 */
	protected void inflateRootView(LayoutInflater inflater,
			ViewGroup container, int layoutID) {
		rootView = inflater.inflate(layoutID, container, false);
	}

	protected void setTextViewText(int id, String text) {
		((TextView) rootView.findViewById(id)).setText(text);
	}

	/**
	 * Registers this fragment as the click listener, so subclasses handle the click by overriding
	 * onClick. The view is returned for further setup.
	 */
	protected View findClickableView(int id) {
		View v = rootView.findViewById(id);
		v.setOnClickListener(this);
		return v;
	}

	/**
	 * Does nothing by default; subclasses that use findClickableView override it.
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Null or empty messages are skipped, so no blank toast appears.
	 */
	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

}
