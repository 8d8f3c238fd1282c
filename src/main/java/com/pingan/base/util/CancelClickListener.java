package com.pingan.base.util;

import android.view.View;

/**
 * Cancel in the picker dialog: closes the dialog.
 */
class CancelClickListener implements View.OnClickListener {
    final ImagePickerBase picker;

    CancelClickListener(ImagePickerBase picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog held by the picker; nothing else is reset here.
        picker.popUplodImageSelect.dismiss();
    }
}
