/*
 * Wraps the map fragment's view in a transparent frame that reports touch-down and touch-up to a
 * listener before the map handles each event. The listener is held in a fragment field that the
 * inner wrapper reads on every such event. setListener must therefore be called before the user
 * can touch the map, because the wrapper calls the listener without a null check.
 */
package com.belvevex.android.v2.views.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    /**
     * Wraps the whole map in a transparent layout so it sees touches first. It only observes
     * them and still passes them on to the map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper frameLayout =
                new TouchableWrapper(getActivity());

        // The transparent background keeps the map fully visible through the wrapper.
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // MATCH_PARENT in both directions makes the map fill the wrapper, so the wrapper sees
        // touches anywhere on the map.
        frameLayout.addView(layout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return frameLayout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * It is a non-static inner class so that it can reach the fragment's listener field.
     */
    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            // getAction is compared without masking, so only the first pointer's down and the
            // final up match. Moves, cancels and extra pointers are not reported.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;
            }
            // Each event still goes on to the map after the listener call, and its handled result
            // is returned unchanged.
            return super.dispatchTouchEvent(event);
        }
    }
}
