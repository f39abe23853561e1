/*
 * Lists a vendor's customer bags in sections: section 0 holds bags ready for pickup, and each
 * later section holds the bags of one date, newest date first. setData must be called before the
 * adapter is queried, because it stores both maps and builds sortedDateArray, which maps section n
 * to the date at index n-1. Headers show a count per section, using a plural today label when the
 * date matches the day the adapter was created. Rows show the customer name, the item count and
 * status styling, and a tap on a row passes its bag to the delegate if one is set.
 */
package com.belvevex.android.adapters.vendororder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.belvevex.android.R;
import com.belvevex.android.models.UserBag;
import com.belvevex.android.utils.DateUtilsLegacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

public class VendorOrdersAdapter  extends SectionedRecyclerViewAdapter<VendorOrdersAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private HashMap<Date, HashMap<String, UserBag>> userBagsMap;
    private HashMap<String,UserBag> userPickupBagsMap;
    private ArrayList<Date> sortedDateArray;
    /**
     * Captured once when the adapter is created, so the today header compares against this moment,
     * not the time of binding.
     */
    private Date today = new Date();
    private VendorOrdersAdapterDelegate<UserBag> delegate;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(viewType == VIEW_TYPE_HEADER ? R.layout.item_vendor_order_header :
                R.layout.item_vendor_order_v2, parent, false);

        return new ViewHolder(itemView);
    }
    /**
     * The raw delegate is cast unchecked to the UserBag-typed interface, so its type argument is
     * not checked at runtime.
     */
    public void setVendorOrdersAdapterDelegate(VendorOrdersAdapterDelegate delegate) {
        this.delegate = (VendorOrdersAdapterDelegate<UserBag>) delegate;
    }
    @Override
    public int getSectionCount() {
        // One section per date plus the leading pickup section; with two dates this returns 3.
        return this.userBagsMap.size()+1;
    }

    @Override
    public int getItemCount(int section) {
        if (section == 0){
            return this.userPickupBagsMap.size();
        }
        // Offset by one because section 0 is the pickup section.
        Date d = sortedDateArray.get(section-1);
        return this.userBagsMap.get(d).size();
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int section, boolean expanded) {
        if (section == 0){
            holder.orderSectionDateView.setText("Orders Ready for Pickup ("+userPickupBagsMap.size()+")");
            return;
        }
        Date d = sortedDateArray.get(section-1);
        // The local named today holds the date pattern and shadows the field, which is read
        // through this.today below.
        String today = "MMMM dd, yyyy";
        String headerDate = DateUtilsLegacy.formatForHeaderData(today,d);

        // The section date and today are compared as formatted strings, so any time within the
        // same calendar day matches. Otherwise the header is the formatted date followed by the
        // bag count, for example (3) for 3 bags.
        if(headerDate.equalsIgnoreCase(DateUtilsLegacy.formatDate(today,this.today))){
            holder.orderSectionDateView.setText(holder.itemView.getContext().
                    getResources().getQuantityString(R.plurals.today_orders,userBagsMap.get(d).size(),
                            userBagsMap.get(d).size()
                    ));
        }else {
            headerDate = headerDate+ " ("+userBagsMap.get(d).size()+")";
            holder.orderSectionDateView.setText(headerDate);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        final UserBag bag;
        if (section == 0){
            // HashMap key order is arbitrary but stays the same while the map is unchanged, so the
            // key at relativePosition picks the same bag on each bind.
            String sectionKey = (String) userPickupBagsMap.keySet().toArray()[relativePosition];
            bag = userPickupBagsMap.get(sectionKey);

        }else{
            Date d = sortedDateArray.get(section-1);
            HashMap<String, UserBag> ordersOfDay = userBagsMap.get(d);
            String sectionKey = (String) ordersOfDay.keySet().toArray()[relativePosition];
            bag = ordersOfDay.get(sectionKey);

        }
        // A new listener is set on every bind, so a recycled cell reports the bag it shows now,
        // held in the final local.
        holder.cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.didSelectItem(bag);
                }
            }
        });
        holder.orderCustomerNameView.setText(bag.userName);
        holder.counter.setText(holder.itemView.getContext().getResources().
                getQuantityString(R.plurals.items_plurals,bag.itemsInBagsCount,
                        bag.itemsInBagsCount));

        //Picked up
        if (bag.status.equalsIgnoreCase("Pickedup"))
        {
            holder.orderDateView.setVisibility(View.VISIBLE);
            // The Picked Up label is followed by bag.time as formatted by DateUtilsLegacy.
            String orderDateText = "Picked Up" + " " +DateUtilsLegacy.UIFormatStringDateWhitHH(bag.time);
            holder.orderDateView.setText(orderDateText);
        } else if (bag.status.equalsIgnoreCase("MissedPickup")) {
            holder.orderDateView.setVisibility(View.VISIBLE);
            holder.orderDateView.setText(R.string.missed_pickup);
        }else {
            // Hiding the date line for every other status also undoes the visibility left on a
            // recycled row.
            holder.orderDateView.setVisibility(View.GONE);
        }
        // This is an exact, case-sensitive match, unlike the status checks above. Only Transacted
        // bags get the enabled arrow and black text; all others get the disabled arrow and gray
        // text.
        boolean isTransacted = bag.status.equals("Transacted");
        holder.arrow.setImageResource(isTransacted? R.drawable.icon_arrow_enabled : R.drawable.icon_arrow_disabled);
        holder.orderCustomerNameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                isTransacted? R.color.black : R.color.gray
        ));
        holder.orderDateView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                isTransacted? R.color.black : R.color.gray
        ));

        holder.counter.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                !isTransacted? R.color.gray : R.color.black
        ));


    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int section) {

    }

    public static class ViewHolder extends SectionedViewHolder implements View.OnClickListener {
        public LinearLayout topSectionView;
        public TextView orderSectionDateView;
        public View leftSeparator;
        public View rightSeparator;
        public TextView orderDateView;
        public TextView orderCustomerNameView;
        public TextView counter;
        private ImageView arrow;
        public View cell;

        public ViewHolder(View itemView) {
            super(itemView);
            topSectionView = itemView.findViewById(R.id.top_section_view);
            orderSectionDateView = itemView.findViewById(R.id.order_section_date);
            leftSeparator = itemView.findViewById(R.id.orders_left_separator_view);
            rightSeparator = itemView.findViewById(R.id.orders_right_separator_view);
            orderDateView = itemView.findViewById(R.id.orders_date);
            orderCustomerNameView = itemView.findViewById(R.id.orders_customer_name);
            counter = itemView.findViewById(R.id.counter);
            arrow = itemView.findViewById(R.id.arrow);
            cell =itemView.findViewById(R.id.cell);
            itemView.requestLayout();
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Replaces both data sets; the adapter still has to be notified for the list to redraw.
     */
    public void setData(HashMap<String, UserBag> userPickupBagsMap,HashMap<Date, HashMap<String, UserBag>> userBagsMap) {
        this.userPickupBagsMap = userPickupBagsMap;
        this.userBagsMap = userBagsMap;
        // Date keys are copied into a list so sections can be looked up by position.
        sortedDateArray = new ArrayList<>(userBagsMap.keySet());
        // newest dates first
        Collections.sort(sortedDateArray, new Comparator<Date>() {
            @Override
            public int compare(Date o1, Date o2) {
                return (o2).compareTo(o1);
            }
        });
    }

    /**
     * Receives the bag of the tapped row.
     */
    public interface VendorOrdersAdapterDelegate<T>{
        void didSelectItem(T userBag);
    }
}
