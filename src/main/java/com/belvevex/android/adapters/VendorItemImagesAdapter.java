/*
 * Shows an item's images followed by one extra add-photo cell, and forwards add, show and remove
 * taps to a listener. Each entry is either a web URL or a local file path, and both are loaded
 * through the image loader. The remove button appears only when the adapter was created in editing
 * mode.
 */
package com.belvevex.android.adapters;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class VendorItemImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private boolean isEditing;
	private ArrayList<String> itemImagesArray;
	private LayoutInflater inflater;
	private VendorItemImagesListener listener;

	public VendorItemImagesAdapter(boolean isEditing, VendorItemImagesListener listener)
	{
		this.listener = listener;
		this.isEditing = isEditing;
	}

	@Override
	public VendorItemImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		if (inflater == null) inflater = LayoutInflater.from(viewGroup.getContext());

		final View view = inflater.inflate(R.layout.item_vendor_item_image, viewGroup, false);
		final ViewHolder viewHolder = new ViewHolder(view);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
	{
		final ViewHolder holder = (ViewHolder) viewHolder;

		// Positions past the last image are the add cell. With three images the count is four, and
		// position 3 is greater than 2.
		if (position > itemImagesArray.size() - 1)
		{
			holder.removeImageButton.setVisibility(View.INVISIBLE);
			holder.addImageButton.setVisibility(View.VISIBLE);
			holder.showImageButton.setVisibility(View.INVISIBLE);
			holder.addImageButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					listener.addNewImage();
				}
			});
		}
		else
		{
			holder.showImageButton.setVisibility(View.VISIBLE);
			holder.addImageButton.setVisibility(View.INVISIBLE);

			// Any entry that contains http is loaded as a URL. Every other entry is treated as a
			// local path and turned into a file URI for the loader.
			if (itemImagesArray.get(position).contains("http"))
			{
				String imageURL = itemImagesArray.get(position);
				if (!TextUtils.isEmpty(imageURL)) ImageLoader.getInstance().displayImage(imageURL, holder.showImageButton);
			}
		else
		{
			File imageFile = new File(itemImagesArray.get(position));
			String file = Uri.fromFile(imageFile).toString();
			ImageLoader.getInstance().displayImage(file, holder.showImageButton);
		}


			holder.removeImageButton.setVisibility(isEditing ? View.VISIBLE : View.INVISIBLE);
			holder.showImageButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// getAdapterPosition is read at click time, so the index matches the image's
					// current place even if items have moved since this row was bound.
					listener.showImageByIndex(holder.getAdapterPosition());
				}
			});
			holder.removeImageButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The entry is looked up at the same position, so the listener receives both
					// the index and the path being removed.
					listener.removeImageByIndex(holder.getAdapterPosition(),itemImagesArray.get(holder.getAdapterPosition()));
				}
			});
		}
	}

	@Override
	public int getItemCount()
	{
		// One more than the number of images, to make room for the add cell. setData must be
		// called first, because the list is read directly.
		return itemImagesArray.size() + 1;
	}

	public void setData(ArrayList<String> selected)
	{
		itemImagesArray = selected;
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView addImageButton;
		public ImageView showImageButton;
		public ImageView removeImageButton;

		public ViewHolder(View view)
		{
			super(view);

			addImageButton = view.findViewById(R.id_2.item_image_add_photo);
			removeImageButton = view.findViewById(R.id_2.item_image_remove_photo);
			showImageButton = view.findViewById(R.id_2.item_image_show_photo);
		}
	}

	public interface VendorItemImagesListener
	{
		void showImageByIndex(int position);
		void removeImageByIndex(int position, String imagePath);
		void addNewImage();
	}
}
