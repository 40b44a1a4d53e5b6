/*
 * Binds a list of news entries into item_news rows, reusing NewsListAdapter's view holder, and
 * shows the thumbnail and title with the play icon always hidden. Taps on the picture and the
 * button forward the row's entry to two callback fields. Each field is checked for null at click
 * time, and while it is null the tap does nothing. A helper opens the news details screen for a
 * news item.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetInformationsBean;
import com.pellevel.qizhijijin.bean.NewsListBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NewsListNewAdapter extends BaseAdapter {
	private ArrayList<NewsListBean.InformationList> items;
	private LayoutInflater inflater;

	/**
	 * Package-private with no setter, so only code in this package can assign them; they are read
	 * at each tap, so assigning them after rows are shown still takes effect.
	 */
	ButtonClickListener buttonClickListener;
	ImageClickListener imageClickListener;

	public NewsListNewAdapter(Context context, ArrayList<NewsListBean.InformationList> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public interface ButtonClickListener {
		public void onItemClick(NewsListBean.InformationList item);
	}

	public interface ImageClickListener {
		public void onItemClick(NewsListBean.InformationList item);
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
		// Ids equal positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListAdapter.ViewHolder holder;
		// Inflates and caches child views only when no recycled row is offered.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_news, null);
			holder = new NewsListAdapter.ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.playView = (ImageView) convertView.findViewById(R.id.iv_play);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);
			convertView.setTag(holder);
		} else {
			holder = (NewsListAdapter.ViewHolder) convertView.getTag();
		}
		final NewsListBean.InformationList item = items.get(position);
		ImageLoader.getInstance().displayImage(item.getThumbnail(), holder.photo);
		holder.descView.setText(item.getTitle());
		holder.playView.setVisibility(View.GONE);
		// New listeners on every bind keep a recycled row tied to its current entry.
		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageClickListener != null) {
					imageClickListener.onItemClick(item);
				}
			}
		});
		holder.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (buttonClickListener != null) {
					buttonClickListener.onItemClick(item);
				}
			}
		});
		return convertView;
	}

	/**
	 * Opens the news details screen with the given news under the "news" extra key.
	 */
	public void onClick(GetInformationsBean.News item, Context context) {
		Intent intent = new Intent(context, NewsDetailsActivity.class);
		intent.putExtra("news", item);
		context.startActivity(intent);
	}
}
