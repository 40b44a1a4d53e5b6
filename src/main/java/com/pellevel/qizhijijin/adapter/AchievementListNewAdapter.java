/*
 * Binds a list of achievement entries into item_news rows, reusing NewsListAdapter's view holder,
 * and shows each entry's thumbnail and title with the play icon always hidden. Taps on the picture
 * and on the button pass the row's entry to two optional callbacks that the host sets through the
 * setters. With no callback set, a tap does nothing. A separate helper opens the news details
 * screen for a news item.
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
import com.pellevel.qizhijijin.bean.AchievementsListBean;
import com.pellevel.qizhijijin.bean.GetInformationsBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AchievementListNewAdapter extends BaseAdapter {
	private ArrayList<AchievementsListBean.AchieveList> achievements;
	private LayoutInflater inflater;
	private Context context;

	public AchievementListNewAdapter(Context context,
			ArrayList<AchievementsListBean.AchieveList> achievements) {
		this.achievements = achievements;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Read at click time, not at bind time, so a listener set after rows are shown still receives
	 * their taps.
	 */
	ButtonClickListener buttonClickListener;
	ImageClickListener imageClickListener;

	public interface ButtonClickListener {
		public void onItemClick(AchievementsListBean.AchieveList item);
	}

	public void setButtonClickListener(ButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	public interface ImageClickListener {
		public void onItemClick(AchievementsListBean.AchieveList item);
	}

	public void setImageClickListener(ImageClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;

	}

	@Override
	public int getCount() {
		return this.achievements.size();
	}

	@Override
	public Object getItem(int position) {
		return achievements.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListAdapter.ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; its child views are looked
		// up once and kept in the tag so later reuse skips findViewById.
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
		final AchievementsListBean.AchieveList item = achievements.get(position);
		ImageLoader.getInstance().displayImage(item.getThumbnail(), holder.photo);
		holder.descView.setText(item.getTitle());
		holder.playView.setVisibility(View.GONE);
		// Listeners are replaced on every bind, so a recycled row reports the entry it now shows
		// rather than the one it showed before.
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
	 * Starts the news details screen, passing the given news under the "news" extra key.
	 */
	public void onClick(GetInformationsBean.News itemNews, Context context) {
		Intent intent = new Intent(context, NewsDetailsActivity.class);
		intent.putExtra("news", itemNews);
		context.startActivity(intent);
	}
}
