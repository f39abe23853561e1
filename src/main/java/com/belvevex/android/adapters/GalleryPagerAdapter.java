/*
 * Shows a list of image URLs as swipeable, zoomable pages in a ViewPager hosted by
 * GalleryActivity. setData supplies the list, instantiateItem inflates a page and loads its image,
 * and destroyItem detaches pages that the pager discards. setPrimaryItem tells an optional
 * listener when the visible page changes, and removeView deletes an entry and forces all pages to
 * be rebuilt.
 */
package com.belvevex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvevex.android.R;
import com.belvevex.android.activity.GalleryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryPagerAdapter extends PagerAdapter {
    private final String TAG = "Robin";
    /**
     * The last position reported to the listener. It starts at -1 so that the first primary page,
     * position 0 included, always counts as a change.
     */
    int mSelection = -1;
    protected OnItemChangeListener mOnItemChangeListener;
    private GalleryActivity mActivity;
    ArrayList<String> adapter_infos;
    Context _context;
    ViewPager _pager;
    LayoutInflater _inflater;

    /**
     * The context must be a GalleryActivity, because it is cast here for the tap callback.
     */
    public GalleryPagerAdapter(Context ctx, ViewPager vp) {
        _context = ctx;
        _inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _pager = vp;
        mActivity = (GalleryActivity) _context;
    }

    /**
     * Keeps the list reference without notifying the pager, so it must be set before the pager
     * first calls getCount.
     */
    public void setData(ArrayList<String> adapter_infos) {
        this.adapter_infos = adapter_infos;
    }

    @Override
    public int getCount() {
        return adapter_infos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The pager calls this repeatedly for the same page, so the comparison with mSelection makes
     * the listener fire once per real page change.
     */
    @Override
    public void setPrimaryItem(
            ViewGroup container,
            int position,
            Object object
    ) {
        super.setPrimaryItem(container, position, object);
        if (mSelection == position) {
            return;
        }

        mSelection = position;
        if (mOnItemChangeListener != null) {
            mOnItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = _inflater.inflate(R.layout.item_pager_gallary, container, false);
        contentView.setTag(String.valueOf(position));
        container.addView(contentView);
        PhotoView imageview = (PhotoView) contentView.findViewById(com.zendesk.sdk.R.id_2.image);
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageview);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                mActivity.animation();
            }

        });

        ImageLoader.getInstance().displayImage(adapter_infos.get(position), imageview);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so this cast holds only while the
        // page layout's root is a RelativeLayout.
        RelativeLayout view = (RelativeLayout) object;
        container.removeView(view);

    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages. For example,
        // after removing index 1 of three URLs, the old third URL loads at position 1.
        return POSITION_NONE;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    public void removeView(int position) {
        adapter_infos.remove(position);
        notifyDataSetChanged();
    }
}
