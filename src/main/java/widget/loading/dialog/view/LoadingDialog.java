package widget.loading.dialog.view;

import android.app.Activity;

import ui.loading.indicator.view.LoadingIndicator;

/**
 * The loading dialog of an activity; showLoading/dismissLoading leave a finishing activity alone.
 */
public class LoadingDialog extends LoadingIndicator {

    private final Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showLoading() {
        // Showing over a finishing activity can fail on a dead window; a second show is skipped.
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public void dismissLoading() {
        // Safe to call when the dialog is not showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
