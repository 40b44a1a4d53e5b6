/*
 * Opens NewsDetailsActivity for a tapped list row. It passes the item's getInforlongText() value
 * under "news_url", the key that NewsDetailsFragment reads as page body.
 */
package com.pellevel.qizhijijin.module.news.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pellevel.qizhijijin.bean.NewsListBean;
import com.pellevel.qizhijijin.module.news.activity.NewsDetailsActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListNewFragment fragment;
    
    NewsItemClickListener(NewsListNewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes newsList directly. setupListView builds the adapter over that same
        // list.
        NewsListBean.InformationList news = fragment.newsList.get(position);
        Intent detailsIntent = new Intent(fragment.activity, NewsDetailsActivity.class);
        detailsIntent.putExtra("news_url", news.getInforlongText());
        fragment.startActivity(detailsIntent);        
    }
}
