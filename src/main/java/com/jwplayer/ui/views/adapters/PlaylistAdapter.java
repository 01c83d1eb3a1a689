/*
 * Feeds a RecyclerView with playlist rows of three view types: poster rows (0), at most one
 * highlighted next-up row (2) in related mode, and an end-of-list footer (1) outside related mode.
 * setItems replaces the list and resets currentIndex. getItemCount and getItemViewType then work
 * out the row count and each row's type from items, isRelatedMode, hideFirstItem, showFooter and
 * showNextUp, and onBindViewHolder maps each position back to an item. In related mode the row at
 * getNextIndex also sets previewImageView's thumbnail, and the next-up row observes the view
 * model's showNextUp and displayText LiveData through lifecycleOwner.
 */
package com.jwplayer.ui.views.adapters;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.support.ImageLoader2;
import com.jwplayer.ui.support.ImageViewLoader;
import com.jwplayer.ui.viewmodel.PlaylistViewModel2;
import com.jwplayer.ui.views.PlaylistFooterView;
import com.jwplayer.ui.views.PlaylistItemView;
import com.jwplayer.ui.views.PlaylistPosterView;
import com.longtailvideo.jwplayer.R;
import com.lansano.otpublishers.headless.Internal.Network.j_2;
import com.lansano.otpublishers.headless.UI.fragment.F_2;

import java.util.ArrayList;
import java.util.List;

import ui.ItemClickListener;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the current item; setItems sets it to 0, or to -1 in related mode so that
     * getNextIndex points at position 0.
     */
    public int currentIndex;
    public boolean isRelatedMode;
    /**
     * Only takes effect together with isRelatedMode: item 0 then gets no row, the count drops by
     * one and each position i binds items[i+1].
     */
    public boolean hideFirstItem;
    public boolean viewsCreated = false;
    public boolean showNextUp = false;
    public boolean showFooter = false;
    /**
     * After setItems this is never null, because a null argument is swapped for an empty list.
     */
    public List<PlaylistItem> items = new ArrayList<>();
    public final ImageLoader2 imageLoader;
    public final PlaylistViewModel2 viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final Runnable action;
    /**
     * Shows the thumbnail of the row at getNextIndex in related mode; setItems loads it with a
     * null path before rebinding.
     */
    public final ImageView previewImageView;

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public PlaylistViewHolder(View view) {
            super(view);
        }
    }

    public PlaylistAdapter(PlaylistViewModel2 playlistViewModel2, ImageViewLoader imageViewLoader, LifecycleOwner lifecycleOwner, com.bumptech.glide.c_2 runnable, ImageView imageView) {
        this.imageLoader = imageViewLoader;
        this.viewModel = playlistViewModel2;
        this.lifecycleOwner = lifecycleOwner;
        this.action = runnable;
        this.previewImageView = imageView;
    }

    // Position after the current one, wrapping to the start at the end of the list.
    public final int getNextIndex() {
        // Example: with 5 items, currentIndex 4 gives 0 and currentIndex 2 gives 3; in related
        // mode a currentIndex of -1 gives 0.
        return this.items.size() - 1 == this.currentIndex ? 0 : this.currentIndex + 1;
    }

    /**
     * Swapping the list and index and then calling notifyDataSetChanged rebinds every row, so the
     * counts and types below are recomputed from the new state.
     */
    public final void setItems(List<PlaylistItem> list, boolean z) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.items = list;
        this.isRelatedMode = z;
        this.currentIndex = 0;
        // Related mode starts before the first item, so the first row counts as the next one.
        if (z) {
            this.currentIndex = -1;
        }
        ImageLoader2 imageLoader2 = this.imageLoader;
        imageLoader2.load(this.previewImageView, null);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<PlaylistItem> list = this.items;
        // Outside related mode a list of one item or none shows nothing at all, not even the
        // footer; related mode lists any size, including zero.
        if (list == null || (list.size() <= 1 && !this.isRelatedMode)) {
            return 0;
        }
        boolean z = this.showFooter;
        List<PlaylistItem> list2 = this.items;
        // Example: 5 items with the footer on in normal mode give 6 rows; 5 items in related mode
        // with hideFirstItem on and the footer off give 4.
        int size = list2.size() + (z ? 1 : 0);
        return (!this.isRelatedMode || !this.hideFirstItem) ? size : size - 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Type 2 applies only at position getNextIndex in related mode, with showNextUp on and
        // both showFooter and hideFirstItem off. Type 1 applies only at position items.size() with
        // the footer on outside related mode, and everything else is 0. Example: 3 items with the
        // footer on in normal mode give types 0, 0, 0, 1 for positions 0 to 3.
        return (!this.isRelatedMode || i != getNextIndex() || this.showFooter || this.hideFirstItem || !this.showNextUp) ? (i == this.items.size() && this.showFooter && !this.isRelatedMode) ? 1 : 0 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        PlaylistItem playlistItem = null;
        // An offset of 1 skips item 0 when hideFirstItem applies in related mode, so position 0
        // binds items[1].
        int i2 = this.hideFirstItem && this.isRelatedMode ? 1 : 0;
        // The footer row has no backing item, so playlistItem stays null for type 1.
        if (itemViewType != 1) {
            playlistItem = this.items.get(i2 == 0 ? i : i + 1);
        }
        if (i == getNextIndex() && this.isRelatedMode) {
            // With hideFirstItem on, the preview uses items[i] rather than the bound items[i+1].
            this.imageLoader.load(this.previewImageView, this.hideFirstItem ? this.items.get(i).thumbnailPath : playlistItem.thumbnailPath);
        }
        int i3 = 2;
        int i4 = 0;
        PlaylistViewModel2 playlistViewModel2 = this.viewModel;
        if (itemViewType == 0) {
            final PlaylistPosterView playlistPosterView = (PlaylistPosterView) viewHolder.itemView;
            String str2 = playlistItem.title;
            if (str2 == null) {
                str2 = "";
            } else {
                // Html.fromHtml turns markup and entities in the title into plain text; a null
                // title is shown as empty.
                String charSequence = Html.fromHtml(str2).toString();
                str2 = charSequence != null ? charSequence : "";
            }
            playlistPosterView.titleView.setText(str2);
            ImageLoader2 imageLoader2 = this.imageLoader;
            ImageView imageView = playlistPosterView.iconImageView;
            String str3 = playlistItem.thumbnailPath;
            imageLoader2.load(imageView, str3);
            playlistPosterView.setDuration(playlistItem.duration);
            playlistPosterView.setOnClickListener(new ItemClickListener(this, i, 1));
            // The just-watched badge marks the row whose position equals the view model's current
            // index, and only outside related mode.
            if (!this.isRelatedMode && ((Integer) playlistViewModel2.currentIndex.getValue()).intValue() == i) {
                i4 = 1;
            }
            playlistPosterView.setJustWatchedVisibility(i4 != 0);
            return;
        }
        if (itemViewType == 2) {
            final PlaylistItemView playlistItemView = (PlaylistItemView) viewHolder.itemView;
            String str4 = playlistItem.title;
            playlistItemView.setTitle(str4 != null ? Html.fromHtml(str4).toString() : "");
            LiveData liveData = playlistViewModel2.showNextUp;
            LiveData liveData2 = playlistViewModel2.displayText;
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            // Removing this owner's observers before observing again leaves one observer per
            // LiveData for this owner, however many times the row is rebound.
            liveData.removeObservers(lifecycleOwner);
            playlistViewModel2.showNextUp.observe(lifecycleOwner, new F_2(i3, this, playlistItemView));
            liveData2.removeObservers(lifecycleOwner);
            liveData2.observe(lifecycleOwner, new j_2(playlistItemView, 4));
            // The third argument is 0 here and 1 for poster rows.
            playlistItemView.setOnClickListener(new ItemClickListener(this, i, i4));
            return;
        }
        if (itemViewType != 1) {
            return;
        }
        PlaylistFooterView playlistFooterView = (PlaylistFooterView) viewHolder.itemView;
        playlistFooterView.setOnClickListener(new tv.teads.sdk.core.components.player.a_2(this, 9));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PlaylistViewHolder playlistViewHolder;
        PlaylistViewHolder playlistViewHolder2;
        // Type 0 builds a poster and type 2 a PlaylistItemView, with no layout inflated here for
        // the latter; any other value builds a footer from the playlist_end layout.
        if (i != 0) {
            if (i != 2) {
                Context context = viewGroup.getContext();
                AttributeSet attributeSet = null;
                PlaylistFooterView playlistFooterView = new PlaylistFooterView(context, attributeSet, 0);
                View.inflate(context, R.layout.playlist_end, playlistFooterView);
                playlistViewHolder2 = new PlaylistViewHolder(playlistFooterView);
            } else {
                Context context2 = viewGroup.getContext();
                AttributeSet attributeSet2 = null;
                PlaylistItemView playlistItemView = new PlaylistItemView(context2, attributeSet2, 0);
                playlistViewHolder2 = new PlaylistViewHolder(playlistItemView);
            }
            playlistViewHolder = playlistViewHolder2;
        } else {
            Context context3 = viewGroup.getContext();
            AttributeSet attributeSet3 = null;
            PlaylistPosterView playlistPosterView = new PlaylistPosterView(context3, attributeSet3, 0);
            View.inflate(context3, R.layout.playlist_poster_item, playlistPosterView);
            // The child views are looked up once here and stored on the poster, so binding can set
            // them directly.
            playlistPosterView.titleView = (TextView) playlistPosterView.findViewById(R.id.playlistTitle);
            playlistPosterView.durationView = (TextView) playlistPosterView.findViewById(R.id.duration);
            playlistPosterView.iconImageView = (ImageView) playlistPosterView.findViewById(R.id.iconImage);
            playlistPosterView.mediaIdView = (TextView) playlistPosterView.findViewById(R.id.playlistMediaId);
            int dimensionPixelSize = playlistPosterView.getResources().getDimensionPixelSize(R.dimen.poster_padding);
            playlistPosterView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            playlistViewHolder = new PlaylistViewHolder(playlistPosterView);
        }
        // Set on every creation, whatever the type.
        this.viewsCreated = true;
        return playlistViewHolder;
    }
}
