/*
 * Binds news rows from BaseListAdapter's untyped item list. Each item is read as a CommonListBean
 * for its intro image, description and video link, and the play icon shows only when that video
 * link is non-empty. Taps on the picture or the button open the news details screen for the row's
 * item, which is cast to GetInformationsBean.News. Its ViewHolder is also reused by the
 * achievement and news adapters that share the item_news layout.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.CommonListBean;
import com.pellevel.qizhijijin.bean.GetInformationsBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsListAdapter extends BaseListAdapter {
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_news, null);

			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.playView = (ImageView) convertView.findViewById(R.id.iv_play);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommonListBean item = (CommonListBean) items.get(position);
		ImageLoader.getInstance().displayImage(item.intro_img_link, holder.photo);
		holder.descView.setText(item.description);
		holder.playView.setVisibility(TextUtils.isEmpty(item.intro_video_link) ? View.GONE : View.VISIBLE);
		// The item and context are captured as finals so the click listeners, which run later,
		// open the details screen for the item bound here.
		final GetInformationsBean.News news = (GetInformationsBean.News) getItem(position);
		final Context context = parent.getContext();
		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsListAdapter.this.onClick(news, context);
			}
		});
		holder.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsListAdapter.this.onClick(news, context);
			}
		});
		return convertView;
	}

	public void onClick(GetInformationsBean.News item, Context context) {
		Intent intent = new Intent(context, NewsDetailsActivity.class);
		intent.putExtra("news", item);
		context.startActivity(intent);
	}

	/**
	 * Holds the four child views of item_news so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView photo;
		ImageView playView;
		TextView descView;
		Button okButton;
	}
}
