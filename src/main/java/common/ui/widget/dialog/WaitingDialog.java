/*
 * Wraps a LoadingDialog for an activity with its message hidden. initDialog must run before
 * showWaiting or cancelWaiting, since until then the dialog is null.
 */
package common.ui.widget.dialog;

import android.app.Activity;

import widget.loading.dialog.view.LoadingDialog;

/**
 * BaseActivity's wait dialog: a loading dialog without text.
 */
public class WaitingDialog {

    private final Activity activity;
    private LoadingDialog dialog;

    public WaitingDialog(Activity activity) {
        this.activity = activity;
    }

    public void initDialog() {
        dialog = new LoadingDialog(activity);
        dialog.hideMessage();
    }

    public void showWaiting() {
        dialog.showLoading();
    }

    public void cancelWaiting() {
        dialog.dismissLoading();
    }
}
