/*
 * Fills a list with one row for each StoreOpenHour, showing the day, opening time and closing
 * time. Rows are reused through a ViewHolder kept in each row's tag.
 */
package com.belvevex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.models.StoreOpenHour;

import java.util.ArrayList;

public class StoreOpenHoursAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context mContext;
	ArrayList<StoreOpenHour> hourList;
	public StoreOpenHoursAdapter(Context context, ArrayList<StoreOpenHour> hours) {
		this.mContext = context;
		this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hourList = hours;
	}
	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller has to call it for the
	 * list to redraw.
	 */
	public void setData(ArrayList<StoreOpenHour> hours) {
		this.hourList = hours;
	}

	@Override
	public int getCount() {
		return hourList.size();
	}

	@Override
	public StoreOpenHour getItem(int position) {
		return hourList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public static class ViewHolder {
		public TextView dayView;
		public TextView openView;
		public TextView closeView;
		public TextView separator;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its text views are looked up once. Recycled rows get them back
		// from the tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_store_detail_child, null);
			holder = new ViewHolder();
			holder.dayView = (TextView) convertView.findViewById(R.id_2.detail_day); 
			holder.openView = (TextView) convertView.findViewById(R.id_2.detail_open); 
			holder.closeView = (TextView) convertView.findViewById(R.id_2.detail_close); 
			holder.separator = (TextView) convertView.findViewById(R.id_2.detail_day_separator);
			convertView.setTag(holder);
		} else {
		    holder = (ViewHolder) convertView.getTag();
		}
		
		holder.dayView.setText(hourList.get(position).day);
		holder.openView.setText(hourList.get(position).openhour);
		holder.closeView.setText(hourList.get(position).closehour);
		// INVISIBLE rather than GONE keeps the separator's space, so an entry with an empty
		// closing time hides the separator but keeps the row spacing unchanged.
		if (holder.closeView.getText().length() == 0) {
			holder.separator.setVisibility(View.INVISIBLE);
		} else {
			holder.separator.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

}
