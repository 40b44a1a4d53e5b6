/*
 * ListFragment counterpart of BaseFragment. On attach it keeps the BaseActivity host and that
 * host's shared preferences and editor.
 */
package com.pellevel.qizhijijin.module.other.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.app.ListFragment;

import com.pellevel.qizhijijin.module.other.activity.BaseActivity;

public class BaseListFragment extends ListFragment {
	protected SharedPreferences preferences;
	protected SharedPreferences.Editor editor;
	protected BaseActivity activity;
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
}
