/*
 * Hosts a web-view fragment that gets its URL from the launching intent's "news_url" extra. The
 * back key steps back through that web view's history before it leaves the screen.
 */
package com.pellevel.qizhijijin.module.other.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.module.other.fragment.AdsWebViewFragment;

public class AdsWebViewActivity extends BaseActivity{

	AdsWebViewFragment fragment;

	@Override
	protected Fragment createFragment() {
		fragment = new AdsWebViewFragment();
		
		String url = getIntent().getStringExtra("news_url");
		
		Bundle b = new Bundle();
		b.putSerializable("news_url", url);
		fragment.setArguments(b);
		return fragment;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		
		if (fragment == null) {
			// Recreated: the fragment manager restored the fragment without createFragment.
			fragment = (AdsWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		}
		// Any other key, and back when the page has no history, falls through to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment.getWebView().canGoBack()) {
			fragment.getWebView().goBack();
			handled = true;
		}else{
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
}
