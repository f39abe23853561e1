/*
 * Full-screen pager over a list of photo links passed in the launching intent, with a food name
 * and price caption, a position label, and close and share buttons. The adapter is handed
 * itemChangeListener, which keeps mSelection and the label in step with the page shown, and share
 * sends the link at mSelection. animation toggles the control and info overlays with a fade, and
 * finish swaps in a fade transition.
 */
package com.belvevex.android.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.adapters.GalleryPagerAdapter;
import com.belvevex.android.customview.ViewPagerFixed;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {

    ViewPagerFixed _pager;
    private GalleryPagerAdapter _adapter;

    private RelativeLayout mControlLayout;
    private LinearLayout photoInfoView;
    private ImageView closeBtn;
    private ImageView shareBtn;
    private TextView photoPositionView;
    private TextView foodNameView;
    private TextView foodPriceView;
    /**
     * Zero-based index of the page on screen, changed only by itemChangeListener; starts at 0 to
     * match setCurrentItem(0) during setup.
     */
    private int mSelection = 0;
    private ArrayList<String> photoUrlList;
    /**
     * True while a fade runs, so animation ignores further calls until it ends.
     */
    private boolean inAnimation=false;
    private String foodName;
    private String foodPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The gallerylist extra must be present, since initGalleryView calls size() on it without
        // a null check.
        photoUrlList = this.getIntent().getStringArrayListExtra("gallerylist");
        foodName = this.getIntent().getStringExtra("foodname");
        foodPrice = this.getIntent().getStringExtra("foodprice");
        initGalleryView();
    }

    @Override
    protected View getMainView() {
        return findViewById(R.id.activity_gallery);
    }

    private void initGalleryView() {
        _pager = ((ViewPagerFixed)findViewById(R.id.pager));
        // Gap in pixels between neighbouring photos while swiping.
        _pager.setPageMargin(80);
        mControlLayout = (RelativeLayout)findViewById(R.id.controllayout);
        photoInfoView = (LinearLayout)findViewById(R.id.galleryinfo);
        closeBtn = (ImageView)findViewById(R.id.close);
        shareBtn = (ImageView)findViewById(R.id.share);
        photoPositionView = (TextView)findViewById(R.id.photoposition);
        foodNameView = (TextView)findViewById(R.id.food_name);
        foodPriceView = (TextView)findViewById(R.id.food_price);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.this.finish();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(mSelection);
            }
        });

        photoPositionView.setText("1 of " + photoUrlList.size());
        _adapter = new GalleryPagerAdapter(this, _pager);
        _adapter.setData(photoUrlList);
        _adapter.setOnItemChangeListener(itemChangeListener);

        _pager.setAdapter(_adapter);
        // Keeps up to three pages on either side alive, so nearby photos are not rebuilt when
        // swiping back.
        _pager.setOffscreenPageLimit(3);
        _pager.setCurrentItem(0,false);
        photoPositionView.setText("1 of " + photoUrlList.size());
        foodNameView.setText(foodName);
        foodPriceView.setText(foodPrice);
    }

    /**
     * Sends the link as plain text through the system chooser; the position must lie within
     * photoUrlList.
     */
    private void shareUrl(int selectedPosition) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Food Image Link");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, photoUrlList.get(selectedPosition));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    private GalleryPagerAdapter.OnItemChangeListener itemChangeListener = new GalleryPagerAdapter.OnItemChangeListener() {
        @Override
        public void onItemChange(int currentPosition) {
            mSelection = currentPosition;
            // Shown one-based: page index 2 of five photos reads "3 of 5".
            photoPositionView.setText(String.valueOf(mSelection+1) + " of " + photoUrlList.size());
        }
    };

    public void animation(){
        // Alpha endpoints are set per branch: 0 to 1 when showing, 1 to 0 when hiding, each over
        // 200 ms.
        float alphaFrom = 0;
        float alphaTo = 0;

        // Only INVISIBLE takes the fade-in branch; VISIBLE, and also GONE, take the fade-out
        // branch.
        int visibility = mControlLayout.getVisibility();

        if(inAnimation){
            return;
        }

        if(visibility==View.INVISIBLE){
            alphaFrom = 0;
            alphaTo = 1;
            // Made visible before the fade starts, because an invisible view would not show its
            // alpha rising from 0.
            mControlLayout.setVisibility(View.VISIBLE);
            photoInfoView.setVisibility(View.VISIBLE);

            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator animAlpha1 = ObjectAnimator.ofFloat(mControlLayout, "alpha", alphaFrom, alphaTo).setDuration(200);
            ObjectAnimator animAlpha2 = ObjectAnimator.ofFloat(photoInfoView, "alpha", alphaFrom, alphaTo).setDuration(200);
            animSetXY.playTogether(animAlpha1,animAlpha2);

            animSetXY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set when the set actually starts running, not at the moment animation is
                    // called.
                    inAnimation =true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    inAnimation =false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animSetXY.start();

        }else{
            alphaFrom = 1;
            alphaTo = 0;

            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator animAlpha1 = ObjectAnimator.ofFloat(mControlLayout, "alpha", alphaFrom, alphaTo).setDuration(200);
            ObjectAnimator animAlpha2 = ObjectAnimator.ofFloat(photoInfoView, "alpha", alphaFrom, alphaTo).setDuration(200);

            animSetXY.playTogether(animAlpha1, animAlpha2);
            animSetXY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    inAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only after the fade ends, so the user sees the controls fade out;
                    // this also restores INVISIBLE for the next toggle's check.
                    mControlLayout.setVisibility(View.INVISIBLE);
                    photoInfoView.setVisibility(View.INVISIBLE);
                    inAnimation = false;

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animSetXY.start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
