/*
 * Lists chapter cues in a RecyclerView, with each row showing the cue's thumbnail, text and start
 * time. onCreateViewHolder inflates chapters_list_item and caches its three child views in a
 * CueViewHolder. onBindViewHolder fills them from cues, asks the view model's player controller
 * for a thumbnail at the cue start and formats the time with the shared StringBuilder and
 * Formatter.
 */
package com.jwplayer.ui.views.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.util.Util;
import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.R;

import app.util.GeneralUtils;

import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.ui.viewmodel.ChaptersViewModelImpl;

import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ThumbnailCueAdapter extends RecyclerView.Adapter<ThumbnailCueAdapter.CueViewHolder> {
    public ChaptersViewModelImpl viewModel;
    public List<VttCue> cues;
    /**
     * Shared by every bind; Util.getStringForTime clears the builder before each use, so one pair
     * serves all rows.
     */
    public Formatter formatter;
    public StringBuilder stringBuilder;

    public final class CueViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView thumbnailView;

        public CueViewHolder(View view) {
            super(view);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<VttCue> list = this.cues;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CueViewHolder cueViewHolder, int i) {
        CueViewHolder cueViewHolder2 = cueViewHolder;
        VttCue vttCue = this.cues.get(i);
        View view = cueViewHolder2.itemView;
        ImageView imageView = cueViewHolder2.thumbnailView;
        // The tag is reset on every bind, so a recycled row always carries its current cue.
        view.setTag(vttCue);
        view.setOnClickListener(new tv.teads.sdk.core.components.player.a_2(this, 8));
        Bitmap bitmap = this.viewModel.playerController.getThumbnail(vttCue.startTime);
        // Visibility is set in both branches because rows are recycled: a row hidden for a cue
        // without a thumbnail must be shown again for a cue that has one.
        if (bitmap != null) {
            imageView.setVisibility(0);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(8);
        }
        TextView textView = cueViewHolder2.titleView;
        String str = vttCue.text;
        textView.setText(str);
        TextView textView2 = cueViewHolder2.timeView;
        StringBuilder sb = this.stringBuilder;
        // Example for the time below: a start of 75 becomes 75000 ms and prints as 01:15, while
        // 3725 prints as 1:02:05.
        Formatter formatter = this.formatter;
        // Cue start times are in seconds.
        textView2.setText(Util.getStringForTime(sb, formatter, TimeUnit.SECONDS.toMillis(vttCue.startTime)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = GeneralUtils.INSTANCE.inflateLayout(viewGroup, R.layout.chapters_list_item, viewGroup, false);
        CueViewHolder cueViewHolder = new CueViewHolder(inflateLayout);
        cueViewHolder.titleView = (TextView) inflateLayout.findViewById(R.id.title);
        cueViewHolder.timeView = (TextView) inflateLayout.findViewById(R.id.text);
        cueViewHolder.thumbnailView = (ImageView) inflateLayout.findViewById(R.id.thumbnail);
        return cueViewHolder;
    }
}
