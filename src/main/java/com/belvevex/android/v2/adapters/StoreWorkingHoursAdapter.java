/*
 * Binds a list of store opening hours to RecyclerView rows, showing the day and a formatted time
 * range per entry and bolding the row whose position equals today's weekday index. The bolding
 * matches the real day only when entry 0 is Sunday; the inflater is created from the first parent
 * and then reused.
 */
package com.belvevex.android.v2.adapters;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.models.StoreOpenHour;

import java.util.ArrayList;
import java.util.Calendar;

public class StoreWorkingHoursAdapter extends RecyclerView.Adapter<StoreWorkingHoursAdapter.ViewHolder> {

    private ArrayList<StoreOpenHour> data;

    private LayoutInflater inflater;

    private int today;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView day;

        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);

            day = (TextView) itemView.findViewById(R.id.day);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    public StoreWorkingHoursAdapter(ArrayList<StoreOpenHour> data) {
        this.data = data;
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so this gives 0 for Sunday through 6
        // for Saturday, fixed once at construction.
        today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public StoreWorkingHoursAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.item_store_hours, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StoreWorkingHoursAdapter.ViewHolder holder, int position) {
        StoreOpenHour openHours = data.get(position);
        holder.day.setText(openHours.day);
        // An empty or null closehour shows only the opening time, for example openhour "9" alone
        // gives "9:00".
        holder.time.setText(hourFormat(openHours.openhour) + (TextUtils.isEmpty(openHours.closehour) ? "" : " - " + hourFormat(openHours.closehour)));
        if (today == position){
            holder.day.setTypeface(null, Typeface.BOLD);
            holder.time.setTypeface(null, Typeface.BOLD);
        } else {
            // Resetting to normal matters because a recycled holder may still carry the bold style
            // from today's row.
            holder.day.setTypeface(null, Typeface.NORMAL);
            holder.time.setTypeface(null, Typeface.NORMAL);
        }
    }

    private String hourFormat(String hour){
        // Only a bare one- or two-digit hour gains ":00", so "9" becomes "9:00" while "09:30"
        // stays unchanged; a null hour throws.
        if(hour.matches("^([0-9]){1,2}$")) return hour.concat(":00");
        return hour;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
