/*
 * Keeps the rows in one list that setItems replaces wholesale; count and item lookups read that
 * list, so a subclass's getView can fetch its row through getItem.
 */
package com.pellevel.qizhijijin.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items; subclasses only bind rows in getView. The id is the position.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<T>();

	public void setItems(List<T> items) {
		// The given list is kept, not copied, and must not be null, since getCount calls size on
		// it.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
