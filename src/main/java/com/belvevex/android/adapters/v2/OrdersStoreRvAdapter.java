/*
 * Shows a store order's items in sections, one per status key of a map from that key to an
 * insertion-ordered map of quantity helpers. The constructor fixes the section order once in keys,
 * and every count and bind method indexes that list by section number. It may also append a marker
 * section that has no rows and whose header shows the store's checkout and pickup instructions,
 * set through setStore. Item rows show the food name, the remaining-of-total quantity and the
 * image, colored by status.
 */
package com.belvevex.android.adapters.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.belvevex.android.R;
import com.belvevex.android.models.OrderQtyHelper;
import com.belvevex.android.v2.rest.models.StoreBase;
import com.joanzapata.iconify.widget.IconTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrdersStoreRvAdapter extends SectionedRecyclerViewAdapter<OrdersStoreRvAdapter.ViewHolder> implements View.OnClickListener {

    private static final String ADDITIONAL_VIEW = "ADDITIONAL_VIEW";

    /**
     * Section order: the section index the library passes in is the position of a status key in
     * this list, with the marker key last when it is present.
     */
    private final ArrayList<String> keys;
    private LayoutInflater inflater;
    private HashMap<String, LinkedHashMap<String, OrderQtyHelper>> ordersDetails;
    private boolean isPickup;
    private Context context;
    private StoreBase store;

    public OrdersStoreRvAdapter(Context context, HashMap<String, LinkedHashMap<String, OrderQtyHelper>> ordersDetails, boolean additionalView,boolean isPickup) {
        this.ordersDetails = ordersDetails;
        this.isPickup = isPickup;
        this.keys = new ArrayList<>(ordersDetails.keySet());
        // With two or more keys, Transacted is moved to the front by inserting it at 0 and
        // removing its later copy. If the map has no Transacted key, lastIndexOf finds the copy
        // just inserted at 0, so the list ends unchanged. Pickedup is then moved ahead of it, so
        // keys {A, Transacted, Pickedup} end up as Pickedup, Transacted, A.
        if(this.keys.size()>1) {
            if(!this.keys.get(0).equalsIgnoreCase("Transacted")) {
                this.keys.add(0, "Transacted");
                this.keys.remove(keys.lastIndexOf("Transacted"));
            }
            if(keys.contains("Pickedup")) {
                if ((!this.keys.get(0).equalsIgnoreCase("Pickedup"))) {
                    this.keys.add(0, "Pickedup");
                    this.keys.remove(keys.lastIndexOf("Pickedup"));
                }
            }
        }

        // The marker is appended after the reordering, so it always comes last.
        if (additionalView){
            this.keys.add(ADDITIONAL_VIEW);
        }
    }

    public void setStore(StoreBase store){
         this.store = store;
    }

    @Override
    public int getSectionCount() {
        return keys.size();
    }


    @Override
    public int getItemCount(int section) {
        // The marker key has no entry in ordersDetails, so this check has to return before the map
        // lookup below.
        if(keys.get(section).equalsIgnoreCase(ADDITIONAL_VIEW)){
            return 0;
        }
        return ordersDetails.get(keys.get(section)).values().size();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int section, boolean expanded) {
        // Only the first header hides its separator.
        holder.ordersSeparatorView.setVisibility(section == 0 ? View.INVISIBLE :View.VISIBLE);
        final String key = keys.get(section);
        final boolean isAdditionalView = key.equalsIgnoreCase(ADDITIONAL_VIEW);
        holder.headerData.setVisibility(View.GONE);
        holder.additionData.setVisibility(isAdditionalView? View.VISIBLE : View.GONE);
        // The instructions are only filled when setStore was called before this bind; otherwise
        // the views keep their current text.
        if (store!=null){
            holder.instructionsCheckout.setText(store.getInstructionsCheckout());
            holder.instructionsPickup.setText(store.getInstructionsPickup());
        }
        if(isAdditionalView){
            return;
        }

        int delivered = 0;
        for (OrderQtyHelper orderQty : ordersDetails.get(key).values()) {
            delivered += orderQty.getQty();
        }

        if(key.equalsIgnoreCase("Pickedup")){

        }else if(key.equalsIgnoreCase("Transacted")){

        }else{

        }


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        // A LinkedHashMap's values keep insertion order, so turning them into an array and
        // indexing by relativePosition gives the same item for the same position on every bind.
        OrderQtyHelper orderQty = (OrderQtyHelper) ordersDetails.get(keys.get(section)).values().toArray()[relativePosition];
        holder.foodName.setText(orderQty.getOrderItem().getFood().getName());
        // Shows the remaining quantity over the ordered quantity: qty 3 with refundQty 1 renders
        // (2/3).
        holder.foodQuantity.setText(String.format("(%d/%d)", orderQty.getQty() - orderQty.getRefundQty(), orderQty.getQty()));
        holder.cell.setOnClickListener(this);
        // Rows in the Pickedup and Transacted sections get black text, and rows in any other
        // status section get red.
        final boolean isRedText = keys.get(section).equalsIgnoreCase("Pickedup") || keys.get(section).equalsIgnoreCase("Transacted");

        holder.foodName.setTextColor(isRedText? Color.BLACK : Color.RED);
        holder.foodQuantity.setTextColor(isRedText? Color.BLACK : Color.RED);

        ImageLoader.getInstance().displayImage(orderQty.getOrderItem().getFood().getImageUrl(), holder.foodImage);
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int section) {

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Headers and item rows use different layouts but share one ViewHolder class.
        final View view = inflater.inflate((viewType == VIEW_TYPE_HEADER) ?
                R.layout.item_header_store_order :
                R.layout.item_order_details, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the views of both layouts; an id missing from the inflated layout gives null, so
     * each field is only usable for the row kind whose layout holds it.
     */
    public class ViewHolder extends SectionedViewHolder {

        private CircleImageView foodImage;
        private TextView foodName;
        private TextView foodQuantity;
        private TextView headerTitle;
        private IconTextView circle;
        private TextView instructionsPickup;
        private TextView instructionsCheckout;
        private View cell;
        private View headerData;
        private View additionData;
        private View ordersSeparatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            foodImage = itemView.findViewById(R.id.food_image);
            foodName = itemView.findViewById(R.id.food_name);
            foodQuantity = itemView.findViewById(R.id.food_quantity);
            headerTitle = itemView.findViewById(R.id.header_title);
            circle = itemView.findViewById(R.id.circle);
            instructionsPickup = itemView.findViewById(R.id.instructionsPickup);
            instructionsCheckout = itemView.findViewById(R.id.instructionsCheckout);
            cell = itemView.findViewById(R.id.cell);
            headerData = itemView.findViewById(R.id.headerData);
            additionData = itemView.findViewById(R.id.additionData);
            ordersSeparatorView =itemView.findViewById(R.id.orders_left_separator_view);
        }
    }

}
