/*
 * Caches the views of one list row on that row. get either inflates a new row and tags it with a
 * fresh holder, or reuses the holder already on a recycled row and updates its position. getView
 * looks each id up once and then serves it from the cache.
 */
package com.pingan.jar.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The views of one list row, kept on the row's tag so a recycled row finds them again.
 */
public class ViewHolder {

    /**
     * Maps a view id to the child view found for it within convertView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get later recovers this holder from a recycled row.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // This assumes the recycled view came from this class. Any other tag makes the cast throw.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The position is updated because a recycled row may now show a different item.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A null from findViewById is stored too, but a null entry is looked up again on the
            // next call.
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type throws ClassCastException at the
        // caller.
        return (T) view;
    }
}
