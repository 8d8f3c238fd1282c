/*
 * Gives direct access to six id-bearing views of an inflated layout (a linear layout, an image,
 * three text views and a progress bar) plus its root. The layout binds nothing, so the
 * data-binding cycle is empty. The constructor maps the views into slots and calls invalidateAll,
 * which sets the dirty flag and requests a rebind. executeBindings only clears that flag.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alririo.induction.R;

/**
 * Binding for item_lecture_course_details.xml (root tagged "layout/item_lecture_course_details_0"), with no bound variables.
 */
public class ItemLectureCourseDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table: ll 1, live_lecture_img 2, tv_content 3, tv_teacher 4,
        // progressbar2 5, tv_study 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.live_lecture_img, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.progressbar2, 5);
        sViewsWithIds.put(R.id.tv_study, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView liveLectureImg;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final ProgressBar progressbar2;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvStudy;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLectureCourseDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 = root at 0 plus six ids; the count must grow with any id added to the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.liveLectureImg = (ImageView) bindings[2];
        this.ll = (LinearLayout) bindings[1];
        this.progressbar2 = (ProgressBar) bindings[5];
        this.tvContent = (TextView) bindings[3];
        // Slot 6 is tv_study even though its field is assigned fifth; the index, not the line
        // order, decides which view lands here.
        this.tvStudy = (TextView) bindings[6];
        this.tvTeacher = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the binding retrievable from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock because Java does not guarantee that a long write is atomic.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and discarded, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
