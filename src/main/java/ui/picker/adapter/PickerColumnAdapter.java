/*
 * Feeds one column of a leanback Picker into a RecyclerView, one row for each integer from
 * column.b to column.c. Each row shows either the column.d entry for its value or column.e
 * formatted with the value. Every bind also compares the row's position with the column grid's
 * selected position and passes that result to the picker.
 */
package ui.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;
import androidx.recyclerview.widget.RecyclerView;

public final class    PickerColumnAdapter extends RecyclerView.Adapter {
    public final Picker picker;
    public final int layoutId;
    public final int columnIndex;
    public final int textViewId;
    public final PickerColumn column;

    public PickerColumnAdapter(Picker picker, int layoutId, int textViewId, int columnIndex) {
        super();
        this.picker = picker;
        this.layoutId = layoutId;
        this.columnIndex = columnIndex;
        this.textViewId = textViewId;
        this.column = (PickerColumn) picker.c.get(columnIndex);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(this.layoutId, parent, false);
        // A textViewId of 0 means the inflated root itself must be a TextView, otherwise the cast
        // throws; a nonzero id that is not found yields a null textView, which onBindViewHolder
        // skips.
        TextView textView = this.textViewId != 0 ? (TextView) view.findViewById(this.textViewId) : (TextView) view;
        return new PickerViewHolder(view, textView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickerViewHolder viewHolder = (PickerViewHolder) holder;
        TextView textView = viewHolder.textView;
        if (textView != null && this.column != null) {
            // Position 0 maps to column.b; with b = 1, position 4 binds value 5, and that value,
            // not the position, indexes column.d.
            int value = this.column.b + position;
            CharSequence DisplayValue = this.column.d != null
                    ? this.column.d[value]
                    : String.format(this.column.e, value);
            textView.setText(DisplayValue);
        }

        View itemView = viewHolder.itemView;
        Picker picker = this.picker;
        int columnIndex = this.columnIndex;
        VerticalGridView verticalGridView = (VerticalGridView) picker.b.get(columnIndex);
        boolean selected = verticalGridView.getSelectedPosition() == position;
        this.picker.e(itemView, selected, this.columnIndex, false);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        View itemView = ((PickerViewHolder) holder).itemView;
        itemView.setFocusable(this.picker.isActivated());
    }

    @Override
    public final int getItemCount() {
        if (this.column == null) {
            return 0;
        }
        // A null column gives no rows, so binding never runs; otherwise the range is inclusive,
        // for example b = 0 and c = 59 give 60 rows.
        return this.column.c - this.column.b + 1;
    }
}
