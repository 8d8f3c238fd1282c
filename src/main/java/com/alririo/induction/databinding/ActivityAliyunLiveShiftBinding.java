/*
 * Binds the live-shift screen's layout to typed view fields. Every inflate overload ends in
 * DataBindingUtil.inflate or in bind, and the constructor then walks the tree once through
 * mapBindings and casts each found view into a final field. No variables or observed fields exist,
 * so the only state is mDirtyFlags, which records whether a rebind is pending. bind rejects any
 * view whose root tag does not name this layout.
 */
package com.alririo.induction.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.ui.view.AliyunLiveShiftPlayerView;
import com.example.xrecyclerview.XRecyclerView;
import com.alririo.induction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAliyunLiveShiftBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the ids fill slots 1 to 11 and the constructor asks for 12 slots; adding a view means
        // raising that count and adding a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_shift_view, 1);
        sViewsWithIds.put(R.id.rel, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.tv_teachname, 4);
        sViewsWithIds.put(R.id.tv_teacherproduce, 5);
        sViewsWithIds.put(R.id.rl_bt, 6);
        sViewsWithIds.put(R.id.sendMessage, 7);
        sViewsWithIds.put(R.id.edt, 8);
        sViewsWithIds.put(R.id.rel_chat, 9);
        sViewsWithIds.put(R.id.xrv_chat, 10);
        sViewsWithIds.put(R.id.frame_doc, 11);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs; every read and write of it takes this object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EditText edt;
    @NonNull
    public final FrameLayout frameDoc;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final AliyunLiveShiftPlayerView liveShiftView;
    @NonNull
    public final RelativeLayout rel;
    @NonNull
    public final RelativeLayout relChat;
    @NonNull
    public final RelativeLayout rlBt;
    @NonNull
    public final Button sendMessage;
    @NonNull
    public final TextView tvTeacherproduce;
    @NonNull
    public final TextView tvTeachname;
    @NonNull
    public final XRecyclerView xrvChat;

    public ActivityAliyunLiveShiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to its field's type. If the layout placed some other widget under
        // R.id.edt (slot 8), construction would fail here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.edt = (EditText) bindings[8];
        this.frameDoc = (FrameLayout) bindings[11];
        this.image = (CircleImageView) bindings[3];
        this.liveShiftView = (AliyunLiveShiftPlayerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // bindings[0] is the root. Clearing its plain tag removes the
        // "layout/activity_aliyun_live_shift_0" marker that bind checks, so passing this same root
        // to bind again throws.
        this.mboundView0.setTag(null);
        this.rel = (RelativeLayout) bindings[2];
        this.relChat = (RelativeLayout) bindings[9];
        this.rlBt = (RelativeLayout) bindings[6];
        this.sendMessage = (Button) bindings[7];
        this.tvTeacherproduce = (TextView) bindings[5];
        this.tvTeachname = (TextView) bindings[4];
        this.xrvChat = (XRecyclerView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and discards the value, because there are no variables to
        // store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. With no bound expressions
        // there is nothing more to apply, so this only marks the binding as up to date.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAliyunLiveShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAliyunLiveShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAliyunLiveShiftBinding)DataBindingUtil.<ActivityAliyunLiveShiftBinding>inflate(inflater, R.layout.activity_aliyun_live_shift, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAliyunLiveShiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAliyunLiveShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then goes through bind, so the root's layout_
        // attributes are not resolved against any parent.
        return bind(inflater.inflate(R.layout.activity_aliyun_live_shift, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAliyunLiveShiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAliyunLiveShiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check, because equals is called on the literal; the message
        // then ends in "null".
        if (!"layout/activity_aliyun_live_shift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAliyunLiveShiftBinding(bindingComponent, view);
    }
}
