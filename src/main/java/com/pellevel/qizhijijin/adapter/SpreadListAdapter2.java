/*
 * Binds a list of CommunList entries to list rows. Each row shows an image loaded from the entry's
 * list path, the sponsor and the title on two text lines, and a button. getView inflates
 * item_spread only when no recycled row is given, caches its child views in a ViewHolder stored as
 * the view's tag, and rebinds data on every call. Taps on the photo and on the button are passed
 * to two callback interfaces, which callers register through the setters; both callbacks receive
 * the entry of the tapped row.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.SpreadListBean.CommunList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SpreadListAdapter2 extends BaseAdapter {

    /**
     * Kept by reference, so getCount and getView read the caller's list directly; changes to it
     * show only after notifyDataSetChanged.
     */
    private ArrayList<CommunList> items;
    private Context context;
    private LayoutInflater inflater;
   
    SpreadPhotoClickListener photoListener;
    SpreadButtonClickListener buttonListener;

    public SpreadListAdapter2(Context context,
                              ArrayList<CommunList> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public interface SpreadPhotoClickListener {
        public void onClick(CommunList item);
    }
    public void setPhotoClickListener(
            SpreadPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }
    
    public interface SpreadButtonClickListener {
        public void onClick(CommunList item);
    }
    public void setButtonClickListener(
    		SpreadButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means there is no recycled row, so views are inflated and looked up
        // once and then cached in the tag.
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_spread, null); 
        	holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.line1 = (TextView) convertView.findViewById(R.id.tv_line_1);
			holder.line2 = (TextView) convertView.findViewById(R.id.tv_line_2);
			holder.button = (Button) convertView.findViewById(R.id.btn_ok);
			convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        
        // Declared final so the anonymous click handlers below capture this row's entry.
        final CommunList item = items.get(position);
        
        ImageLoader.getInstance().displayImage(item.getListPath(), holder.photo); 
        holder.line1.setText(item.getSponsor());
        holder.line2.setText(item.getTitle());
        
	    
		// A fresh listener is set on every bind and replaces the one from the entry this view
		// showed before, so a recycled row reports its current entry. It calls photoListener
		// directly, so setPhotoClickListener must be called before the user taps.
		holder.photo.setOnClickListener(new View.OnClickListener() {
           @Override  
            public void onClick(View v) {
               photoListener.onClick(item);
            }  
        });  
	    
		// Same pattern as the photo; setButtonClickListener must be called before the button is
		// tapped.
		holder.button.setOnClickListener(new View.OnClickListener() {
           @Override  
            public void onClick(View v) {
               buttonListener.onClick(item);
            }  
        });  
      
        return convertView;
    }
    
    /**
     * Caches the four child views of one inflated row so rebinding skips findViewById.
     */
    public class ViewHolder {
    	ImageView photo;
    	TextView line1;
    	TextView line2;
    	Button button;
    }

    /**
     * Named handler that holds an adapter and an entry, and passes taps to the adapter's
     * buttonListener only when one is set.
     */
    static class ButtonClickHandler implements View.OnClickListener {
        final SpreadListAdapter2 adapter;

        private final CommunList item;

        ButtonClickHandler(SpreadListAdapter2 adapter, CommunList item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (adapter.buttonListener != null) {
                adapter.buttonListener.onClick(item);
            }
        }
    }

    /**
     * Counterpart for photo taps; it checks photoListener for null before calling it.
     */
    static class PhotoClickHandler implements View.OnClickListener {
        final SpreadListAdapter2 adapter;

        private final CommunList item;

        PhotoClickHandler(SpreadListAdapter2 adapter, CommunList item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (adapter.photoListener != null) {
                adapter.photoListener.onClick(item);
            }
        }
    }
}
