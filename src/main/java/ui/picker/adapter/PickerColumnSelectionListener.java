/*
 * Keeps a Picker in step with row selection: when a column grid reports a selection, the listener
 * finds that grid's column index and passes it, plus the selected value, to the picker.
 */
package ui.picker.adapter;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PickerColumnSelectionListener extends OnChildViewHolderSelectedListener {
    public final Picker picker;

    public PickerColumnSelectionListener(Picker picker) {
        this.picker = picker;
    }

    @Override
    public final void a(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        VerticalGridView gridView = (VerticalGridView) parent;
        ArrayList gridViews = this.picker.b;
        int colIndex = gridViews.indexOf(gridView);
        this.picker.f(colIndex);
        // A null child passes only the column index on; otherwise position is offset by that
        // column's b, so b = 1 and position 4 send 5.
        if (child != null) {
            Picker picker = this.picker;
            picker.a(colIndex, ((PickerColumn) picker.c.get(colIndex)).b + position);
        }
    }
}
