/*
 * Base fragment for a pull-to-refresh list: initViews finds the swipe layout and RecyclerView by
 * their overridable ids, installs the subclass's layout manager, then calls applyAdapter. A pull
 * calls onRefresh, which shows the spinner and hands off to onRefreshStarted; the subclass stops
 * the spinner through cancelSwipeRefreshing once loading ends.
 */
package com.belvevex.android.v2.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvevex.android.R;

public abstract class BasePullToRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initViews(View rootView) {
        initRefreshLayoutAndRecView(rootView);
    }

    private void initRefreshLayoutAndRecView(View rootView) {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        recyclerView = (RecyclerView) rootView.findViewById(getRecyclerViewId());
        layoutManager = getLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // applyAdapter runs last, so recyclerView and layoutManager are already assigned when a
        // subclass attaches its adapter.
        applyAdapter();
    }

    protected void cancelSwipeRefreshing() {
        // Checking isRefreshing first makes extra calls harmless.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
    }

    public int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    public int getSwipeRefreshLayoutId() {
        return R.id.swipeRefreshLayout;
    }

    protected abstract void applyAdapter();

    protected abstract LinearLayoutManager getLayoutManager();

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefreshStarted();
    }

    protected abstract void onRefreshStarted();
}
