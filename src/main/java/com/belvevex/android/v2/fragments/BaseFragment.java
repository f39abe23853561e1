package com.belvevex.android.v2.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvevex.android.R;
import com.belvevex.android.v2.activities.BaseActivity;
import com.belvevex.android.v2.rest.DialogUtils;
import com.belvevex.android.v2.rest.RestClient;
import com.belvevex.android.v2.rest.RestFactory;

/**
 * Base of the layout-driven screens: the view is inflated from getLayoutRes() and handed to
 * initViews() before it is returned, and requests, dialogs and messages go through the hosting
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    private ViewGroup container;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.container = container;
        View view = createView(inflater);
        initViews(view);
        onViewCreate();
        return view;
    }

    /**
     * Inflates getLayoutRes() against the container the fragment is being placed in.
     */
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Called once the view has been created and initialised, before it is attached.
     */
    protected void onViewCreate() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useTitle()) {
            BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.setToolbarTitle(getTitle());
            }
        }
    }

    /**
     * Screens that return true here have getTitle() set as the activity title when shown.
     */
    protected boolean useTitle() {
        return false;
    }

    protected String getTitle() {
        return "";
    }

    /**
     * Shows the text as the title of the host's action bar right away, whatever useTitle() returns.
     */
    protected void setTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public RestClient getClient() {
        return RestFactory.getInstance().getClient();
    }

    /**
     * The request reports to the hosting activity, like the activity's own requests.
     */
    public <T> void enqueue(retrofit2.Call<T> call, RestFactory.CallbackResponse<T> callbackResponse) {
        RestFactory.enqueue(call, callbackResponse, getActivity());
    }

    public void showProgressDialog() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgressDialog();
        }
    }

    public void cancelProgressDialog() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.cancelProgressDialog();
        }
    }

    public void cancelDialog() {
        cancelProgressDialog();
    }

    public void showToastMessage(@Nullable String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showToastMessage(message);
        } else if (getContext() != null && message != null && !message.isEmpty()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastMessage(@StringRes int messageId) {
        if (isAdded()) {
            showToastMessage(getString(messageId));
        }
    }

    public void showSnackbar(@Nullable String message) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    public void simpleReplaceFragment(int containerId, Fragment fragment, boolean toBackStack) {
        simpleReplaceFragment(containerId, fragment, toBackStack, 0);
    }

    public void simpleReplaceFragment(int containerId, Fragment fragment, boolean toBackStack,
                                      @FragmentUtils.AnimationsFlag int animationFlag) {
        FragmentUtils.simpleReplaceFragment(containerId, fragment, getParentFragmentManager(),
                toBackStack, animationFlag);
    }

    /**
     * The close control of layout_close leaves the screen through the activity's back handling.
     */
    protected void initCloseControl(View view) {
        View close = view.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    /**
     * A message with a single OK button that closes it; a tap outside also closes it.
     */
    protected void showOkDialog(@Nullable String title, @Nullable String message) {
        DialogUtils.showOkDialog(requireContext(), title, message, true);
    }

    /**
     * Like initCloseControl(View), with onClose run first, before the activity's back handling.
     */
    protected void initCloseControl(View view, Runnable onClose) {
        View close = view.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> {
                onClose.run();
                requireActivity().onBackPressed();
            });
        }
    }

    /**
     * The close control pops this screen off the back stack it was added to.
     */
    protected void initCloseControlPopBackStack(View view) {
        View close = view.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        }
    }

    protected void showBackButton() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    protected void openedNavigation() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.openNavigation();
        }
    }

    protected void closeNavigation() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.closeNavigation();
        }
    }

    protected void unlockNavigation() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.unlockNavigation();
        }
    }

    protected void setStatusBarColor(int color) {
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    protected void runOnUIThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Runs on the main thread after the delay, unless the view is destroyed first.
     */
    protected void runPostDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
