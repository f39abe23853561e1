/*
 * initViews wires the views and listeners, then loads the current page. getOrdersData and
 * getSearchOrdersData both send their call through loadOrders. loadOrders clears canScroll until
 * the response or the failure arrives, and showOrders then rebuilds the adapter's two maps. The
 * page and canScroll fields are package-private, and the layout manager and listeners each receive
 * this fragment. A result code 1 from the details screen resets page to 1 and reloads.
 */
package com.belvevex.android.fragments.vendor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevex.android.R;
import com.belvevex.android.activity.VendorOrderDetailsActivityV2;
import com.belvevex.android.adapters.vendororder.VendorOrdersAdapter;
import com.belvevex.android.customview.CustomSearchView;
import com.belvevex.android.models.UserBag;
import com.belvevex.android.v2.fragments.BaseFragment;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.OrderBag;
import com.belvevex.android.v2.rest.models.VendorSaleOrders;
import com.belvevex.android.v2.rest.models.response.BaseResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Orders tab of the old partner home: the bags awaiting pickup, then the other bags grouped by
 * day, with a search by order number or customer name. A tapped bag opens its details.
 */
public class VendorOrdersFragment extends BaseFragment {

	public static VendorOrdersFragment newInstance() {
		return new VendorOrdersFragment();
	}

	CustomSearchView searchView;
	View cancelView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Read by the layout manager; scrolling is off while a request is in flight.
	 */
	boolean canScroll = true;
	/**
	 * 1-based page of the orders list.
	 */
	int page = 1;

	private VendorOrdersAdapter adapter;

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_vendor_orders;
	}

	@Override
	protected void initViews(View view) {
		searchView = view.findViewById(R.id.searchView);
		cancelView = view.findViewById(R.id.cancelButton);
		mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
		RecyclerView recyclerView = view.findViewById(R.id.ordersRecyclerView);

		adapter = new VendorOrdersAdapter();
		// Starts the adapter with empty maps; showOrders replaces both once a response arrives.
		adapter.setData(new HashMap<>(), new HashMap<>());
		adapter.setVendorOrdersAdapterDelegate(new VendorOrdersAdapter.VendorOrdersAdapterDelegate<UserBag>() {
			@Override
			public void didSelectItem(UserBag userBag) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("RESULT_ORDER_ITEM_KEY", userBag);
				// Request code 100 is the one onActivityResult checks; the bag is passed as a
				// Serializable under RESULT_ORDER_ITEM_KEY.
				startActivityForResult(new Intent(getActivity(), VendorOrderDetailsActivityV2.class).putExtras(bundle), 100);
			}
		});
		recyclerView.setLayoutManager(new VendorOrdersLayoutManager(this, getContext()));
		recyclerView.setAdapter(adapter);

		mSwipeRefreshLayout.setOnRefreshListener(new VendorOrdersRefreshListener(this));
		searchView.setOnEditorActionListener(new VendorOrdersEditorActionListener(this));
		cancelView.setOnClickListener(new VendorOrdersSearchCancelListener(this));

		// The first load uses page, which is 1 on a new fragment.
		getOrdersData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A confirmed pickup or refund comes back with result code 1.
		if (requestCode == 100 && resultCode == 1) {
			page = 1;
			getOrdersData();
		}
	}

	void getOrdersData() {
		// Orders are limited to the store id of the stored vendor's associate.
		String storeId = UserStorage.getInstance().getVendorData().getAssociate().getStoreId();
		loadOrders(getClient().getVendorSaleOrders(page, storeId));
	}

	void getSearchOrdersData(String text) {
		String storeId = UserStorage.getInstance().getVendorData().getAssociate().getStoreId();
		// A search sends the text and store id but no page number, unlike getOrdersData.
		loadOrders(getClient().searchVendorSaleOrders(text, storeId));
	}

	private void loadOrders(retrofit2.Call<BaseResponse<VendorSaleOrders>> call) {
		// Cleared before the call is queued and set again in both result and onFailure, so
		// scrolling comes back however the call ends.
		canScroll = false;
		enqueue(call, new RestFactory.CallbackResponse<BaseResponse<VendorSaleOrders>>() {
			@Override
			public void result(BaseResponse<VendorSaleOrders> response) {
				canScroll = true;
				cancelProgressDialog();
				// When there is an error or no success body, the error is shown as a toast and the
				// list stays as it was.
				if (response.getError() != null || response.getSuccess() == null) {
					showToastMessage(response.getError());
					return;
				}
				showOrders(response.getSuccess());
			}

			@Override
			protected void onFailure() {
				canScroll = true;
				super.onFailure();
			}
		});
	}

	/**
	 * Builds new maps from each response, hands both to setData, then redraws the whole list.
	 */
	private void showOrders(VendorSaleOrders orders) {
		HashMap<String, UserBag> pickupBags = new HashMap<>();
		for (VendorSaleOrders.GroupByUser group : orders.getActiveBags()) {
			UserBag bag = toUserBag(group);
			// Keyed by user id, so a later group with the same id replaces the earlier one.
			pickupBags.put(bag.userID, bag);
		}
		HashMap<Date, HashMap<String, UserBag>> bagsByDate = new HashMap<>();
		for (VendorSaleOrders.GroupByDate day : orders.getBagsByDate()) {
			HashMap<String, UserBag> dayBags = new HashMap<>();
			for (VendorSaleOrders.GroupByUser group : day.getGroupsByUser()) {
				UserBag bag = toUserBag(group);
				dayBags.put(bag.userID, bag);
			}
			// A day with no date is filed under new Date(0). If two such days arrive, they share
			// that key and the later one wins.
			bagsByDate.put(day.getDate() != null ? day.getDate() : new Date(0), dayBags);
		}
		adapter.setData(pickupBags, bagsByDate);
		adapter.notifyDataSetChanged();
	}

	/**
	 * One customer's bags as one row: the orders of all bags, the number of bags, and the status
	 * and time of the first bag.
	 */
	private UserBag toUserBag(VendorSaleOrders.GroupByUser group) {
		UserBag bag = new UserBag();
		if (group.getUser() != null) {
			bag.userID = group.getUser().getId();
			bag.userName = group.getUser().getName();
		}
		for (OrderBag orderBag : group.getBags()) {
			bag.orders.add(orderBag.getOrder());
		}
		// Set to the number of bags in the group, for example 3 for a customer with three bags.
		bag.itemsInBagsCount = group.getBags().size();
		// For an empty group, status and time keep their defaults.
		if (!group.getBags().isEmpty()) {
			OrderBag first = group.getBags().get(0);
			bag.status = first.getBagStatus();
			// Example: a status of "Transacted" takes getIntime(); any other status takes
			// getBagPickedupDate().
			bag.setTime("Transacted".equals(bag.status) ? first.getIntime() : first.getBagPickedupDate());
		}
		return bag;
	}
}
