/*
 * Activity that wraps every content view in a parent container with a TitleBar placed first, and
 * handles the default title bar clicks. Every setContentView overload ends in the final
 * three-argument version. That version creates the parent and title bar once, attaches new content
 * and installs the parent in the window on the first call only. While enableShare returns true,
 * the activity registers with EventBus in onResume and unregisters in onDestroy so it can receive
 * ShareEvent on the main thread.
 */
package com.pingan.base.activity;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pingan.base.activity.widget.TitleBar;
import com.pingan.base.activity.widget.TitleItem;
import com.pingan.base.service.ServiceLocator;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.R;
import com.pingan.common.core.bean.ShareEvent;
import com.pingan.common.core.share.listener.ShareListener;
import com.pingan.jar.utils.common.CommonUtil;

import de.pagreenrobot.event.EventBus;

public class BaseTitleActivity extends BaseActivity implements ShareListener {
    private ViewGroup mParentView;
    private TitleBar mTitleBar;

    /**
     * Default parent is a vertical LinearLayout, so the title bar sits above the content; an
     * override can return another ViewGroup and setContentView adapts the insertion index.
     */
    public ViewGroup createParentView(LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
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
        ServiceLocator.getInstance().getDefaultService().openSearch(BaseTitleActivity.this);
    }

    /**
     * 初始化标题，默认标题栏带背景样式及按压效果（可继承且请注意调用super）
     *
     * @param titleBar 标题根容器
     */

    protected void initTitleBar(TitleBar titleBar) {
        // Gives the bar its default white style and a click listener built around this activity.
        titleBar.setWhiteDefault(new ActivityTitleClickListener(this));
        titleBar.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume; both are gated by enableShare, so an override
        // should return the same value for the whole lifetime.
        if (enableShare())
            EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShareEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the activity returns to the foreground, so the isRegistered
        // check keeps it from registering twice.
        if (enableShare() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * 标题栏默认点击（返回键实现和透传）
     *
     * @param view 被点击titleItem
     */

    public void onTitleClick(View view) {
        // The back item hides the keyboard and then finishes; right_1 and the search field open
        // search, and right_2 opens the second entry with false.
        if (view.getId() == R.id.zn_sdk_header_back) {
            CommonUtil.shrinkKeyboard(this);
            finish();
        } else if (view.getId() == R.id.zn_sdk_header_right_1 || view.getId() == R.id.zn_sdk_title_search_content) {
            gotoSearch();
        } else if (view.getId() == R.id.zn_sdk_header_right_2) {
            ServiceLocator.getInstance().getDefaultService().openSecondEntry(BaseTitleActivity.this, false);
        }
    }

    public TitleItem setBaseImg(@IdRes int id, @DrawableRes int imageId, int margin) {
        // The margin is given in dp and converted to pixels for the current screen before reaching
        // the title bar.
        return mTitleBar.setItemImage(id, imageId, SizeUtils.dp2pix(this, margin));
    }

    public TitleItem setBaseText(@IdRes int id, String text, @ColorInt int textColor, int textSize) {
        return mTitleBar.setItemTextStyled(id, text, textColor, textSize);
    }

    public TitleItem setBaseText(@IdRes int id, String text) {
        return mTitleBar.setItemText(id, text);
    }

    public TitleItem setBaseTile(String title) {
        return setBaseText(R.id.zn_sdk_header_title, title);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(int layoutID) {
        // Inflating with a null parent gives the root no layout params of its own; the final
        // overload then attaches it with MATCH_PARENT on both axes.
        setContentView(LayoutInflater.from(this).inflate(layoutID, null), null);
    }

    /**
     * 自动创建有标题的主ContentView
     *
     * @param view              主View
     * @param mainLayoutParams  主View LayoutParams
     */

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams mainLayoutParams) {
        // The parent and the title bar are created only on the first call and reused afterwards;
        // the bar gets a fixed id and its height from the title-height dimension.
        if (mParentView == null) {
            mParentView = createParentView(LayoutInflater.from(this));
        }

        if (mTitleBar == null) {
            mTitleBar = new TitleBar(this);
            mTitleBar.setId(R.id.zn_sdk_header_layout);
            mParentView.addView(mTitleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2pixFromDimens(this, R.dimen.zn_sdk_base_title_height)));
            initTitleBar(mTitleBar);
        }

        // A view that already has a parent is left where it is. In a LinearLayout, index -1
        // appends it below the title bar; otherwise index 0 puts it first, before the title bar in
        // drawing order.
        if (view.getParent() == null) {
            int index = (mParentView instanceof LinearLayout) ? -1 : 0;
            mParentView.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // These params apply only to the parent's attachment to the window, not to the content
        // view.
        if (mainLayoutParams == null)
            mainLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The window content is set only on the first call; later calls add their view into the
        // existing parent and do not remove earlier content.
        if (mParentView.getParent() == null) {
            super.setContentView(mParentView, mainLayoutParams);
        }

    }

    /**
     * Gates the EventBus registration in onResume and onDestroy.
     */
    public boolean enableShare() {return true;}

    @Override
    public void shareBegin() {

    }

    @Override
    public void shareEnd() {
    }
}
