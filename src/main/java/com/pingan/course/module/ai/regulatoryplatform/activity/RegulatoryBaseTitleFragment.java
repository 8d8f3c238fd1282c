/*
 * Base fragment that places a subclass's view under a title bar and keeps entry parameters across
 * recreation. The final onCreateView restores saved parameters, builds a parent view, adds a title
 * bar if the parent has none, lets initTitleBar style it, and then attaches the view from the
 * abstract one-argument onCreateView. onSaveInstanceState writes each parameter under a prefixed
 * key together with a list of the key names, and onRestoreEnterParams reads them back. When
 * sharing is enabled, the fragment registers on EventBus for ShareEvent in onResume and
 * unregisters in onDestroyView.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pingan.base.activity.BaseFragment;
import com.pingan.base.activity.widget.TitleItem;
import com.pingan.base.service.ServiceLocator;
import com.pingan.base.util.CollectionUtils;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.bean.EnterParams;
import com.pingan.common.core.bean.ShareEvent;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.share.listener.ShareListener;
import com.pingan.component.share.ShareUtils;
import com.pingan.course.module.ai.R;
import com.pingan.jar.utils.common.CommonUtil;

import de.pagreenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * <li>TitleBar视图的片段基类</li>
 */
public abstract class RegulatoryBaseTitleFragment extends BaseFragment implements ShareListener {

    /**
     * Bundle key that holds the list of saved parameter names.
     */
    private static final String BUNDLE_SAVE_KEYS = "com.pingan.base.activity.BUNDLE_SAVE_KEYS";

    /**
     * Prefix added to each parameter name to form its own Bundle key; for example, the name "id"
     * is saved under this prefix followed by "id".
     */
    private static final String BUNDLE_SAVE_PRE = "com.pingan.base.activity.BUNDLE_SAVE_PRE";

    /**
     * 标题
     */
    protected String mTitle;

    private EnterParams mParams;

    private RegulatoryTitleBar mTitleBar;

    /**
     * Restores only the listed names whose prefixed value exists and which the current params
     * lack, so values already present, such as ones given through setParams, win over saved ones.
     */
    private void onRestoreEnterParams(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey(BUNDLE_SAVE_KEYS)) {
            ArrayList<CharSequence> list = savedInstanceState
                    .getCharSequenceArrayList(BUNDLE_SAVE_KEYS);
            // A missing or empty list means nothing was saved.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            for (CharSequence key : list) {
                String k = BUNDLE_SAVE_PRE + key;
                if (savedInstanceState.containsKey(k)
                        && !getParams().containsKey(key.toString())) {
                    getParams().add(key.toString(), savedInstanceState.getString(k));
                }
            }
        }
    }

    public boolean haveDefaultTitle() {
        return true;
    }

    /**
     * Subclasses may return another parent; if it returns null, onCreateView logs an error and
     * returns no view.
     */
    public ViewGroup createParentView(LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Created lazily, so getParams never returns null.
     */
    public EnterParams getParams() {
        if (mParams == null) {
            mParams = EnterParams.create();
        }
        return mParams;
    }

    public RegulatoryTitleBar getTitleBar() {
        return mTitleBar;
    }

    public void gotoSearch() {
        ServiceLocator.getInstance().getDefaultService().openSearch(getActivity());
    }

    public void hideBaseTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    /**
     * 子类重写定制标题栏
     * 
     * @param titleBar
     *            标题栏
     */
    public void initTitleBar(RegulatoryTitleBar titleBar) {
        titleBar.setWhiteDefault(new TitleBarClickListener(this));
        titleBar.setBackgroundColor(Color.WHITE);
    }

    /**
     * 是否注册分享事件
     */
    public boolean enableShare() {
        return true;
    }

    public abstract View onCreateView(LayoutInflater inflater);

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        onRestoreEnterParams(savedInstanceState);

        if (haveDefaultTitle()) {
            ViewGroup contentMain = createParentView(inflater);
            // A null parent aborts before any title bar or subclass view is made.
            if (contentMain == null) {
                ZNLog.e(TAG, "onCreateView() called : contentMain==null 父视图不能为空");
                return null;
            }

            // A custom parent may already contain a title bar with this id; a new bar is created
            // at the dimen height and appended only when it does not.
            mTitleBar = contentMain
                    .findViewById(R.id.zn_sdk_header_layout);

            if (mTitleBar == null) {
                mTitleBar = new RegulatoryTitleBar(getActivity());
                mTitleBar.setId(R.id.zn_sdk_header_layout);
                final int titleHeight = SizeUtils.dp2pixFromDimens(getActivity(),
                        R.dimen.zn_sdk_base_title_height);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
                contentMain.addView(mTitleBar, params);
            }
            // The bar is styled before the subclass view is created, so the subclass's
            // onCreateView can still change it.
            initTitleBar(mTitleBar);
            // This calls the abstract one-argument overload, not this method.
            final View customView = onCreateView(inflater);
            // A null subclass view leaves the parent holding only the title bar.
            if (customView == null) {
                return contentMain;
            }
            // In a LinearLayout the content is added after the bar and fills the width; in any
            // other parent it is inserted at index 0, ahead of the bar in child order.
            if (contentMain instanceof LinearLayout) {
                LinearLayout.LayoutParams inner = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                contentMain.addView(customView, inner);
            } else {
                contentMain.addView(customView, 0);
            }
            return contentMain;
        }
        // Without a default title, the subclass view is returned as it is and this method does not
        // set mTitleBar.
        return onCreateView(inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (enableShare()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 分享事件处理
     * 
     * @param event
     *            分享事件
     */
    public void onEventMainThread(ShareEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check matters because onResume runs on every return to the fragment,
        // while unregistering happens only in onDestroyView.
        if (enableShare() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when there are no extra parameters, so a later restore finds no key
        // list.
        if (mParams == null || mParams.getExt() == null || mParams.getExt().size() == 0) {
            return;
        }
        Set<String> keys = mParams.getExt().keySet();
        Iterator<String> it = keys.iterator();
        ArrayList<CharSequence> list = new ArrayList<CharSequence>();
        while (it.hasNext()) {
            String key = it.next();
            list.add(key);
            // Restore reads each value back with getString, so every parameter comes back as a
            // string.
            outState.putString(BUNDLE_SAVE_PRE + key, mParams.getExtStr(key));
        }
        // The key list is written after all the values; onRestoreEnterParams uses it to find the
        // prefixed keys.
        outState.putCharSequenceArrayList(BUNDLE_SAVE_KEYS, list);
    }

    public void onTitleClick(View view) {
        if (view.getId() == R.id.zn_sdk_header_back) {
            // The keyboard is hidden before finishing, so it does not stay open after the fragment
            // closes.
            CommonUtil.shrinkKeyboard(getActivity());
            finish();
        } else if (view.getId() == R.id.zn_sdk_header_right_1
                || view.getId() == R.id.zn_sdk_title_search_content) {
            gotoSearch();
        } else if (view.getId() == R.id.zn_sdk_header_right_2) {
            ServiceLocator.getInstance().getDefaultService().openSecondEntry(getActivity(), false);
        }
    }

    @Override
    public void shareBegin() {

    }

    @Override
    public void shareEnd() {

    }

    public void showBaseTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.VISIBLE);
        }
    }

    public TitleItem setBaseImg(@IdRes int id, @DrawableRes int resId, final int dp) {
        // The dp size is converted to pixels before it is handed to the title bar.
        return mTitleBar.setImg(id, resId, SizeUtils.dp2pix(getActivity(), dp));
    }

    public TitleItem setBaseImgVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setImageVisibility(id, visibility);
    }

    public TitleItem setBaseText(@IdRes int id, String str) {
        return mTitleBar.setText(id, str);
    }

    public TitleItem setBaseText(@IdRes int id, String str, @ColorInt int color, int textSizeSp) {
        return mTitleBar.setText(id, str, color, textSizeSp);
    }

    public TitleItem setBaseTextVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setTextVisibility(id, visibility);
    }

    public TitleItem setBaseTile(String str) {
        return setBaseText(R.id.zn_sdk_header_title, str);
    }

    public TitleItem setBaseVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setVisibility(id, visibility);
    }

    public void setLineVisibility(int visibility) {
        // The line view may be absent from the bar, so it is looked up and null-checked rather
        // than assumed.
        View line = mTitleBar.findViewById(R.id.zn_sdk_header_line);
        if (line != null) {
            line.setVisibility(visibility);
        }
    }

    /**
     * Null is ignored. If params already exist, the new extras are merged into them; otherwise the
     * given object itself is kept, not a copy.
     */
    public void setParams(EnterParams params) {
        if (params == null) {
            return;
        }
        if (mParams != null) {
            mParams.addAll(params.getExt());
        } else {
            mParams = params;
        }
    }

    public void showShareDialog(ShareParam shareParam) {
        ShareUtils.showCommon(getContext(), shareParam, from, this);
    }

}
