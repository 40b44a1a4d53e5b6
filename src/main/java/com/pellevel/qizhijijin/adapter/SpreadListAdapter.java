/*
 * Shows spread entries from BaseListAdapter as rows with the sponsor's logo, name, brief and
 * forward count. Tapping the button opens the spread details screen with the row's entry under the
 * "spread" key; tapping the logo does nothing.
 */
package com.pellevel.qizhijijin.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevel.qizhijijin.R;
import com.pellevel.qizhijijin.bean.GetDisseminationsBean;
import com.pellevel.qizhijijin.module.spread.activity.SpreadDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SpreadListAdapter extends BaseListAdapter<GetDisseminationsBean.Spread> {
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_spread, null);

			holder = new ViewHolder();

			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.line1 = (TextView) convertView.findViewById(R.id.tv_line_1);
			holder.line2 = (TextView) convertView.findViewById(R.id.tv_line_2);
			holder.line3 = (TextView) convertView.findViewById(R.id.tv_line_3);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GetDisseminationsBean.Spread item = items.get(position);

		// The logo loads asynchronously through the shared ImageLoader, which shows the
		// placeholder set at application start until the image arrives or if it fails.
		ImageLoader.getInstance().displayImage(item.sponsor_logo, holder.photo);
		holder.line1.setText(item.sponsor_name);
		holder.line2.setText(item.sponsor_brief);
		// The forward count is appended as text, so a count of 12 shows the label, then two
		// spaces, then 12.
		holder.line3.setText("转发次数：  " + item.forward_count);

		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		holder.okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry is read again at click time from the captured position rather than
				// reusing the one bound above.
				GetDisseminationsBean.Spread spread = items.get(position);
				Intent intent = new Intent(parent.getContext(), SpreadDetailsActivity.class);
				intent.putExtra("spread", spread);
				parent.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView photo;
		TextView line1;
		TextView line2;
		TextView line3;
		Button okButton;
	}
}
