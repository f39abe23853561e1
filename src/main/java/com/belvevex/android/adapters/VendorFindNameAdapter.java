/*
 * Lists food names found by a search in the vendor's store and reports the one the user taps.
 * getSearchFoodsData sends the search, and its callback replaces the list and clears the selection
 * before redrawing. onBindViewHolder shows each name and, on click, stores that item as the
 * selection and passes it to the listener. clearData empties the list without sending a request.
 */
package com.belvevex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.utils.DateUtilsLegacy;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.Food;
import com.belvevex.android.v2.rest.models.FoodBase;
import com.belvevex.android.v2.rest.models.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;

public class VendorFindNameAdapter extends RecyclerView.Adapter<VendorFindNameAdapter.ViewHolder>
{
	/**
	 * Set by a row click and reset to null when a new search result arrives, so getSelectedFood
	 * returns null until the user picks from the current results.
	 */
	private FoodBase selectedFood;
	private Call<BaseResponse<ArrayList<Food>>> call;
	private ArrayList<FoodBase> foundNamesArray = new ArrayList<>();
	private LayoutInflater inflater;

	private VendorFindNameListener Listener;

	public void clearData()
	{
		foundNamesArray.clear();
		notifyDataSetChanged();
	}

	public VendorFindNameAdapter(VendorFindNameListener listener)
	{
		Listener = listener;
	}

	@Override
	public VendorFindNameAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
															   int i)
	{
		// The inflater is created once from the first parent's context and reused for later rows.
		if (inflater == null) inflater = LayoutInflater.from(viewGroup.getContext());

		final View view = inflater.inflate(R.layout.item_vendor_found_name, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		final ViewHolder viewHolder = new ViewHolder(view);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(VendorFindNameAdapter.ViewHolder viewHolder, int position)
	{
		viewHolder.foundNameTextView.setText(foundNamesArray.get(position).getName());
		viewHolder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The clicked item is stored for getSelectedFood before the listener is told about
				// it.
				selectedFood = foundNamesArray.get(position);
				Listener.didSelectFoundName(selectedFood);
			}
		});
	}

	public FoodBase getSelectedFood()
	{
		return selectedFood;
	}

	@Override
	public int getItemCount()
	{
		return foundNamesArray.size();
	}

	public void getSearchFoodsData(String key, Context context)
	{
		// An earlier search that has not finished is cancelled before the new one is sent.
		if (call != null)
		{
			call.cancel();
		}
		// The store id comes from the stored vendor data's associate. This chain of getters needs
		// the vendor data to be loaded already.
		call = RestFactory.getInstance().getClient().searchVendorFoodItems(UserStorage.getInstance().getVendorData().getAssociate().getStoreId(), key);
		RestFactory.enqueue(call, new RestFactory.CallbackResponse<BaseResponse<ArrayList<Food>>>()
		{
			@Override
			public void result(BaseResponse<ArrayList<Food>> baseResponse)
			{
				cancelDialog();
				// The list is cleared and refilled in place, because the adapter keeps the same
				// list object for its whole life.
				foundNamesArray.clear();
				selectedFood = null;

				foundNamesArray.addAll(baseResponse.getSuccess());
				notifyDataSetChanged();
			}

			@Override
			public void showProgressDialogCallback()
			{
			}
		}, null);
	}

	private ArrayList<FoodBase> parseResult(JSONArray jsonArray)
	{
		Gson gson = DateUtilsLegacy.getGson();
		String json = jsonArray instanceof JSONArray ? JSONArrayInstrumentation.toString(jsonArray) : jsonArray.toString();
		Type gsonType = new TypeToken<ArrayList<Food>>()
		{
		}.getType();
        return GsonInstrumentation.fromJson(gson, json, gsonType);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView foundNameTextView;
		public int position;

		public ViewHolder(View view)
		{
			super(view);
			foundNameTextView = view.findViewById(R.id_2.item_found_name);
		}
	}

	public interface VendorFindNameListener
	{
		public void didSelectFoundName(FoodBase selectedFood);
	}
}
