/*
 * Shows a list of any objects in a RecyclerView, one text row per item built from its toString,
 * and reports taps to an RVClickListener. Each bound row carries its position as a view tag. The
 * adapter is itself the click listener, so onClick reads the tag back to find the tapped item in
 * the same list.
 */
package com.belvevex.android.v2.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.adapters.v2.RVClickListener;

import java.util.List;

public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ViewHolder>
        implements View.OnClickListener {

    private List data;
    private LayoutInflater inflater;
    private RVClickListener listener;

    public ListDialogAdapter(final List data,
                             final RVClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        final View view = inflater.inflate(R.layout.item_list_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Object item = data.get(position);

        holder.text.setText(item.toString());

        // The tag is reset on every bind because recycled rows move to new positions.
        holder.cell.setTag(position);
        holder.cell.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (listener == null) return;
        // get tag and call listener
        final int tag = (int) v.getTag();
        listener.onCellClick(data.get(tag), 0);

    }

    /**
     * View holder for adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View cell;
        private TextView text;

        public ViewHolder(View view) {
            super(view);

            cell = view.findViewById(R.id.cell);
            text = view.findViewById(R.id.text);
        }
    }
}
