/*
 * Shows a row of dates as day and month labels and marks the one that matches selectedDate. A
 * click stores the clicked date and holder and passes the date to the listener. The marker moves
 * only when rows are bound again.
 */
package com.belvevex.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.v2.utils.DateUtilsCurrent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VendorItemDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	/**
	 * Must be non-null before the first bind, because onBindViewHolder formats it for every row.
	 */
	public Date selectedDate;
	private ViewHolder selectedViewHolder;
	private ArrayList<Date> itemDatesArray;
	private VendorItemDateListener Listener;

	public VendorItemDateAdapter(VendorItemDateListener listener)
	{
		Listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vendor_item_date, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i)
	{
		final ViewHolder viewHolder = (ViewHolder) holder;
		// Dates are compared by their formatted day and month text. Two times on the same day
		// match, and so do the same day and month in different years.
		SimpleDateFormat format = DateUtilsCurrent.createDateFormatter("dd\nMMM");
		final Date date = itemDatesArray.get(i);
		viewHolder.dateTitle.setText(format.format(date));

		if (format.format(date).equals(format.format(selectedDate)))
		{
			// Hides the marker on the previously selected holder, which may be another row, before
			// showing it on this one.
			if (selectedViewHolder != null) selectedViewHolder.selectDateImageButton.setVisibility(View.INVISIBLE);

			viewHolder.selectDateImageButton.setVisibility(View.VISIBLE);
			selectedViewHolder = viewHolder;
		}
		else
			viewHolder.selectDateImageButton.setVisibility(View.INVISIBLE);

		viewHolder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				selectedViewHolder = viewHolder;
				selectedDate = date;
				Listener.didSelectDate(date);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return itemDatesArray.size();
	}

	/**
	 * Keeps the list reference as given, so callers must notify the adapter themselves.
	 */
	public void setData(ArrayList<Date> selected)
	{
		itemDatesArray = selected;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView dateTitle;
		public ImageButton selectDateImageButton;
		public int position;

		public ViewHolder(View view)
		{
			super(view);

			dateTitle = view.findViewById(R.id_2.item_date_title);
			selectDateImageButton = view.findViewById(R.id_2.item_date_selected_button);
		}
	}

	public interface VendorItemDateListener
	{
		public void didSelectDate(Date date);
	}
}
