/*
 * A bottom-anchored dialog that shows a title, a cancel button and a scrolling list of items, and
 * returns the item the user taps. newInstance stores the title and data on the fragment, and
 * initViews later reads them to fill in the title and build a ListDialogAdapter. Both must
 * therefore be set before the view is created. A cell tap comes back through onCellClick, which
 * passes the item to the inherited listener and closes the dialog.
 */
package com.belvevex.android.v2.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;
import com.belvevex.android.adapters.v2.RVClickListener;
import com.belvevex.android.v2.adapters.ListDialogAdapter;
import com.belvevex.android.v2.utils.Utils;

import java.util.List;

public class ListFragmentDialog<T> extends BaseFragmentDialog
        implements View.OnClickListener, RVClickListener<T> {

    private List<T> data;
    private String title;
    private TextView titleTextView;
    private RecyclerView recyclerView;

    public static <T> ListFragmentDialog newInstance(final String title,
                                                     final List<T> data) {
        final ListFragmentDialog fragment = new ListFragmentDialog();
        fragment.setTitle(title);
        fragment.setData(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bottom = true;
    }

    @Override
    protected int getLayoutId() {
        return com.belvevex.android.R.layout.dialog_list;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void initViews(View view) {
        titleTextView = view.findViewById(R.id.title);
        titleTextView.setText(title);

        view.findViewById(com.belvevex.android.R.id.cancel).setOnClickListener(this);

        recyclerView = view.findViewById(com.belvevex.android.R.id.recyclerView);

        // Lists longer than five items get a fixed height of 300 dp, converted to pixels for this
        // context, so they scroll inside the dialog. A list of five or fewer keeps the layout's
        // own height.
        if (data.size() > 5) {
            final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = (int) Utils.convertDpToPixel(300, getContext());

            recyclerView.setLayoutParams(params);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        final ListDialogAdapter dialogAdapter = new ListDialogAdapter(data, this);
        recyclerView.setAdapter(dialogAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.belvevex.android.R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onCellClick(T object, int position) {
        // With no listener, the tap does nothing and the dialog stays open.
        if (listener == null) return;

        listener.onResult(object);
        dismiss();
    }
}
