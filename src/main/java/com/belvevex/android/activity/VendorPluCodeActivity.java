/*
 * Reads a PLU code typed by the vendor and looks up the matching food item. The soft keyboard is
 * forced open on start and hidden again on Next and in onDestroy. processPLU runs the lookup
 * through ApiManager; on success the item is stored in the inherited foodItem field and
 * showNextScreen is called, and on error the error message is toasted. The wait dialog is shown
 * before the request and hidden when it completes, whatever the outcome.
 */
package com.belvevex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belvevex.android.R;
import com.belvevex.android.components.api.ApiManager;
import com.belvevex.android.components.api.ApiRequestProvider;
import com.belvevex.android.utils.Task;
import com.belvevex.android.v2.rest.models.FoodStrCatId;

/**
 * Looks up a food item by its PLU code.
 */
public class VendorPluCodeActivity extends CreateFoodItemBaseActivity1 {

    /**
     * Request-code constant of this screen; it is an int, unlike the string tags the other screens
     * use.
     */
    public static final int TAG = 102;

    private Button closeButton;
    private ImageView backButton;

    private EditText pluCodeTextView;
    private Button nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_plu_code);


        closeButton = findViewById(R.id.close_button);
        backButton = findViewById(R.id.back_button);
        pluCodeTextView = findViewById(R.id.item_plu_text_view);
        nextButton = findViewById(R.id.item_plu_next_button);

        showKeyboard();

        eventListeners();
    }

    @Override
    protected View getMainView() {
        return findViewById(R.id.plu_fragment_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is shown with SHOW_FORCED, so it is hidden explicitly here rather than left
        // open after the screen closes.
        InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pluCodeTextView.getWindowToken(), 0);
    }
    private void showKeyboard() {
        // init keyboard
        InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Forced showing makes the keyboard open even without a user touch on the field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputMethodManager.showSoftInput(pluCodeTextView, 0);
        pluCodeTextView.requestFocus();
    }

    private void eventListeners() {

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes Next do nothing, so no request is sent for an empty code.
                if (pluCodeTextView.getText().length() > 0) {
                    hideKeyboard();
                    processPLU(pluCodeTextView.getText().toString());
                }
            }
        });
    }


    private void processPLU(String pluCode) {
        showWait();
        // The callback hides the wait dialog first, so it closes on both success and error.
        ApiManager.get().executeRequest(ApiRequestProvider.foodItemByCode(pluCode))
                .onComplete(new Task.OnCompletion<FoodStrCatId>() {
                    @Override
                    public void onResult(@NonNull Task.Result<FoodStrCatId> result) {
                        hideWait();
                        if(result.isError()) {
                            showError(result.getError());
                        } else {
                            onItemReady(result.getData());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack are popped one at a time before Back closes the
        // activity.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    private void showError(@NonNull Throwable error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onItemReady(@NonNull FoodStrCatId item) {
        // Stores the result in the inherited foodItem field, where later screens of the base
        // activity can read it.
        foodItem = item;
        showNextScreen();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(pluCodeTextView.getWindowToken(), 0);
    }

    private void showNextScreen() {
    }

}
