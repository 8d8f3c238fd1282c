package com.pingan.base.util;

/**
 * Runs the crop step of a camera photo later.
 */
class DelayedPhotographUpload implements Runnable {
    /**
     * Holds a strong reference to the picker until it runs.
     */
    final ImagePickerBase picker;

    DelayedPhotographUpload(ImagePickerBase picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.photographUplod();
    }
}
