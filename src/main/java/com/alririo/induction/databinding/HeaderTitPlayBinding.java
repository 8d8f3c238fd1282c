/*
 * Exposes four text views, a chart view and the root of an inflated layout as final fields, for
 * callers to fill in directly. No variables are bound. The constructor maps views by id into
 * slots, and invalidateAll sets a dirty bit and requests a rebind. executeBindings only clears
 * that bit, which hasPendingBindings reports.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alririo.induction.R;
import com.alririo.induction.utils.PieChartView;

/**
 * Binding for header_tit_play.xml (root tagged "layout/header_tit_play_0"), with no bound variables.
 */
public class HeaderTitPlayBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run tv_course_name 1, tv_teacher 2, tv_time 3, tv_percent 4, pie_chart 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_course_name, 1);
        sViewsWithIds.put(R.id.tv_teacher, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_percent, 4);
        sViewsWithIds.put(R.id.pie_chart, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PieChartView pieChart;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvTeacher;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;

    public HeaderTitPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 plus the five ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        // Fields are assigned out of slot order (5, 1, 4, 2, 3); each index must still match its
        // id in the table.
        this.pieChart = (PieChartView) bindings[5];
        this.tvCourseName = (TextView) bindings[1];
        this.tvPercent = (TextView) bindings[4];
        this.tvTeacher = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view after the root's layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single dirty bit this binding uses; any nonzero value makes
            // hasPendingBindings return true.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
