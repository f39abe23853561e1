/*
 * Shows and edits a vendor's pending store item: its photos, name, quantity, unit, category,
 * prices, description and sale-over date. onCreate looks up the pending item by an id from the
 * launching intent and fills the widgets from its food item, then loads categories asynchronously,
 * and only a matching category builds the date strip. User edits collect in fields of this
 * activity (quantity counter, unit and category choices, selected date, image lists), and nothing
 * is written back to the food item until save passes validation. Save then hands new photos to the
 * pending item and asks it to sync with the server, while close, back and delete all discard the
 * pending item through VendorPendingItemManager.
 */
package com.belvevex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorItemDateAdapter;
import com.belvevex.android.adapters.VendorItemImagesAdapter;
import com.belvevex.android.utils.PriceInputUtils;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.activities.BaseActivity;
import com.belvevex.android.v2.manager.CategoryManager;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.Category;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.rest.models.response.BaseResponse;
import com.belvevex.android.v2.utils.ImageUtils;
import com.belvevex.android.v2.utils.ResultListener;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;
import com.belvevex.android.v2.vendor.bus.ReloadMainPageEvent;
import com.belvevex.android.vendor.ItemImagesWidgetUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Single click handler for the close, delete and save buttons; the other widgets get their own
 * anonymous listeners in the setup methods.
 */
public class VendorItemEditActivityV2 extends BaseActivity implements View.OnClickListener {

    public static String TAG_STRING = "VendorItemEditActivityV2";
    /**
     * Numeric tag 101 for this screen, alongside the string tag above.
     */
    public static int TAG = 101;
    /**
     * Intent extra key; a true value opens the keyboard focused on the details field (see
     * checkForceEditing).
     */
    public static String IS_FORCE_EDITING = "IS_FORCE_EDITING";
    /**
     * The item being edited, found in onCreate; every setup method and the save path read and
     * write its food item.
     */
    private VendorPendingItemManager.PendingStoreItem pendingItem;
    /**
     * Every image shown in the strip: gallery URLs first, then local paths from the pending image
     * tasks, then new camera shots. Index 0 becomes the item's main image on save.
     */
    private ArrayList<String> productImagesArray = new ArrayList<>();
    /**
     * Only photos taken on this screen; they are added to the pending item on save, so existing
     * gallery images are not sent again.
     */
    private ArrayList<String> pendingImagesForSend = new ArrayList<>();

    private EditText itemNameTextView, itemUnitValueTextView, itemOriginalPriceTextView, itemFlashfoodPriceTextView, itemMoreDetailsTextView;
    private TextView photoCountTextView, itemQTYTextView, itemUnitNameTextView, itemCategoryTextView;

    private ImageView mainImageView;
    private RecyclerView imagesContentContainer;
    private VendorItemImagesAdapter imagesAdapter;

    private ImageButton qtyMinusButton, qtyPlusButton;
    /**
     * Working copy of the quantity, changed by the plus and minus buttons and written to the food
     * item on save.
     */
    private Long availableQty;

    private RelativeLayout dataPickerContainer;
    private NumberPicker dataPicker;
    private RecyclerView dateContentContainer;
    private VendorItemDateAdapter dateAdapter;
    private Button doneDatePickerButton, cancelDatePickerButton;

    private ArrayList<Date> datesArray;

    private PriceInputUtils originalPriceUtils;
    private PriceInputUtils itemFlashfoodPriceUtils;

    /**
     * Tells the shared NumberPicker and its Done button which list (units or categories) is
     * currently shown.
     */
    enum DataPickerType {
        UNITS,
        CATEGORY
    }

    private DataPickerType dataPickerType;
    /**
     * Applied unit; starts as "each" but setupUI replaces it with the item's own unit type.
     */
    String currentUnitTypeString = "each";
    /**
     * Holds the wheel's latest unit choice until Done copies it into currentUnitTypeString, so
     * Cancel leaves the applied unit unchanged.
     */
    String tempUnitTypeString = "each";
    /**
     * Nine unit names, so the picker range for units is 0 to 8.
     */
    final String[] unitTypesArray = {"each", "dozen", "g", "kg", "lb", "ml", "L", "units", "pack"};

    private Date selectedDate;

    /**
     * Applied category, set when loading finds the item's category id and changed only by Done.
     * tempCategory holds the wheel's choice until then.
     */
    Category currentCategory;
    Category tempCategory;
    /**
     * Refilled by getCategories; its order matches the picker indexes, so newVal maps straight to
     * a category.
     */
    final ArrayList<Category> categoriesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_item_edit);
        // Applies the status bar colour using the root container.
        chaneStatusBasColor(findViewById(R.id.main_root_container));

        VendorPendingItemManager pendingItemManager = VendorPendingItemManager.Companion.getInstance(this);
        // The intent extra is keyed by this class's simple name ("VendorItemEditActivityV2") and
        // carries the pending item id.
        pendingItem = pendingItemManager.findPendingItemById(getIntent().getStringExtra(this.getClass().getSimpleName()), null);

        findViewById(R.id.close_button).setOnClickListener(this);
        findViewById(R.id.item_edit_delete_button).setOnClickListener(this);
        findViewById(R.id.item_edit_save_button).setOnClickListener(this);

        dataPickerContainer = (RelativeLayout) findViewById(R.id.item_edit_data_picker_container);
        dataPicker = (NumberPicker) findViewById(R.id.item_edit_data_picker_view);
        doneDatePickerButton = (Button) findViewById(R.id.item_edit_picker_done);
        cancelDatePickerButton = (Button) findViewById(R.id.item_edit_picker_cancel);

        itemMoreDetailsTextView = (EditText) findViewById(R.id.item_edit_details_text_view);

        // Copied before the views are set up because the quantity buttons change this field rather
        // than the food item.
        availableQty = pendingItem.getFoodItem().getAvailableQty();
        startSetupViews();
        // Runs last and asynchronously; the date section and category label appear only when its
        // callback finds the item's category.
        getCategories();
    }

    /**
     * Order matters: the image and text sections look up the views that buttonsEventListeners,
     * checkForceEditing and setupUI use next.
     */
    private void startSetupViews() {
        setupImageSection();
        setupTextValuesSection();
        buttonsEventListeners();
        checkForceEditing();
        setupUI();
    }

    private void setupUI() {
        FoodBase foodItem = pendingItem.getFoodItem();
        itemNameTextView.setText(foodItem.getName());
        itemQTYTextView.setText(foodItem.getAvailableQty().toString());
        itemUnitValueTextView.setText(foodItem.getUnitValue().toString());
        itemUnitNameTextView.setText(foodItem.getUnitType());
        itemMoreDetailsTextView.setText(foodItem.getDescriptionEn());
        // Keeps the applied unit in step with the label, so saving without opening the unit picker
        // keeps the item's existing unit.
        currentUnitTypeString = foodItem.getUnitType();
    }

    private void setupImageSection() {
        photoCountTextView = (TextView) findViewById(R.id.item_edit_photo_count_text_view);
        mainImageView = (ImageView) findViewById(R.id.item_images_main_image);
        imagesContentContainer = (RecyclerView) findViewById(R.id.item_images_content_container);

        // Asks parent views not to take touch events, so a horizontal swipe in the strip is not
        // caught by the enclosing scroll.
        imagesContentContainer.requestDisallowInterceptTouchEvent(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesContentContainer.setLayoutManager(layoutManager);

        // Server images first, then the second value of each pending image task, so
        // already-uploaded images keep the lowest indexes.
        for(String item: pendingItem.getFoodItem().getImageGallery()) {
            productImagesArray.add(item);
        }

        for(VendorPendingItemManager.ImageTask item: pendingItem.getPendingImageSet()) {
            productImagesArray.add(item.getSecond());
        }

        ItemImagesWidgetUtils.setupImagesView(this, imagesContentContainer);

        imagesAdapter = new VendorItemImagesAdapter(true, new VendorItemImagesAdapter.VendorItemImagesListener() {

            @Override
            public void addNewImage() {
                startVendorMainPhotoActivity();
            }

            @Override
            public void showImageByIndex(int index) {
                showImageByImageIndex(index);
            }

            @Override
            public void removeImageByIndex(int index, String target) {
                // Removal is by value, so the first matching path is dropped from all three lists.
                // When the strip empties, the main view is cleared with -1; when the first image
                // was removed, the new first image is shown.
                productImagesArray.remove(target);
                pendingImagesForSend.remove(target);
                pendingItem.getFoodItem().getImageGallery().remove(target);
                imagesAdapter.notifyDataSetChanged();
                imagesContentContainer.scrollToPosition(productImagesArray.size());
                if(productImagesArray.isEmpty()) {
                    this.showImageByIndex(-1);
                } else {
                    if(index==0) {
                        this.showImageByIndex(0);
                    }
                }
            }

        });
        // Adapter and activity share the same list, so later adds and removals only need
        // notifyDataSetChanged.
        imagesAdapter.setData(productImagesArray);
        imagesContentContainer.setAdapter(imagesAdapter);
        imagesAdapter.notifyDataSetChanged();
        showImageByImageIndex(productImagesArray.isEmpty() ? -1 : 0);
    }

    /**
     * Index -1 clears the main view. A string containing "http" is loaded as a URL; anything else
     * is treated as a local file path and turned into a file URI for ImageLoader.
     */
    public void showImageByImageIndex(int index) {
        if(index < 0) {
            // Cancels any load still in progress so a late image cannot fill the view after it was
            // cleared.
            ImageLoader.getInstance().cancelDisplayTask(mainImageView);
            mainImageView.setImageBitmap(null);
        } else {
            if (productImagesArray.get(index).contains("http")) {
                String imageUrl = productImagesArray.get(index);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.getInstance().displayImage(imageUrl, mainImageView);
                }
            } else {
                File file = new File(productImagesArray.get(index));
                ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), mainImageView);
            }

        }
    }

    private void setupTextValuesSection() {
        itemNameTextView = (EditText) findViewById(R.id.item_edit_item_name);
        qtyMinusButton = (ImageButton) findViewById(R.id.text_edit_minus_button);
        itemQTYTextView = (TextView) findViewById(R.id.item_edit_item_qty);
        qtyPlusButton = (ImageButton) findViewById(R.id.item_edit_plus_button);
        itemUnitValueTextView = (EditText) findViewById(R.id.item_edit_unit_value_text_view);
        itemUnitNameTextView = (TextView) findViewById(R.id.item_edit_unit_type_text_view);
        itemCategoryTextView = (TextView) findViewById(R.id.item_edit_category_type_text_view);
        itemOriginalPriceTextView = (EditText) findViewById(R.id.item_edit_original_text_view);
        itemFlashfoodPriceTextView = (EditText) findViewById(R.id.item_edit_flashfood_text_view);

        // PriceInputUtils wraps each price field and is filled from the food item's original and
        // discounted prices. Save reads prices back through these helpers, not from the raw text.
        originalPriceUtils = new PriceInputUtils(itemOriginalPriceTextView);
        originalPriceUtils.setPrice(pendingItem.getFoodItem().getOriginalPrice());
        itemFlashfoodPriceUtils = new PriceInputUtils(itemFlashfoodPriceTextView);
        itemFlashfoodPriceUtils.setPrice(pendingItem.getFoodItem().getDiscountedPrice());

        // Both rows open the same picker overlay; setupDataPickerForType changes its contents for
        // the chosen list.
        findViewById(R.id.item_edit_unit_type_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDataPickerForType(DataPickerType.UNITS);
            }
        });
        findViewById(R.id.item_edit_category_type_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupDataPickerForType(DataPickerType.CATEGORY);
            }
        });
    }

    /**
     * Called only from the categories callback once currentCategory is set, which is why the
     * category label is also filled here.
     */
    private void setupDateSection() {
        dateContentContainer = (RecyclerView) findViewById(R.id.item_edit_date_content_container);

        dateContentContainer.requestDisallowInterceptTouchEvent(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dateContentContainer.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) dateContentContainer.getItemAnimator()).setSupportsChangeAnimations(false);

        dateAdapter = new VendorItemDateAdapter(new VendorItemDateAdapter.VendorItemDateListener() {

            @Override
            public void didSelectDate(Date date) {
                selectedDate = date;
                // Redraws all cells so the highlight moves to the newly tapped date.
                dateAdapter.notifyDataSetChanged();
            }

        });

        datesArray = Utils.generateSalesOverDatesForStore();

        // Defaults to the first generated date; an existing sale-over date on the item replaces
        // it, and the adapter highlights that date as well.
        selectedDate = datesArray.get(0);

        if (pendingItem.getFoodItem().getSaleOverDatetime() != null) {
            selectedDate = pendingItem.getFoodItem().getSaleOverDatetime();
            dateAdapter.selectedDate = pendingItem.getFoodItem().getSaleOverDatetime();
        }

        dateAdapter.setData(datesArray);
        dateContentContainer.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();

        itemCategoryTextView.setText(currentCategory.getNameEn());
    }

    /**
     * Reconfigures the one NumberPicker for units or categories and shows its overlay; nothing is
     * applied until Done.
     */
    private void setupDataPickerForType(DataPickerType type) {
        dataPickerType = type;

        dataPickerContainer.setVisibility(View.VISIBLE);
        // Clears the formatter, listener and displayed values before changing the range, so the
        // previous list is not left paired with the new range (for example 9 unit names against 3
        // categories).
        dataPicker.setFormatter(null);
        dataPicker.setOnValueChangedListener(null);
        dataPicker.setDisplayedValues(null);

        if (type == DataPickerType.UNITS) {
            dataPicker.setMinValue(0);
            dataPicker.setMaxValue(unitTypesArray.length - 1);
            dataPicker.setWrapSelectorWheel(true);
        } else {
            if (type == DataPickerType.CATEGORY) {
                dataPicker.setMinValue(0);
                // For categories the range is 0 to size minus 1, one entry per loaded category.
                dataPicker.setMaxValue(categoriesArray.size() - 1);
                dataPicker.setWrapSelectorWheel(true);
            }
        }

        // Blocks focus on the picker's inner text field so the wheel can only be scrolled, not
        // typed into.
        dataPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dataPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only stores the choice in the temp fields; the Done button copies it into the
                // applied values.
                if (dataPickerType == DataPickerType.UNITS) {
                    tempUnitTypeString = unitTypesArray[newVal];
                } else if (dataPickerType == DataPickerType.CATEGORY) {
                    tempCategory = categoriesArray.get(newVal);
                }
            }
        });

        String[] currentValues = unitTypesArray;

        if (type == DataPickerType.CATEGORY) {
            currentValues = new String[categoriesArray.size()];
            for (int i = 0; i < categoriesArray.size(); i++) {
                currentValues[i] = categoriesArray.get(i).getNameEn();
            }
        }

        // Set last, after min and max, so the array length matches the range just set.
        dataPicker.setDisplayedValues(currentValues);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button : {
                closeScreenAndDeletePendingItem();
                break;
            }
            case R.id.item_edit_delete_button : {
                deleteItem();
                break;
            }
            case R.id.item_edit_save_button : {
                updateFoodItem();
                break;
            }
            default :
                break;
        }
    }

    private void buttonsEventListeners() {
        qtyMinusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts down only while above 1: from 2 it goes to 1, and at 1 it stays at 1. The
                // plus button has no upper limit.
                if (availableQty > 1) {
                    availableQty -= 1;
                }
                itemQTYTextView.setText(availableQty.toString());
            }
        });

        qtyPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                availableQty += 1;
                itemQTYTextView.setText(availableQty.toString());
            }
        });

        cancelDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataPickerContainer.setVisibility(View.GONE);
            }
        });

        // Applies the temp value for the list the picker currently shows, updates its label and
        // hides the overlay. If the wheel never moved, the temp value set earlier is applied.
        doneDatePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataPickerType == DataPickerType.UNITS) {
                    currentUnitTypeString = tempUnitTypeString;
                    itemUnitNameTextView.setText(currentUnitTypeString);
                } else if (dataPickerType == DataPickerType.CATEGORY) {
                    currentCategory = tempCategory;
                    itemCategoryTextView.setText(currentCategory.getNameEn());
                }

                dataPickerContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for storage and camera permission together; the camera opens only when both are
     * granted, and the shot returns through onActivityResult.
     */
    private void startVendorMainPhotoActivity() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new BaseMultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                super.onPermissionsChecked(report);
                if (report.areAllPermissionsGranted()) {
                    EasyImage.openCamera(VendorItemEditActivityV2.this, 0);
                }
            }
        }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImageUtils reads the camera result. A new file path goes into both the displayed list
        // and the list to send, and the main view shows the first image if it has none yet.
        ImageUtils.handleOnCameraResult(requestCode, resultCode, data, this, new ImageUtils.OnImageResult() {
            @Override
            public void onImageFile(File imageFile) {
                productImagesArray.add(imageFile.getAbsolutePath());
                pendingImagesForSend.add(imageFile.getAbsolutePath());
                imagesAdapter.notifyDataSetChanged();
                // Scrolls to the end of the strip so the new photo is visible.
                imagesContentContainer.scrollToPosition(productImagesArray.size());
                if(!Utils.hasImage(mainImageView)) {
                    showImageByImageIndex(0);
                }
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * With the force-editing extra the keyboard is opened and focus goes to the details field;
     * otherwise the keyboard is hidden.
     */
    private void checkForceEditing() {
        Boolean isForceEditing = getIntent().getBooleanExtra(IS_FORCE_EDITING, false);

        if (isForceEditing) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            imm.showSoftInput(itemMoreDetailsTextView, 0);
            itemMoreDetailsTextView.requestFocus();
        } else {
            // Keep the keyboard hidden when the screen opens
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(itemMoreDetailsTextView.getWindowToken(), 0);
        }
    }

    /**
     * Clears the list before the request so the callback's addAll does not add categories twice.
     */
    private void getCategories() {
        categoriesArray.clear();
        CategoryManager.getInstance(this).getCategories(new ResultListener<ArrayList<Category>>() {
            @Override
            public void onResult(ArrayList<Category> model) {
                categoriesArray.addAll(model);

                for (int i = 0; i < categoriesArray.size(); i++) {
                    Category item = categoriesArray.get(i);
                    // The first category whose id equals the item's category id becomes both the
                    // applied and the temp choice, and only then is the date section built. If
                    // none matches, selectedDate stays null and save stops at the sale-over date
                    // check.
                    if (item.getId().equals(pendingItem.getFoodItem().getCategoryId())) {
                        currentCategory = item;
                        tempCategory = item;
                        setupDateSection();
                        break;
                    }
                }
            }
        }, this);
    }

    /**
     * Shared exit for close, back and successful delete: the manager drops its pending item, then
     * the screen finishes.
     */
    private void closeScreenAndDeletePendingItem() {
        VendorPendingItemManager pendingItemManager = VendorPendingItemManager.Companion.getInstance(this);
        pendingItemManager.deletePendingItem();
        finish();
    }

    @Override
    public void onBackPressed() {
        closeScreenAndDeletePendingItem();
    }

    /**
     * The two ifs are not exclusive. The first deletes on the server an item that has an id and is
     * not found among pending items by that id. The second closes locally for an item with no id
     * or a copy.
     */
    private void deleteItem() {
        if (pendingItem.getFoodItem().getId() != null && !VendorPendingItemManager.Companion.getInstance(this).checkItemInPendingById(pendingItem.getFoodItem().getId())) {
            this.enqueue(getClient().deleteVendorFoodItem(pendingItem.getFoodItem().getId()), new RestFactory.CallbackResponse<BaseResponse<String>>() {
                @Override
                public void result(BaseResponse<String> response) {
                    cancelProgressDialog();
                    // An empty error counts as success: show the success text, return RESULT_OK,
                    // post a sticky reload event so the main page refreshes, and close. Otherwise
                    // only the error is shown and the screen stays open.
                    if (TextUtils.isEmpty(response.getError())) {
                        showToastMessage(response.getSuccess());
                        setResult(Activity.RESULT_OK);
                        EventBus.getDefault().postSticky(new ReloadMainPageEvent(true));
                        closeScreenAndDeletePendingItem();
                    } else {
                        showToastMessage(response.getError());
                    }
                }
            });
        }
        if (TextUtils.isEmpty(pendingItem.getFoodItem().getId()) || pendingItem.isCopy()) {
            // Clears the pending-edit flag and posts a sticky reload event with false before
            // closing.
            if (pendingItem.isPendingEdit()) {
                pendingItem.setPendingEdit(false);
                EventBus.getDefault().postSticky(new ReloadMainPageEvent(false));
            }
            closeScreenAndDeletePendingItem();
        }
    }

    /**
     * Validates, copies every edit into the food item, converts the chosen date to the store's
     * closing time, queues new photos and asks the pending item to sync, then finishes.
     */
    private void updateFoodItem() {
        if (!checkAllFields()) {
            return;
        }
        Float originalPrice = originalPriceUtils.getPrice();
        Float flashfoodPrice = itemFlashfoodPriceUtils.getPrice();

        // A field can hold text and still read as 0, so zero prices are checked here after
        // checkAllFields passed.
        if (originalPrice == 0) {
            showToastMessage(getString(R.string.please_add_original_price));
            return;
        }
        if (flashfoodPrice == 0) {
            showToastMessage(getString(R.string.please_add_flashfood_price));
            return;
        }
        if (selectedDate == null) {
            showToastMessage(getString(R.string.please_add_sale_over_date));
            return;
        }

        // Equal prices pass; an original price of 5.00 with a discounted price of 6.00 is
        // rejected.
        if (originalPriceUtils.getPrice() < itemFlashfoodPriceUtils.getPrice()) {
            showToastMessage(getString(R.string.original_price_check));
            return;
        }

        pendingItem.getFoodItem().setOriginalPrice(originalPrice);
        pendingItem.getFoodItem().setDiscountedPrice(flashfoodPrice);
        pendingItem.getFoodItem().setNameEn(itemNameTextView.getText().toString());
        pendingItem.getFoodItem().setDescriptionEn(itemMoreDetailsTextView.getText().toString());
        try {
            // The text is a whole number written by the quantity buttons, for example "3" gives 3;
            // text that does not parse gives 0.
            pendingItem.getFoodItem().setAvailableQty(Long.valueOf(itemQTYTextView.getText().toString()));
        } catch (Exception e) {
            pendingItem.getFoodItem().setAvailableQty(0L);
        }
        pendingItem.getFoodItem().setCategoryId(currentCategory.getId());
        pendingItem.getFoodItem().setAvailableQty(availableQty);
        try {
            // Integer.valueOf accepts "12" as 12; text such as "1.5" throws and the unit value
            // becomes 0.
            pendingItem.getFoodItem().setUnitValue(Integer.valueOf(itemUnitValueTextView.getText().toString()));
        } catch (Exception e) {
            pendingItem.getFoodItem().setUnitValue(0);
        }
        pendingItem.getFoodItem().setUnitType(currentUnitTypeString);
        pendingItem.getFoodItem().setSaleOverDatetime(selectedDate);
        // checkAllFields has ensured at least one image, so index 0 exists and becomes the main
        // image URL or path.
        pendingItem.getFoodItem().setImageUrl(productImagesArray.get(0));
        pendingItem.getFoodItem().setStoreId(UserStorage.getInstance().getVendorData().getStore().getId());
        pendingItem.getFoodItem().setSpecialId(pendingItem.getFoodItem().getId());


        Calendar newDate = Calendar.getInstance();
        newDate.setTime(pendingItem.getFoodItem().getSaleOverDatetime());

        // Utils.getCloseTimeForStore turns the chosen day into that store's closing time, or null
        // when the store is closed that day.
        pendingItem.getFoodItem().setSaleOverDatetime(
                Utils.getCloseTimeForStore(newDate, UserStorage.getInstance().getVendorData().getStore())
        );

        // The fields above are already written to the food item when this check returns, but no
        // images are queued and no sync starts.
        if (pendingItem.getFoodItem().getSaleOverDatetime() == null) {
            showToastMessage("The store is closed on this day, please choose another day.");
            return;
        }

        // Only photos taken on this screen are handed over; gallery images are already part of the
        // food item.
        for (String target: this.pendingImagesForSend) {
            pendingItem.addImage(target);
        }
        pendingItem.tryToSyncWithServer();
        finish();
    }

    /**
     * Checks that each required field has text, that the original price is not below the
     * discounted price, and that there is at least one image. It stops at the first failure,
     * showing a dialog for the name and a toast for the others.
     */
    private Boolean checkAllFields() {
        if (itemNameTextView.getText().length() == 0) {
            showMessageDialog(getString(R.string.please_add_name), null, true);
            return false;
        }

        if (itemOriginalPriceTextView.getText().length() == 0) {
            showToastMessage(getString(R.string.please_add_original_price));
            return false;
        }

        if (itemFlashfoodPriceTextView.getText().length() == 0) {
            showToastMessage(getString(R.string.please_add_flashfood_price));
            return false;
        }

        // The same price order check as in updateFoodItem, so an invalid pair is rejected before
        // the zero checks run.
        if (originalPriceUtils.getPrice() < itemFlashfoodPriceUtils.getPrice()) {
            showToastMessage(getString(R.string.original_price_check));
            return false;
        }

        if (itemUnitValueTextView.getText().length() == 0) {
            showToastMessage(getString(R.string.please_add_unit_value));
            return false;
        }

        if (productImagesArray.size() == 0) {
            showToastMessage(getString(R.string.please_add_image));
            return false;
        }

        return true;
    }
}
