/*
 * Binds news entries into item_news_new rows that show only a thumbnail and a title; the rows get
 * no click listeners. The adapter keeps the list reference passed to its constructor and reads it
 * on every getCount and getView, so changes the caller makes to that list show up when the list
 * view next redraws.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetInformationsBean;
import com.pellevel.qizhijijin.bean.NewsListBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewsListNewNewAdapter extends BaseAdapter {

	private ArrayList<NewsListBean.InformationList> items;
	private LayoutInflater inflater;
	private Context context;


	public NewsListNewNewAdapter(Context context,
			ArrayList<NewsListBean.InformationList> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a new row is inflated and its two views looked up; a recycled row reuses the holder
		// kept in its tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_news_new, null);
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final NewsListBean.InformationList item = items.get(position);

		ImageLoader.getInstance().displayImage(item.getThumbnail(), holder.photo);
		
		holder.descView.setText(item.getTitle());
		
		return convertView;
	}

	/**
	 * Holds just the photo and description views this layout's rows use.
	 */
	static class ViewHolder {
		ImageView photo;
		TextView descView;
	}

	/**
	 * Starts the news details screen with the given news under the "news" extra key.
	 */
	public void onClick(GetInformationsBean.News item, Context context) {
		Intent intent = new Intent(context, NewsDetailsActivity.class);
		intent.putExtra("news", item);
		context.startActivity(intent);
	}
}
