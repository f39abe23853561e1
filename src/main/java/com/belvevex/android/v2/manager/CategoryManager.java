/*
 * Supplies the category list to callers through a ResultListener, trying an in-memory list first,
 * then JSON saved in private SharedPreferences, and only then a network request through
 * RestFactory. One instance per process holds the list, and a successful fetch replaces both the
 * memory copy and the saved JSON, so later calls are answered without the network. Passing true as
 * the third argument skips both cached sources and always fetches.
 */
package com.belvevex.android.v2.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.Category;
import com.belvevex.android.v2.rest.models.response.BaseResponse;
import com.belvevex.android.v2.rest.models.response.CategoryResponse;
import com.belvevex.android.v2.utils.ResultListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryManager {

    /**
     * Set once by the first getInstance call; the Context passed then supplies the preferences for
     * the rest of the process, and Contexts passed later are ignored.
     */
    private static CategoryManager instance;
    private ArrayList<Category> categories;
    private final SharedPreferences sharedPreference;
    private Gson gson;

    private CategoryManager(Context context) {
        this.gson = new Gson();
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreference = context.getSharedPreferences("CategoryManager", 0);
    }

    public static CategoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryManager(context);
        }
        return instance;
    }

    public void getCategories(final ResultListener<ArrayList<Category>> listener, Context context) {
        getCategories(listener, context, false);
    }

    public void getCategories(final ResultListener<ArrayList<Category>> listener, Context context, boolean cache) {
        // With a null listener neither cached check returns, so the call falls through to the
        // network request, which still saves the result.
        if (!cache) {
            if (categories != null && listener != null) {
                listener.onResult(categories);
                return;
            }

            // getting from shared preferences
            String json = sharedPreference.getString(getClass().getSimpleName(), null);

            if (!TextUtils.isEmpty(json)) {
                // TypeToken keeps the generic list type so Gson builds Category objects rather
                // than plain maps.
                Type type = new TypeToken<ArrayList<Category>>() {
                }.getType();
                categories = gson.fromJson(json, type);
            }

            if (categories != null && listener != null) {
                listener.onResult(categories);
                return;
            }
        }
        RestFactory.enqueue(RestFactory.getInstance().getClient().getCategories(), new RestFactory.CallbackResponse<BaseResponse<CategoryResponse>>() {
            @Override
            public void result(BaseResponse<CategoryResponse> response) {
                cancelDialog();
                // The fetched list is always stored; the listener is told only when given.
                if (response.getSuccess() != null) {
                    saveCategories(response.getSuccess().getCategory());
                    if (listener != null)
                        listener.onResult(response.getSuccess().getCategory());
                }
            }
        }, context);
    }

    private void saveCategories(ArrayList<Category> categories) {
        this.categories = categories;
        sharedPreference.edit().putString("CategoryManager", gson.toJson(this.categories)).apply();
    }
}
