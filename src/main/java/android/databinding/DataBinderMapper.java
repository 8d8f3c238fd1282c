package android.databinding;

import android.view.View;

/**
 * The mapper that the data-binding runtime 1.3.1 instantiates by this name
 * (DataBindingUtil holds a {@code new DataBinderMapper()}). The app's tables are in
 * DataBinderMapperImpl, so each lookup is handed to one instance of it.
 */
class DataBinderMapper {
    /** Read by ViewDataBinding: at 14 and above bindings are kept as view tags (R.id.dataBinding). */
    static final int TARGET_MIN_SDK = 14;

    /**
     * The field has this class's type, so DataBinderMapperImpl must extend DataBinderMapper for
     * the assignment below to compile.
     */
    private DataBinderMapper impl;

    /**
     * The implementation is built on the first lookup and reused by every later call.
     */
    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl().convertBrIdToString(localId);
    }
}
