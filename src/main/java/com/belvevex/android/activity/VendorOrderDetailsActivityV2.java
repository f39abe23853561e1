/*
 * Shows one vendor order bag and lets the vendor confirm its pickup. The bag comes from the
 * launching intent. onCreate fills the header through setupUI and then calls getOrderDetails,
 * whose response fills orderDetailsMap (items grouped by status, then by food) and
 * listOfOrdersDetails, and replaces the list adapter. confirmOrder posts one store/bag pair per
 * fetched detail, so it relies on that response having arrived. On success it finishes with result
 * code 1. showWait and hideWait share waitDialog so that only one progress dialog is open at a
 * time.
 */
package com.belvevex.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvevex.android.R;
import com.belvevex.android.adapters.v2.OrdersStoreRvAdapter;
import com.belvevex.android.models.OrderQtyHelper;
import com.belvevex.android.models.UserBag;
import com.belvevex.android.utils.AppProgressDialog;
import com.belvevex.android.utils.Rest;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.OrderItemBase;
import com.belvevex.android.v2.rest.models.OrdersDetail;
import com.belvevex.android.v2.rest.models.response.OrdersDetails;
import com.belvevex.android.v2.rest.models.response.RefundItemResponse;
import com.belvevex.android.v2.utils.DateUtilsCurrent;
import com.belvevex.android.v2.utils.LeanplumAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class VendorOrderDetailsActivityV2 extends BaseActivity {


	// Order bags List View
	private RecyclerView recyclerView;

	/**
	 * Public request-code constant; it is not used anywhere in this class.
	 */
	public static final int TAG_RESULT = 100;

	private Button confirmButton ;
	private Button closeButton ;

	private ImageView iconStatus;
	private TextView status;
	private UserBag userBag = null;
	private TextView statusText;
	private TextView dateText;
	private TextView titleLabel;
	private TextView refundInfo;
	/**
	 * True when the bag's status is "Transacted", compared without regard to case; it decides
	 * whether the confirm button or the status panel is shown.
	 */
	private boolean isTransacted;

	/**
	 * Outer key is an item status, inner key is a food id, and the value holds the summed
	 * quantities; the LinkedHashMap keeps foods in the order they were first seen.
	 */
	private HashMap<String,LinkedHashMap<String, OrderQtyHelper>> orderDetailsMap = new HashMap<String, LinkedHashMap<String, OrderQtyHelper>>();
	private OrdersStoreRvAdapter adapter;
	/**
	 * Set only when the details response arrives; confirmOrder builds its request body from it.
	 */
	private ArrayList<OrdersDetail> listOfOrdersDetails;


	private final static String TAG = "VendorOrderDetailsActivityV2";



	/**
	 * Non-null exactly while a progress dialog started by showWait is open.
	 */
	private AppProgressDialog waitDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details_v2);

		Bundle resbundle = getIntent().getExtras();
		// Throws if the intent carries no extras, because getExtras() then returns null.
		userBag = (UserBag)resbundle.getSerializable("RESULT_ORDER_ITEM_KEY");

		iconStatus = (ImageView)findViewById(R.id.iconStatus);
		titleLabel = (TextView) findViewById(R.id.order_details_title);
		confirmButton = (Button)findViewById(R.id.order_details_confirm_button);
		closeButton = (Button) findViewById(R.id.close_button);
		refundInfo = (TextView) findViewById(R.id.refundInfo);

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				confirmOrder();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The views and the initial, empty adapter must exist before the asynchronous details
		// response tries to fill them.
		setupUI();//need to setup all first then to manage data
		getOrderDetails();

	}


	@Override
	protected View getMainView() {
		return findViewById(R.id.parent_layout);
	}

	private void setupUI(){

		titleLabel.setText(userBag.userName);

		// Example: status "transacted" shows only the confirm button, while "Pickedup" or any
		// other status hides it and shows the status panel instead.
		isTransacted = userBag.status.equalsIgnoreCase("Transacted");
		initOrderInfo(!isTransacted);
		confirmButton.setVisibility(isTransacted ? View.VISIBLE : View.GONE);

		/**** Loading the RecyclerView ****/
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// This first adapter wraps the still-empty map; it is replaced once the details response
		// has been processed.
		adapter = new OrdersStoreRvAdapter(getContext(), orderDetailsMap, false, !isTransacted);
		recyclerView.setAdapter(adapter);

	}


	private void initOrderInfo(boolean hide) {
		// Passing true makes the panel visible and fills it, while false simply hides it.
		findViewById(R.id.orderInfoView).setVisibility(hide ? View.VISIBLE : View.GONE);
		if (hide) {
			iconStatus = (ImageView)findViewById(R.id.iconStatus);
			status = (TextView)findViewById(R.id.status);
			statusText = (TextView)findViewById(R.id.statusText);
			dateText = (TextView)findViewById(R.id.date);
			boolean isPickedUp = userBag.status.equalsIgnoreCase("Pickedup");

			iconStatus.setImageResource(isPickedUp ? R.drawable.icon_pickup : R.drawable.icon_miss_pickup);
			status.setText(isPickedUp ? R.string.vendor_orders_pickup_confirmed : R.string.common_missed_pickup);
			statusText.setText(isPickedUp ? R.string.vendor_orders_success_pickup_text : R.string.vendor_orders_failed_pickup_text);
			// Only a confirmed pickup shows a time; every other status hides the date line.
			if (isPickedUp)
				updatePickedTime(userBag.time);
			else
				dateText.setVisibility(View.GONE);
		}
	}

	private void getOrderDetails() {

		// Sends every order id of the bag as a single comma-separated string.
		enqueue(getClient().getOrderDetails(getOrdersIds()), new RestFactory.CallbackResponse<OrdersDetails>() {
			@Override
			public void result(OrdersDetails orderDetails) {

				// A null result skips both the adapter rebuild and cancelDialog.
				if (orderDetails != null) {


					orderDetailsMap.putAll(processForItems(orderDetails.getOrdersDetails()));
					listOfOrdersDetails = orderDetails.getOrdersDetails();

					// Example: status "Missed" with isTransacted false gives true here, and so
					// does "Transacted"; only a non-transacted "Pickedup" bag gives false.
					boolean transacted = (isTransacted || !userBag.status.equalsIgnoreCase("Pickedup") );
					recyclerView.setAdapter(adapter = new OrdersStoreRvAdapter(getContext(), orderDetailsMap, false, transacted));
					cancelDialog();

				}



			}
		});

	}

	private void updatePickedTime(Date orderDate) {

		if (dateText != null) {
			try {
				dateText.setText(DateUtilsCurrent.formatDate("EEEE MMMM dd 'at' h:mm a", orderDate));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The line is shown only if the text is non-empty after the formatting attempt; a
			// thrown exception leaves whatever text the view already had.
			dateText.setVisibility(dateText.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
		}
	}


	private String getOrdersIds() {
		String orderIds = "";

		// Example: orders with ids 11, 12 and 13 give "11,12,13", and an empty list gives "". The
		// separator is added only between ids, never after the last one.
		for (int i=0;i<userBag.orders.size();i++) {

			orderIds+= userBag.orders.get(i).getId();

			if (i+1 < userBag.orders.size()) {
				orderIds+=",";
			}
		}

		return orderIds;

	}


	/**
	 *
	 * @param orderDetails
	 * @return HashMap <String,LinkedHashMap<String, OrderQtyHelper>> which will be used for display in
	 * recycler view
	 */

	private HashMap<String,LinkedHashMap<String, OrderQtyHelper>> processForItems(ArrayList<OrdersDetail> orderDetails) {

		HashMap<String,LinkedHashMap<String, OrderQtyHelper>> ordersDetailsMap = new HashMap<String,LinkedHashMap<String, OrderQtyHelper>>();

		float refundAvailable = 0;
		boolean hasComplete = false;

		for (OrdersDetail orderDetail : orderDetails){

			for (OrderItemBase item : orderDetail.orderItems) {

				// Items with no food or an empty food id are skipped entirely, along with their
				// refunds.
				if (item.getFood() != null && !TextUtils.isEmpty(item.getFood().getId()) ) {

					// An item with no status of its own inherits its order's status, and this
					// write changes the item object itself.
					if (TextUtils.isEmpty(item.getItemStatus())) {
						item.setItemStatus(orderDetail.order.getOrderStatus());
					}

					LinkedHashMap<String, OrderQtyHelper> ordersMap = ordersDetailsMap.get(item.getItemStatus());

					OrderQtyHelper itemQtyHelper;

					if (ordersMap == null) {
						ordersMap = new LinkedHashMap<String, OrderQtyHelper>();
						itemQtyHelper = new OrderQtyHelper(item, item.getQty());
						ordersMap.put(item.getFood().getId(), itemQtyHelper);
						ordersDetailsMap.put(item.getItemStatus(), ordersMap);
					} else {
						itemQtyHelper = ordersMap.get(item.getFood().getId());
						if (itemQtyHelper != null) {
							// Example: food "A" with quantity 2 and then quantity 1 under the same
							// status ends as a single entry with qty 3.
							itemQtyHelper.qty += item.getQty();
						} else {
							itemQtyHelper = new OrderQtyHelper(item, item.getQty());
							ordersMap.put(item.getFood().getId(), itemQtyHelper);
							ordersDetailsMap.put(item.getItemStatus(), ordersMap);
						}
					}

					for(RefundItemResponse refundItem : orderDetail.refunds) {
						// Only refunds in the complete state count. Each price is divided by 100,
						// so refunds priced 250 and 150 give 4.0.
						if (refundItem.getOrderItemId().equals(item.getId()) && refundItem.isStateComplete()) {
							itemQtyHelper.addRefundQty(refundItem.getQty());
							refundAvailable+= refundItem.getPrice() / 100f;
							hasComplete = true;
						}
					}
				}

			}
		}


		refundInfo.setVisibility(hasComplete ? View.VISIBLE : View.GONE);
		if (hasComplete) {
			refundInfo.setText(getString(R.string.vendor_refund_partial_provided,Utils.changeDoubleDecimalFormat(refundAvailable)));
		}



		return ordersDetailsMap;
	}



	private void confirmOrder() {

		showWait();
		// Drops any earlier Rest request still queued under this activity's TAG before the new one
		// is added with that same tag.
		Rest.cancelPendingRequests(TAG);
		Uri multyconfirm_order = Uri.parse(Rest.MULTYCONFIRM_ORDER);
		String url = multyconfirm_order.buildUpon()
				.appendQueryParameter("token", UserStorage.getInstance().getVendorData().getToken())
				.build().toString();

		Map<String, Object> postMap = new HashMap<>();
		postMap.put("store_auth_key","store_auth_key");

		ArrayList<Map<String, Object>> params = new ArrayList<>();
		// Produces a "params" array with one {store_id, bag_id} object per fetched order detail.
		for(OrdersDetail details : listOfOrdersDetails) {
			Map<String, Object> listMap = new HashMap<>();
			listMap.put("store_id", details.store.getId());
			listMap.put("bag_id", details.orderBag.getId());
			params.add(listMap);
		}

		postMap.put("params", params);
		JSONObject orderMap = new JSONObject(postMap);

		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				hideWait();

				try {
					// Only a present, non-null "success" key counts as confirmed; otherwise the
					// server's "message" is toasted when one is given.
					if(!response.isNull("success")) {

						LeanplumAnalytics.INSTANCE.vendorConfirmPickupTrack(UserStorage.getInstance().getVendorData(),
								listOfOrdersDetails);


						// Result code 1 tells the calling screen that the pickup was confirmed.
						setResult(1,null);
						finish();

					}else {
						if(!response.isNull("message")) {
							String message = response.getString("message");
							showToastMessage(message);
						}
					}

				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				hideWait();
				showToastMessage(error.getLocalizedMessage());
			}
		};

		Rest.addToRequestQueue(
				new JsonObjectRequest(Request.Method.POST, url,orderMap, responseListener, errorListener)
				, TAG);

	}

	public void showWait(){
		// A dialog already open is reused, so repeated calls never stack dialogs.
		if(waitDialog != null)
			return;

		waitDialog = AppProgressDialog.show(this, "", "");
	}

	public void hideWait(){

		if(waitDialog != null) {
			waitDialog.dismiss();
			// Clearing the reference lets the next showWait open a new dialog.
			waitDialog = null;
		}
	}

}
