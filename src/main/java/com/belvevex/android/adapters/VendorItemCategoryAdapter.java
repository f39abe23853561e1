/*
 * Shows food categories with a name and image and keeps one highlighted as the selected category.
 * The highlight follows categoryId: onBindViewHolder highlights the row whose id matches it,
 * ignoring case, and resets every other row. A click moves the highlight from the remembered
 * selectedViewHolder to the clicked row, updates categoryId and notifies the listener. setData
 * must be called before the list is shown, because getItemCount reads the list directly.
 */
package com.belvevex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.v2.rest.models.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VendorItemCategoryAdapter extends RecyclerView.Adapter<VendorItemCategoryAdapter.ViewHolder>
{
	public Context mContex = null;
	private ArrayList<Category> foodCategoriesArray;
	/**
	 * The holder last highlighted, either by binding or by a click. The next click clears its look
	 * before highlighting the new row.
	 */
	private ViewHolder selectedViewHolder;
	private String categoryId;
	private VendorItemCategoryListener listener;

	@Override
	public VendorItemCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vendor_category, null);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(view);
	}

	public void setSelectedCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}

	public VendorItemCategoryAdapter(Context contex, VendorItemCategoryListener listener)
	{
		this.mContex = contex;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(final VendorItemCategoryAdapter.ViewHolder viewHolder, final int i)
	{
		final Category foodCategory = foodCategoriesArray.get(i);
		viewHolder.categoryContentText.setText(foodCategory.getNameEn());
		ImageLoader.getInstance().displayImage(foodCategory.getImageUrl(), viewHolder.categoryContentImage);

		if (foodCategory.getId().equalsIgnoreCase(categoryId))
		{
			highlightView(viewHolder);
		}
		else
		{
			// Recycled holders may still show a highlight from an earlier category, so rows that
			// don't match are set back to the plain look here.
			viewHolder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.categoryContentText.setTextColor(Color.parseColor("#000000"));
			viewHolder.categoryContentImage.clearColorFilter();
		}

		viewHolder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (selectedViewHolder != null)
				{
					selectedViewHolder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
					selectedViewHolder.categoryContentText.setTextColor(Color.parseColor("#000000"));
					selectedViewHolder.categoryContentImage.clearColorFilter();
				}

				highlightView(viewHolder);
				// Storing the id keeps the highlight on this category when rows are bound again
				// after scrolling.
				categoryId = foodCategory.getId();
				listener.didSelectCategory(foodCategory);
			}
		});
	}

	/**
	 * Besides colouring the row, this records the holder so the next click can undo the highlight.
	 */
	private void highlightView(ViewHolder viewHolder)
	{
		selectedViewHolder = viewHolder;
		viewHolder.itemView.setBackgroundColor(Color.parseColor("#509B1D"));
		viewHolder.categoryContentText.setTextColor(Color.parseColor("#FFFFFF"));

		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(NEGATIVE);
		viewHolder.categoryContentImage.setColorFilter(colorFilter);
	}

	@Override
	public int getItemCount()
	{
		return foodCategoriesArray.size();
	}

	public void setData(ArrayList<Category> selected)
	{
		foodCategoriesArray = selected;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView categoryContentText;
		public ImageView categoryContentImage;
		public int position;

		public ViewHolder(View view)
		{
			super(view);

			categoryContentText = view.findViewById(R.id_2.item_cagegory_content_text);
			categoryContentImage = view.findViewById(R.id_2.item_cagegory_content_image);
		}
	}

	public interface VendorItemCategoryListener
	{
		public void didSelectCategory(Category selectedCategory);
	}

	/**
	 * Each row of the color matrix gives the new R, G, B and A. Each colour becomes 255 minus
	 * itself and alpha stays the same, so a red value of 200 becomes 55 and the icon is inverted.
	 */
	private final static float[] NEGATIVE =
			{
					-1.0f, 0.0f, 0.0f, 0.0f, 255,
					0.0f, -1.0f, 0.0f, 0.0f, 255,
					0.0f, 0.0f, -1.0f, 0.0f, 255,
					0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
}
