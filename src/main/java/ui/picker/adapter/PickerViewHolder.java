/*
 * Holds a picker row's view with its text view, which is null when the adapter finds no matching
 * id.
 */
package ui.picker.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PickerViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public PickerViewHolder(View itemView, TextView textView) {
        super(itemView);
        this.textView = textView;
    }
}
