/*
 * Lists MediaRouter routes for a ListView-style widget, showing each route's name in a
 * cast_route_item row and reusing recycled rows through a holder kept in the view's tag.
 */
package com.jwplayer.ui.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import com.longtailvideo.jwplayer.R;

import app.util.GeneralUtils;

import java.util.List;

import ui.RouteViewHolder;

public final class RouteListAdapter extends BaseAdapter {
    public List routes;

    @Override // android.widget.Adapter
    public int getCount() {
        return this.routes.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.routes.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Ids come from the hash of the route's toString, so two routes with equal strings share
        // an id.
        return ((MediaRouter.RouteInfo) this.routes.get(i)).toString().hashCode();
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        RouteViewHolder routeViewHolder;
        // A new row is inflated, and its name view cached in a holder, only when no recycled view
        // is passed in; recycled views already carry the holder in their tag.
        if (view == null) {
            view = GeneralUtils.INSTANCE.inflateLayout(viewGroup, R.layout.cast_route_item, viewGroup, false);
            routeViewHolder = new RouteViewHolder();
            routeViewHolder.nameView = (TextView) view.findViewById(R.id.route_name);
            view.setTag(routeViewHolder);
        } else {
            routeViewHolder = (RouteViewHolder) view.getTag();
        }
        TextView textView = routeViewHolder.nameView;
        MediaRouter.RouteInfo routeInfo = (MediaRouter.RouteInfo) this.routes.get(i);
        textView.setText(routeInfo.getName());
        return view;
    }
}
