/*
 * Abstract fragment that wraps the subclass's content view, from onCreateView(inflater), under a
 * TitleBar and keeps its EnterParams across state saves. onSaveInstanceState writes each ext entry
 * of the params as a string under a prefixed key, plus a list of the keys. onCreateView reads them
 * back before building the layout, without overwriting params already set. The title bar setters
 * forward to mTitleBar, which is assigned only when haveDefaultTitle returns true. EventBus
 * registration is gated by enableShare: it registers in onResume and unregisters in onDestroyView.
 */
package com.pingan.base.activity;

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

import com.pingan.base.activity.widget.TitleBar;
import com.pingan.base.activity.widget.TitleItem;
import com.pingan.base.service.ServiceLocator;
import com.pingan.base.util.CollectionUtils;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.R;
import com.pingan.common.core.base.ShareParam;
import com.pingan.common.core.bean.EnterParams;
import com.pingan.common.core.bean.ShareEvent;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.share.listener.ShareListener;
import com.pingan.component.share.ShareUtils;
import com.pingan.jar.utils.common.CommonUtil;

import de.pagreenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * 封装BaseFragment
 * 增加带标题(支持透传)的布局
 */

public abstract class BaseTitleFragment extends BaseFragment implements ShareListener {

    /**
     * The list of saved ext keys goes under BUNDLE_SAVE_KEYS, and each value under BUNDLE_SAVE_PRE
     * followed by its key; ext key "id" is stored as BUNDLE_SAVE_PRE + "id".
     */
    private static final String BUNDLE_SAVE_KEYS = "com.pingan.base.activity.BUNDLE_SAVE_KEYS";
    private static final String BUNDLE_SAVE_PRE = "com.pingan.base.activity.BUNDLE_SAVE_PRE";


    private EnterParams mParams;
    protected String mTitle;
    private TitleBar mTitleBar;

    /**
     * A key is restored only if the Bundle holds its value and the current params lack it, so
     * params given through setParams before the view is created take precedence; a null Bundle or
     * empty key list restores nothing.
     */
    private void onRestoreEnterParams(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.containsKey(BUNDLE_SAVE_KEYS)) {
            ArrayList<CharSequence> keys = savedInstanceState.getCharSequenceArrayList(BUNDLE_SAVE_KEYS);
            if (CollectionUtils.isEmpty(keys)) {
                return;
            }
            for (CharSequence key : keys) {
                String realKey = BUNDLE_SAVE_PRE + key;
                if (savedInstanceState.containsKey(realKey) && !getParams().containsKey(key.toString())) {
                    getParams().add(key.toString(), savedInstanceState.getString(realKey));
                }
            }
        }
    }

    /**
     * 父View 配置
     */

    public ViewGroup createParentView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }


    /**
     * Supplies the subclass content; returning null leaves only the title container.
     */
    public abstract View onCreateView(LayoutInflater inflater);

    /**
     * 返回跳转附加参数
     * <p>
     * 做了防重建处理，只管取用，不要add
     *
     * @return EnterParams
     */
    public EnterParams getParams() {
        // Created lazily, so callers never get null.
        if (mParams == null) {
            mParams = EnterParams.create();
        }
        return mParams;
    }

    /**
     * 返回标题
     *
     * @return TitleBar
     */

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public void gotoSearch() {
        ServiceLocator.getInstance().getDefaultService().openSearch(getActivity());
    }

    public void hideBaseTitleBar() {
        if (getTitleBar() != null)
            getTitleBar().setVisibility(View.GONE);
    }

    /**
     * 初始化标题，默认标题栏带背景样式及按压效果（可继承且请注意调用super）
     *
     * @param titleBar 标题根容器
     */

    public void initTitleBar(TitleBar titleBar) {
        titleBar.setWhiteDefault(new FragmentTitleClickListener(this));
        titleBar.setBackgroundColor(Color.WHITE);
    }


    /**
     * 是否启用默认title
     */

    public boolean haveDefaultTitle() {return true;}

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restoring first means the subclass sees the saved params when it builds its view.
        onRestoreEnterParams(savedInstanceState);
        // Without a default title the subclass view is returned unwrapped and mTitleBar is not
        // assigned here.
        if (!haveDefaultTitle())
            return onCreateView(inflater);
        ViewGroup contentMain = createParentView(inflater);
        // A null parent from an override is logged and yields no view at all.
        if (contentMain == null) {
            ZNLog.e(TAG, "onCreateView() called : contentMain==null 父视图不能为空");
            return null;
        }
        // An override may supply a parent that already contains a bar with the header id; it is
        // reused, and a bar of the title-height dimension is added only when none is found.
        mTitleBar = contentMain.findViewById(R.id.zn_sdk_header_layout);
        if (mTitleBar == null) {
            mTitleBar = new TitleBar(getActivity());
            mTitleBar.setId(R.id.zn_sdk_header_layout);
            contentMain.addView(mTitleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2pixFromDimens(getActivity(), R.dimen.zn_sdk_base_title_height)));
        }
        // Runs on every view creation, whether the bar was found or newly created.
        initTitleBar(mTitleBar);
        View contentView = onCreateView(inflater);
        if (contentView == null)
            return contentMain;

        // A LinearLayout gets the content below the bar, filling the rest; other parents get it at
        // index 0 with no explicit params.
        if (contentMain instanceof LinearLayout)
            contentMain.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            contentMain.addView(contentView, 0);
        return contentMain;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onResume; unregistering here rather than in onDestroy
        // means a recreated view registers again on the next resume.
        if (enableShare())
            EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShareEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check prevents double registration across repeated resumes.
        if (enableShare() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when the params or their ext map are null or empty; values are written
        // as the strings getExtStr returns.
        if (mParams != null && mParams.getExt() != null && mParams.getExt().size() != 0) {
            Set<String> set = mParams.getExt().keySet();
            Iterator<String> iterator = set.iterator();

            ArrayList<CharSequence> tempSet = new ArrayList<CharSequence>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                tempSet.add(key);
                outState.putString(BUNDLE_SAVE_PRE + key, mParams.getExtStr(key));
            }
            outState.putCharSequenceArrayList(BUNDLE_SAVE_KEYS, tempSet);
        }

    }

    /**
     * 标题栏默认点击（返回键实现和透传）
     *
     * @param view 被点击titleItem
     */

    public void onTitleClick(View view) {
        // Same routing as the activity version: back hides the keyboard and finishes, right_1 and
        // the search field open search, and right_2 opens the second entry.
        if (view.getId() == R.id.zn_sdk_header_back) {
            CommonUtil.shrinkKeyboard(getActivity());
            finish();
        } else if (view.getId() == R.id.zn_sdk_header_right_1 || view.getId() == R.id.zn_sdk_title_search_content) {
            gotoSearch();
        } else if (view.getId() == R.id.zn_sdk_header_right_2) {
            ServiceLocator.getInstance().getDefaultService().openSecondEntry(getActivity(), false);
        }
    }

    public TitleItem setBaseImg(@IdRes int id, @DrawableRes int imageId, int margin) {
        // Margin in dp, converted to pixels with the host activity.
        return mTitleBar.setItemImage(id, imageId, SizeUtils.dp2pix(getActivity(), margin));
    }

    public TitleItem setBaseImgVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setItemImageVisibility(id, visibility);
    }

    public TitleItem setBaseText(@IdRes int id, String text, @ColorInt int textColor, int textSize) {
        return mTitleBar.setItemTextStyled(id, text, textColor, textSize);
    }

    public TitleItem setBaseText(@IdRes int id, String text) {
        return mTitleBar.setItemText(id, text);
    }

    public TitleItem setBaseTextVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setItemTextVisibility(id, visibility);
    }

    public TitleItem setBaseTile(String title) {
        return setBaseText(R.id.zn_sdk_header_title, title);
    }

    public TitleItem setBaseVisibility(@IdRes int id, int visibility) {
        return mTitleBar.setItemVisibility(id, visibility);
    }

    /**
     * 设置标题栏分割线的可见性
     */
    public void setLineVisibility(int visible) {
        // Does nothing if the bar has no divider view with that id.
        View lineView = mTitleBar.findViewById(R.id.zn_sdk_header_line);
        if (lineView != null)
            lineView.setVisibility(visible);
    }

    /**
     * 添加Fragment跳转参数
     */

    public void setParams(EnterParams enterParams) {
        // Null is ignored. Existing params receive the new ext entries, and otherwise the passed
        // object itself is kept, so later changes to it by the caller show up here.
        if (enterParams == null)
            return;
        if (mParams != null) {
            mParams.addAll(enterParams.getExt());
        } else {
            this.mParams = enterParams;
        }
    }

    public void showBaseTitleBar() {
        if (getTitleBar() != null)
            getTitleBar().setVisibility(View.VISIBLE);
    }

    public boolean enableShare() {
        return true;
    }

    public void showShareDialog(ShareParam shareParam) {
        // Passes this fragment as the share listener, with the inherited from value.
        ShareUtils.showCommon(getContext(), shareParam, from, this);
    }

    @Override
    public void shareBegin() {
    }

    @Override
    public void shareEnd() {

    }
}
