/*
 * Shows and edits the photos of a pending item: a large preview plus a horizontal strip that lists
 * the food's gallery entries followed by the paths in the pending image set. productImagesArray is
 * the display list, built once in setupUI; camera captures and removals update it together with
 * the food gallery and the pending item. The strip's adapter calls back to open the camera,
 * preview an entry or remove one, and Next moves to the name screen. The name field is filled from
 * the food but not read back on this screen.
 */
package com.belvevex.android.fragments.vendor.ItemDetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvevex.android.R;
import com.belvevex.android.adapters.VendorItemImagesAdapter;
import com.belvevex.android.utils.Utils;
import com.belvevex.android.v2.fragments.FragmentUtils;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.utils.ImageUtils;
import com.belvevex.android.v2.vendor.VendorPendingItemManager;
import com.belvevex.android.vendor.ItemImagesWidgetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.EasyImage;

public class VendorItemImagesFragment extends BaseCreateFoodFragment {

    // TAGs
    public static String TAG = VendorItemImagesFragment.class.getSimpleName();

    // UI
    private ImageButton editButton;
    private Button nextButton;
    // Content View
    private EditText itemNameTextView;
    private ImageView mainImageView;


    private RelativeLayout editContainerView;
    private RecyclerView contentContainer;


    // DATA

    private ArrayList<String> productImagesArray;
    private VendorItemImagesAdapter adapter;
    /**
     * Found by the id from the arguments; it holds the food and its pending image set.
     */
    private VendorPendingItemManager.PendingStoreItem pendingStoreItem;


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // INIT

    public static VendorItemImagesFragment newInstance(String pendingStoreItemId) {
        Bundle args = new Bundle();
        // The id is stored under this class's simple name, the key initViews reads back.
        args.putString(VendorItemImagesFragment.class.getSimpleName(), pendingStoreItemId);
        VendorItemImagesFragment fragment = new VendorItemImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vendor_item_images;
    }

    /**
     * The item lookup comes first because setupUI and setupRecycleView both read it.
     */
    @Override
    protected void initViews(View v) {
        // Get Item
        this.pendingStoreItem =
                VendorPendingItemManager.Companion.getInstance().findPendingItemById(getArguments().getString(
                        this.getClass().getSimpleName()), null);

        // Setup UI
        this.contentContainer = (RecyclerView) v.findViewById(R.id.item_images_content_container);
        // Asks parent views not to intercept touches so horizontal swipes reach the strip.
        contentContainer.requestDisallowInterceptTouchEvent(true);
        this.mainImageView = (ImageView) v.findViewById(R.id.item_images_main_image);
        this.itemNameTextView = (EditText) v.findViewById(R.id.item_images_item_name);
        this.editButton = (ImageButton) v.findViewById(R.id.item_images_edit_button);
        this.nextButton = (Button) v.findViewById(R.id.item_images_next_button);
        this.editContainerView = (RelativeLayout) v.findViewById(R.id.item_images_edit_container);
        this.editContainerView.setVisibility(View.GONE);
        // Set Locals
        setTitle(getString(R.string.add_more_photos));
        nextButton.setText(getString(R.string.next_name));

        // setupUI must run first because it creates productImagesArray, which the adapter is
        // given.
        setupUI();
        setupRecycleView();
    }


    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // ***** ***** ***** ***** ***** ***** ***** ***** ***** *****
    // UI

    private void setupUI() {
        // Order matters: gallery entries come first and pending paths after, so a display index
        // below the gallery size points at the same entry in the food gallery, which
        // removeImageByIndex relies on. For example, gallery [u1, u2] plus one pending path p
        // gives [u1, u2, p], and index 2 is the pending path.
        productImagesArray = new ArrayList<>();
        for (String item :
                getFood().getImageGallery()) {
            productImagesArray.add(item);
        }
        for (VendorPendingItemManager.ImageTask image:
                pendingStoreItem.getPendingImageSet()) {
            productImagesArray.add(image.getSecond());
        }

        // A null name leaves the field as inflated.
        if (getFood().getName() != null) {
            this.itemNameTextView.setText(getFood().getName());
        }
    }


    private void setupRecycleView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        contentContainer.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) contentContainer.getItemAnimator()).setSupportsChangeAnimations(
                false);
        ItemImagesWidgetUtils.setupImagesView(getContext(), contentContainer);
        adapter = new VendorItemImagesAdapter(
                true, new VendorItemImagesAdapter.VendorItemImagesListener() {
            @Override
            public void addNewImage() {
                // The capture comes back through onActivityResult below.
                EasyImage.openCamera(VendorItemImagesFragment.this, 0);
            }

            @Override
            public void showImageByIndex(int index) {
                showImageByImageIndex(index);
            }

            @Override
            public void removeImageByIndex(int index, String imageURL) {
                // The display list drops by value (first equal entry), the food gallery by
                // position for saved entries, and the pending item by URL. All three must stay in step.
                productImagesArray.remove(imageURL);
                // The gallery is touched only for indexes inside it; with gallery [u1, u2] and
                // pending [p], removing index 2 skips this and only the display list and the
                // pending item drop p.
                if (index < pendingStoreItem.getFoodItem().getImageGallery().size()) {
                    pendingStoreItem.getFoodItem().getImageGallery().remove(index);
                }
                pendingStoreItem.remove(imageURL);
                
                adapter.notifyDataSetChanged();
                contentContainer.scrollToPosition(productImagesArray.size());
                // An empty list clears the preview with index -1, and removing the first entry
                // shows the new first one; removing any other entry leaves the preview unchanged,
                // even if it showed that photo.
                if (productImagesArray.isEmpty()) {
                    showImageByIndex(-1);
                } else if (index == 0) {
                    showImageByIndex(0);
                }
            }
        }
        );

        adapter.setData(productImagesArray);
        contentContainer.setAdapter(adapter);

        // The first entry becomes the initial preview; with no photos the preview is left
        // untouched.
        if (productImagesArray.size() > 0) {
            showImageByImageIndex(0);
        }

        eventListeners();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImageUtils receives every activity result and reports back through onImageFile with a
        // file or through onCancelled.
        ImageUtils.handleOnCameraResult(requestCode, resultCode, data, getActivity(), new ImageUtils.OnImageResult() {
            @Override
            public void onImageFile(File imageFile) {
                // The same absolute path goes into the display list and the pending item, so a
                // later removal by value finds it in both.
                productImagesArray.add(imageFile.getAbsolutePath());
                pendingStoreItem.addImage(imageFile.getAbsolutePath());
                adapter.notifyDataSetChanged();
                contentContainer.scrollToPosition(productImagesArray.size());
                // check image view
                if (!Utils.hasImage(mainImageView)) {
                    showImageByImageIndex(0);
                }
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void eventListeners() {
        // Next moves to the name step for the same item without reading the name field here.
        this.nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Continue to next screen
                        FragmentUtils.simpleReplaceFragment(R.id.container, VendorItemNameFragment.newInstance(
                                pendingStoreItem.getItemId()),
                                getFragmentManager(), true);
                    }
                }
        );
    }

    public void showImageByImageIndex(int index) {
        // A negative index clears the preview, cancelling any running ImageLoader task first so a
        // late load cannot refill the view.
        if (index < 0) {
            ImageLoader.getInstance().cancelDisplayTask(mainImageView);
            mainImageView.setImageBitmap(null);
            return;
        }
        // Entries containing "http" are loaded as URLs and anything else as a local path turned
        // into a file URI; a non-negative index must be below productImagesArray.size().
        if (productImagesArray.get(index).contains("http")) {
            String url = productImagesArray.get(index);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, mainImageView);
            }
        } else {
            File f = new File(productImagesArray.get(index));
            ImageLoader.getInstance().displayImage(Uri.fromFile(f).toString(), mainImageView);
        }
    }
    
    private FoodBase getFood() {
        return pendingStoreItem.getFoodItem();
    }
}
