/*
 * Shows a vendor's food items in a paged list and lets the vendor search it, refresh it, edit
 * items and start a new posting from a camera photo. Every full load goes through reloadFoodsData,
 * which resets paging and calls getFoodsData. Paginate then calls onLoadMore for later pages. It
 * may only do so while the flags loadingInProgress and hasLoadedAllItems, shared with
 * callbacksPaging, allow it. A search replaces the list with one unpaged result set and blocks
 * paging until the next reload. While started, the fragment listens for ReloadMainPageEvent and
 * reloads on a timer, and onStop undoes both.
 */
package com.belvevex.android.fragments.vendor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevex.android.R;
import com.belvevex.android.activity.GalleryActivity;
import com.belvevex.android.activity.VendorItemEditActivityV2;
import com.belvevex.android.adapters.v2.RVClickListener;
import com.belvevex.android.customview.CustomSearchView;
import com.belvevex.android.interfaces.KeyboardCallback;
import com.belvevex.android.utils.Rest;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.fragments.BaseFragment;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.Food;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.rest.models.response.BaseResponse;
import com.belvevex.android.v2.utils.ImageUtils;
import com.belvevex.android.v2.vendor.VendorFoodAdapter;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;
import com.belvevex.android.v2.vendor.VendorPostingActivity;
import com.belvevex.android.v2.vendor.bus.ReloadMainPageEvent;
import com.belvevex.android.v2.vendor.rest.FoodPagingResponse;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.paginate.Paginate;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.aprilapps.easyphotopicker.EasyImage;

public class VendorFoodMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	public static String TAG = "VendorFoodMainFragment";
	public static VendorFoodMainFragment newInstance() {
		return new VendorFoodMainFragment();
	}
	
	/**
	 * Request code for editor launches, so onActivityResult can tell an edit result apart from a
	 * camera result.
	 */
	private static final int EDIT_ITEM = 33;
	
	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private CustomSearchView searchView;
	private Button cancelButton;
	private TextView emptyTextView;
	
	private VendorFoodAdapter adapter;
	/**
	 * Handed to the adapter in the constructor and changed in place with clear and addAll, each
	 * change followed by notifyDataSetChanged.
	 */
	private ArrayList<FoodBase> foodList;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Timer period in milliseconds: 300000 ms is 5 minutes, used both as the first delay and as
	 * the repeat interval.
	 */
	private long delay = 300000L;
	/**
	 * Server page currently being fetched: reloadFoodsData sets it to 1, and onLoadMore increments
	 * it before each further request.
	 */
	private int page = 0;
	/**
	 * Reported to Paginate through isLoading; while true, Paginate does not call onLoadMore.
	 */
	private boolean loadingInProgress = false;
	/**
	 * Set once the last page has arrived or a search is shown; Paginate stops asking for pages
	 * while it is true.
	 */
	private boolean hasLoadedAllItems = false;
	private Paginate paginate;
	
	// Position 0 opens the item editor, position 1 opens the image gallery
	private RVClickListener<VendorPendingItemManager.VendorFoodItemProvider> postedItemsListener = new RVClickListener<VendorPendingItemManager.VendorFoodItemProvider>() {
		@Override public void onCellClick(VendorPendingItemManager.VendorFoodItemProvider t, int position) {
			switch (position) {
				case 0:
					openItemDetails(t);
					break;
				case 1:
					// The gallery opens only when the item has at least one image; a tap on an
					// item with a null or empty gallery does nothing.
					if (t.getFoodItem().getImageGallery() != null && t.getFoodItem().getImageGallery().size() > 0) {
						Intent intent = new Intent(getContext(), GalleryActivity.class);
						intent.putStringArrayListExtra("gallerylist", t.getFoodItem().getImageGallery());
						intent.putExtra("foodname", t.getFoodItem().getName());
						// The price is sent as ready-made text, the discounted price with a
						// leading dollar sign.
						intent.putExtra("foodprice", "$" + Utils.changeDoubleDecimalFormat(t.getFoodItem().getDiscountedPrice().floatValue()));
						startActivity(intent);
					}
					break;
			}
		}
	};
	
	private RVClickListener<VendorPendingItemManager.VendorFoodItemProvider> pendingItemListener = new RVClickListener<VendorPendingItemManager.VendorFoodItemProvider>() {
		@Override public void onCellClick(VendorPendingItemManager.VendorFoodItemProvider t, int position) {
			switch (position) {
				case 0:
					// Only PendingStoreItem cells respond. The item's network operation is
					// cancelled and it is flagged as a pending edit before the editor opens with
					// its id.
					if (t instanceof VendorPendingItemManager.PendingStoreItem) {
						Intent intent = new Intent(getActivity(), VendorItemEditActivityV2.class);
						
						intent.putExtra(VendorItemEditActivityV2.class.getSimpleName(),
								((VendorPendingItemManager.PendingStoreItem)t).getItemId());
						((VendorPendingItemManager.PendingStoreItem)t).cancelNetworkOperation();
						((VendorPendingItemManager.PendingStoreItem)t).setPendingEdit(true);
						startActivityForResult(intent, EDIT_ITEM);
					}
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * Posted foods are edited through the pending manager: the food is added as a pending item,
	 * and the editor receives that item's id rather than the food itself.
	 */
	private void openItemDetails(VendorPendingItemManager.VendorFoodItemProvider t) {
		VendorPendingItemManager pendingItemManager = VendorPendingItemManager.Companion.getInstance(getContext());
		VendorPendingItemManager.PendingStoreItem item = pendingItemManager.addPendingItem(t.getFoodItem());
		
		Intent intent = new Intent(getActivity(), VendorItemEditActivityV2.class);
		intent.putExtra(VendorItemEditActivityV2.class.getSimpleName(), item.getItemId());
		startActivityForResult(intent, EDIT_ITEM);
	}
	
	/**
	 * Field initializers run before this body, so both click listeners already exist when they are
	 * passed to the adapter.
	 */
	public VendorFoodMainFragment() {
		foodList       = new ArrayList<>();
		adapter        = new VendorFoodAdapter(foodList, postedItemsListener, pendingItemListener);
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_vendor_food_main;
	}
	
	@Override
	protected void initViews(final View view) {
		searchView = (CustomSearchView) view.findViewById(R.id.food_search);
		cancelButton = (Button) view.findViewById(R.id.food_search_cancel);
		emptyTextView = (TextView) view.findViewById(R.id.empty_text_view);
		
		// The cursor and cancel button stay hidden until the keyboard callback reports the
		// keyboard as shown.
		searchView.setCallback(callback);
		searchView.setCursorVisible(false);
		cancelButton.setVisibility(View.GONE);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchView.setText("");
				searchView.setHide();
				Utils.hideSoftKeyboard(getActivity());
			}
		});
		
		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A non-empty query runs a search; an empty one goes back to the full paged list.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Utils.hideSoftKeyboard(getActivity());
					searchView.setHide();
					String queryString = searchView.getText().toString();
					if (!queryString.isEmpty()) {
						getSearchFoodsData(queryString);
					} else {
						reloadFoodsData();
					}
					return true;
				}
				return false;
			}
		});
		
		view.findViewById(R.id.main_button).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Posting from the camera needs storage and camera permission. The camera opens
				// only if both are granted, and its photo comes back through onActivityResult.
				Dexter.withActivity(getActivity())
				      .withPermissions(
					      Manifest.permission.WRITE_EXTERNAL_STORAGE,
					      Manifest.permission.CAMERA)
				      .withListener(new BaseMultiplePermissionsListener() {
					      @Override
					      public void onPermissionsChecked(MultiplePermissionsReport report) {
						      super.onPermissionsChecked(report);
						      if (report.areAllPermissionsGranted()) {
							      EasyImage.openCamera(VendorFoodMainFragment.this, 0);
						      }
					      }
				      }).check();
			}
		});
		
		setupRecycleView(view);
	}
	
	private void setupRecycleView(View view) {
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(this);
		
		recyclerView = (RecyclerView) view.findViewById(R.id.food_screen_content_container);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		
		// Paginate checks callbacksPaging and calls onLoadMore once scrolling comes within 2 items
		// of the end. No extra loading row is added to the list.
		paginate = Paginate.with(recyclerView, callbacksPaging)
		                   .setLoadingTriggerThreshold(2)
		                   .addLoadingListItem(false)
		                   .build();
	}
	
	/**
	 * Pull-to-refresh also clears any search text, so the list goes back to page 1 of all items.
	 */
	@Override public void onRefresh() {
		reloadFoodsData();
		searchView.setText("");
		cancelButton.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.GONE);
		startRefreshLayout();
		Utils.hideSoftKeyboard(getActivity());
	}
	
	private void startRefreshLayout() {
		// The spinner is only switched on if it is not already showing.
		if (!swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(true);
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creates the pending-item manager singleton early, with this fragment's context.
		VendorPendingItemManager.Companion.getInstance(getContext());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The subscriber is sticky, so a ReloadMainPageEvent posted before registration is
		// delivered right away. onStop unregisters, which keeps each start paired with one
		// registration.
		EventBus.getDefault().register(this);
		
		// Periodically reload the list while the fragment is started
		timer = new Timer();
		timerTask = new TimerTask() {
			public void run() {
				// TimerTask runs on the Timer's own thread, so the reload is posted to the UI
				// thread.
				runOnUIThread(new Runnable() {
					@Override public void run() {
						reloadFoodsData();
					}
				});
				
			}
		};
		timer.schedule(timerTask, delay, delay);
		// The first load is skipped while the spinner shows, because getFoodsData and the search
		// start the spinner when they send a request. swipeRefreshLayout must already be set by
		// initViews.
		if (!swipeRefreshLayout.isRefreshing()) {
			reloadFoodsData();
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onPendingItemLoaded(ReloadMainPageEvent event) {
		// Reset events reload from page 1; any other event only redraws the current list.
		if (event.isResetData()) {
			reloadFoodsData();
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		// The task and the timer are both cancelled and dropped, and the next onStart creates a
		// fresh pair.
		if (timer != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}
	
	/**
	 * Restarts from a clean state: flags cleared, page set to 1, list emptied before the request
	 * is sent.
	 */
	private void reloadFoodsData() {
		loadingInProgress = false;
		hasLoadedAllItems = false;
		page = 1;
		foodList.clear();
		getFoodsData();
		// Notified only once loadingInProgress is set, so Paginate does not ask for page 2 here.
		adapter.notifyDataSetChanged();
	}
	
	private void getFoodsData() {
		loadingInProgress = true;
		startRefreshLayout();
		// The store id is read from the vendor data in UserStorage each time a request is made.
		enqueue(getClient().getVendorFoodItemsOld(UserStorage.getInstance().getVendorData().getAssociate().getStoreId(), page),
			new RestFactory.CallbackResponse<FoodPagingResponse>() {
				@Override public void result(FoodPagingResponse response) {
					swipeRefreshLayout.setRefreshing(false);
					if (TextUtils.isEmpty(response.getMessage())) {
						// Page 1 replaces the list contents; later pages are appended.
						if (page == 1) {
							foodList.clear();
						}
						// For example, with pages 3, the response to page 3 closes paging. If
						// total is 0 and pages does not equal page, for example pages 0 with page
						// 1, paging is closed anyway.
						hasLoadedAllItems = page == response.getPaging().pages.intValue();
						if (!hasLoadedAllItems && response.getPaging().total.intValue() == 0) {
							hasLoadedAllItems = true;
						}
						// Mirrors hasLoadedAllItems. False lets Paginate ask for the next page;
						// true keeps it blocked once everything has arrived.
						loadingInProgress = hasLoadedAllItems;
						if (hasLoadedAllItems) {
							paginate.setHasMoreDataToLoad(false);
						}
						foodList.addAll(response.getFoodArrayList());
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						checkFoodListIsEmpty();
					} else {
						// A server message clears the loading flag, so Paginate is no longer
						// blocked.
						loadingInProgress = false;
						showIfFailure(response.getMessage());
					}
				}
				
				@Override public void showProgressDialogCallback() {
				}
				
				@Override protected void canceledByUser() {
					super.canceledByUser();
					swipeRefreshLayout.setRefreshing(false);
				}
				
				@Override protected void showIfFailure(String message) {
					super.showIfFailure(message);
					swipeRefreshLayout.setRefreshing(false);
				}
				
				@Override protected void onFailure() {
					super.onFailure();
					// A network failure clears the loading flag as well, besides stopping the
					// spinner.
					loadingInProgress = false;
					swipeRefreshLayout.setRefreshing(false);
				}
			});
	}
	
	private void getSearchFoodsData(String query) {
		// Search results are not paged. Setting hasLoadedAllItems stops onLoadMore until
		// reloadFoodsData clears it.
		hasLoadedAllItems = true;
		loadingInProgress = false;
		foodList.clear();
		adapter.notifyDataSetChanged();
		Rest.cancelPendingRequests(TAG);
		startRefreshLayout();
		enqueue(getClient().searchVendorFoodItems(UserStorage.getInstance().getVendorData().getAssociate().getStoreId(), query),
			new RestFactory.CallbackResponse<BaseResponse<ArrayList<Food>>>() {
				@Override public void result(BaseResponse<ArrayList<Food>> response) {
					// Results are added only when the error text is empty. Either way, the list is
					// redrawn and the empty state checked again.
					if (TextUtils.isEmpty(response.getError())) {
						foodList.addAll(response.getSuccess());
					} else {
						showIfFailure(response.getError());
					}
					adapter.notifyDataSetChanged();
					checkFoodListIsEmpty();
					swipeRefreshLayout.setRefreshing(false);
				}
				
				@Override public void showProgressDialogCallback() {
				}
				
				@Override protected void canceledByUser() {
					super.canceledByUser();
					swipeRefreshLayout.setRefreshing(false);
				}
				
				@Override protected void showIfFailure(String message) {
					swipeRefreshLayout.setRefreshing(false);
					super.showIfFailure(message);
				}
			});
	}
	
	/**
	 * The cancel button and the cursor follow the keyboard state that CustomSearchView reports.
	 */
	private KeyboardCallback callback = new KeyboardCallback() {
		@Override
		public void keyboardShow() {
			searchView.setCursorVisible(true);
			cancelButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void keyboardHide() {
			cancelButton.setVisibility(View.GONE);
			searchView.setCursorVisible(false);
		}
	};
	
	private boolean checkFoodListIsEmpty() {
		// The empty message appears only when there are no posted items and no pending items in
		// the manager. Returns true when it is shown.
		if (foodList.isEmpty() && VendorPendingItemManager.Companion.getInstance(getBaseActivity()).getPendingStoreItems().isEmpty()) {
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText(getString(R.string.empty_search));
			return true;
		}
		emptyTextView.setVisibility(View.GONE);
		return false;
	}
	
	private Paginate.Callbacks callbacksPaging = new Paginate.Callbacks() {
		// onLoadMore advances page first and then fetches that page.
		@Override public void onLoadMore() {
			page++;
			getFoodsData();
		}
		
		@Override public boolean isLoading() {
			return loadingInProgress;
		}
		
		@Override public boolean hasLoadedAllItems() {
			return hasLoadedAllItems;
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful edit reloads from page 1. Every other result, a cancelled edit
		// included, goes to the camera handler.
		if (requestCode == EDIT_ITEM && resultCode == Activity.RESULT_OK) {
			reloadFoodsData();
		} else {
			ImageUtils.handleOnCameraResult(requestCode, resultCode, data, getActivity(), new ImageUtils.OnImageResult() {
				@Override public void onImageFile(File imageFile) {
					VendorPendingItemManager instance = VendorPendingItemManager.Companion.getInstance(getBaseActivity());
					// A captured photo becomes a new pending item built from its file path. The
					// posting screen opens with that item's id under request code 13, which
					// differs from EDIT_ITEM.
					VendorPendingItemManager.PendingStoreItem storeItem = instance.prepareNewItem(imageFile.getAbsolutePath(), null);
					startActivityForResult(new Intent(getContext(), VendorPostingActivity.class).putExtra(VendorPostingActivity.class.getSimpleName(), storeItem.getItemId()), 13);
				}
				
				@Override public void onCancelled() {
				
				}
			});
		}
	}
}
