/*
 * Shows donation records as rows with date, amount, payment method and a coloured status, and
 * opens the donation details screen when a row is tapped. The item list comes from
 * BaseListAdapter. setContext must be called before rows are bound, because status colours are
 * read from that context's resources.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.QueryDonationBean;
import com.pellevel.qizhijijin.module.donate.query.activity.DonateDetailsActivity;
import com.pellevel.qizhijijin.utils.Logger;

import java.text.DecimalFormat;

public class DonateRecordAdapter extends BaseListAdapter<QueryDonationBean.Donationlist> {
	private String keyword;
	
	private Context context;
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setContext(Context ct){
		this.context = ct;
	}
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.item_donate_record, null);
			holder.item = (RelativeLayout) convertView.findViewById(R.id.rl_item_donate_record);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);
			holder.type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.time.setText(items.get(position).getCreatedate());
		// The amount is divided by 100 and printed with at most two decimals and no trailing
		// zeros: 1250 gives "12.5", 1200 gives "12" and 1999 gives "19.99".
		final Double yuan = Double.valueOf(items.get(position).getAmount()) / 100;
		final DecimalFormat decimalFormat = new DecimalFormat("0.##");
		
		Logger.d("钱啊", decimalFormat.format(yuan) + "");
		
		holder.sum.setText("￥"+decimalFormat.format(yuan));
		
		// A pay-by value of "1" selects the first label; every other value, including an unknown
		// one, selects the second.
		holder.type.setText("1".equals(items.get(position).getPayby()
		.toString()) ? "微信支付" : "支付宝");
		
		String text = "";
		// The status is turned into text and parsed, so a value that is not an integer throws
		// NumberFormatException. Codes 1 to 4 each set a label and a colour; any other code leaves
		// the text empty and keeps whatever colour the recycled row last had.
		switch (Integer.parseInt(items.get(position).getStatus() + "")) {
		case 1:
			text = "捐助成功";
			holder.state.setTextColor(this.context.getResources().getColor(R.color.green_home_title_bar_bg));
			break;
		case 2:
			text = "捐助失败";
			holder.state.setTextColor(this.context.getResources().getColor(R.color.red_doate_fail));
			break;
		case 3:
			text = "捐助中";
			holder.state.setTextColor(this.context.getResources().getColor(R.color.gray_donate_record_text));
			break;
		case 4:
			text = "未捐助";
			holder.state.setTextColor(this.context.getResources().getColor(R.color.gray_donate_record_text));
			break;
		default:
			break;
		}
		holder.state.setText(text);

		// The click reads the list again at the captured position and passes the record, the donor
		// phone and the formatted amount to the details screen under the "donation", "phonenumber"
		// and "MONEY" keys.
		holder.item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent goIntent = new Intent(parent.getContext(), DonateDetailsActivity.class);
				goIntent.putExtra("donation", items.get(position));
				goIntent.putExtra("phonenumber", items.get(position).getDonor_phone());
				goIntent.putExtra("MONEY", decimalFormat.format(yuan) + "");
				parent.getContext().startActivity(goIntent);
			}
		});
		return convertView;
	}
	
	private static class ViewHolder {
		RelativeLayout item;
		TextView time;
		TextView sum;
		TextView type;
		TextView state;
	}
}
