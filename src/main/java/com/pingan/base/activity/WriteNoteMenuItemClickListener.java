package com.pingan.base.activity;

import android.view.MenuItem;

/**
 * The write-note item of the text selection menu: hands the item's text to the page's listener.
 */
class WriteNoteMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final DetailActivity activity;

    WriteNoteMenuItemClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.menuClickListener != null) {
            activity.menuClickListener.onClick(String.valueOf(item.getTitle()));
        }
        // Returns true even with no listener set, so the item click is always consumed here.
        return true;
    }
}
