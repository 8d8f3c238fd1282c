/*
 * Builds a title bar as a FrameLayout that stacks three horizontal rows: a full-size centred title
 * row, plus a left row and a right row that each wrap their content at one edge. setWhiteDefault
 * fills these rows with TitleItem views under fixed ids, adds a bottom divider, and routes every
 * item's clicks through onClick to one listener. The id-based setters look items up by id and
 * return them, or null when no view has that id, so setWhiteDefault must run before they can find
 * anything. setDefaultTextColor only affects items created afterwards, so it has to be called
 * before setWhiteDefault.
 */
package com.pingan.course.module.ai.regulatoryplatform.activity;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.activity.widget.TitleItem;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.viewclicklock.ViewClickLock;
import com.pingan.course.module.ai.R;

public class RegulatoryTitleBar extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "RegulatoryTitleBar";
    private LinearLayout mLeftLayout;
    private LinearLayout mTitleLayout;
    private LinearLayout mRightLayout;

    /**
     * An opaque dark grey applied by createDefaultItem; changing it later does not recolour
     * existing items.
     */
    private int mDefaultTextColor = 0xff333333;

    /**
     * The title bar height in pixels, taken from the base title dimension and used as the title
     * item's side margins.
     */
    private int mItemSize;

    /**
     * Receives clicks from the default items and the search view; when null, clicks are ignored.
     */
    private OnClickListener mItemOnClickListener;
    /**
     * Read once in init and used as the divider's width.
     */
    private int mScreenWidth;

    public RegulatoryTitleBar(Context context) {
        // Each constructor ends in the three-argument one, which runs init.
        this(context, null);
    }

    private TitleItem createDefaultItem() {
        // Default items start with a text size of 14 and the current mDefaultTextColor.
        TitleItem titleItem = new TitleItem(getContext());
        titleItem.setDefaulgTextColor(mDefaultTextColor);
        titleItem.setDefaultTextSizeDb(14);
        return titleItem;
    }

    private void init(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mItemSize = SizeUtils.dp2pixFromDimens(context, R.dimen.zn_sdk_base_title_height);
        setId(R.id.zn_sdk_header_layout);
        // The title row is added first. FrameLayout draws later children on top, so the left and
        // right rows sit above the full-width title row.
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleLayout.setGravity(Gravity.CENTER);
        // Matches the parent in both directions with centred gravity, so the title centres across
        // the whole bar regardless of the side rows.
        LayoutParams baseParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        baseParams.gravity = Gravity.CENTER;
        addView(mTitleLayout, baseParams);

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams leftParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        leftParams.gravity = Gravity.LEFT;
        addView(mLeftLayout, leftParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity on the layout right-aligns its children inside the row, while gravity on the
        // params places the row itself at the right edge.
        mRightLayout.setGravity(Gravity.RIGHT);
        LayoutParams rightParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rightParams.gravity = Gravity.RIGHT;
        addView(mRightLayout, rightParams);
    }

    public View addFakeSearchView(String hintText) {
        // Replaces everything in the title row, including the default title item if
        // setWhiteDefault has already run.
        mTitleLayout.removeAllViews();
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.zn_sdk_title_search_layout, mTitleLayout, false);
        mTitleLayout.addView(searchView);
        if (hintText != null) {
            // Searches the whole bar and so finds the text view inside the newly inflated layout;
            // a null hint keeps the layout's own text.
            TextView textView = findViewById(R.id.zn_sdk_title_search_tv);
            textView.setText(hintText);
        }
        // Clicks on the search content reach mItemOnClickListener through onClick.
        findViewById(R.id.zn_sdk_title_search_content).setOnClickListener(this);
        return searchView;
    }

    public LinearLayout getLeftLayout() {
        return mLeftLayout;
    }

    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    public TitleItem getTitleItem(@IdRes int id) {
        // A missing id yields null. A view of another type makes the cast throw, and the catch
        // then returns a new TitleItem that is not attached to the bar, so changes made to it are
        // never shown.
        try {
            return (TitleItem) findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
            ZNLog.e(TAG, "getTitleItem() called 没有对应的id元素 id = [" + id + "]");
            return new TitleItem(getContext());
        }

    }

    public LinearLayout getTitleLayout() {
        return mTitleLayout;
    }

    public void hideDivider() {
        View divider = findViewById(R.id.zn_sdk_header_line);
        // The divider exists only after setWhiteDefault; before that this does nothing.
        if (divider != null && divider.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // ViewClickLock.target runs on every click before the listener is called.
        ViewClickLock.target(v);
        if (mItemOnClickListener != null) {
            mItemOnClickListener.onClick(v);
        }
    }

    public void setDefaultTextColor(@ColorInt int textColor) {
        mDefaultTextColor = textColor;
    }

    public TitleItem setImageVisibility(@IdRes int id, int visibility) {
        TitleItem item = getTitleItem(id);
        if (item == null) {
            return null;
        }
        item.setImageVisibility(visibility);
        return item;
    }

    public TitleItem setImg(@IdRes int id, @DrawableRes int resId, int pixel) {
        // Looks the view up directly rather than through getTitleItem, so a non-TitleItem view
        // with this id throws ClassCastException instead of yielding a detached item.
        TitleItem item = findViewById(id);
        if (null == item) {
            return item;
        }
        item.setImageResource(resId, pixel);
        item.setVisibility(View.VISIBLE);
        return item;
    }

    public TitleItem setText(@IdRes int id, String text) {
        // Like setImg, setting text also makes a hidden item visible.
        TitleItem item = findViewById(id);
        if (null == item) {
            return item;
        }
        item.setText(text);
        item.setVisibility(View.VISIBLE);
        return item;
    }

    /**
     * Sets the item's text and color; a non-negative size is applied in dip.
     */
    public TitleItem setText(@IdRes int id, String text, @ColorInt int color, int sp) {
        TitleItem item = findViewById(id);
        if (null == item) {
            return item;
        }
        // item.setText returns the TextView that receives the colour; passing sp as -1 keeps the
        // current size.
        TextView textView = item.setText(text);
        textView.setTextColor(color);
        if (sp > -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
        }
        item.setVisibility(View.VISIBLE);
        return item;
    }

    public TitleItem setTextColor(@IdRes int id, int color) {
        TitleItem titleItem = getTitleItem(id);
        if (titleItem == null) {
            return null;
        }
        TextView textView = titleItem.getTextView();
        // Items without a text view are returned unchanged.
        if (textView != null) {
            textView.setTextColor(color);
        }
        return titleItem;
    }

    public TitleItem setTextVisibility(@IdRes int id, int visibility) {
        TitleItem titleItem = getTitleItem(id);
        if (titleItem == null) {
            return null;
        }
        titleItem.setTextVisibility(visibility);
        return titleItem;
    }

    /**
     * Overloads View.setVisibility with an id, so it acts on the matching child rather than on the
     * bar.
     */
    public TitleItem setVisibility(@IdRes int id, int visibility) {
        TitleItem item = getTitleItem(id);
        if (item == null) {
            return item;
        }
        item.setVisibility(visibility);
        return item;
    }

    public void setWhiteDefault(OnClickListener listener) {
        // The listener is stored before any item is wired, and all five items route their clicks
        // through onClick.
        mItemOnClickListener = listener;
        TitleItem leftItem = createDefaultItem();
        // The back item is the only default item that starts visible; it shows a 24 dp black arrow
        // with a padding of 15.
        leftItem.setmDefaultTextPadding(15);
        leftItem.setId(R.id.zn_sdk_header_back);
        leftItem.setImageResource(R.drawable.zn_sdk_common_left_button_black, SizeUtils.dp2pix(getContext(), 24.0F));
        leftItem.setOnClickListener(this);
        mLeftLayout.addView(leftItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A second back slot that stays hidden until a setter makes it visible.
        TitleItem leftItem1 = createDefaultItem();
        leftItem1.setId(R.id.zn_sdk_header_back_2);
        leftItem1.setOnClickListener(this);
        leftItem1.setVisibility(View.GONE);
        mLeftLayout.addView(leftItem1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TitleItem titleItem = createDefaultItem();
        // Title text uses size 18 instead of the default 14, and the item stays hidden until
        // setText shows it.
        titleItem.setDefaultTextSizeDb(18);
        titleItem.setId(R.id.zn_sdk_header_title);
        titleItem.setOnClickListener(this);
        titleItem.setVisibility(GONE);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Equal left and right margins of one bar height keep the title centred.
        int margin = mItemSize;
        titleParams.setMargins(margin, 0, margin, 0);
        mTitleLayout.addView(titleItem, titleParams);

        // Right items are added in the order right_2 then right_1, so right_1 sits at the far
        // right.
        TitleItem rightViewD = createDefaultItem();
        rightViewD.setId(R.id.zn_sdk_header_right_2);
        rightViewD.setOnClickListener(this);
        rightViewD.setVisibility(View.GONE);
        mRightLayout.addView(rightViewD, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TitleItem rightViewD1 = createDefaultItem();
        rightViewD1.setmDefaultTextPadding(15);
        rightViewD1.setId(R.id.zn_sdk_header_right_1);
        rightViewD1.setOnClickListener(this);
        rightViewD1.setVisibility(View.GONE);
        mRightLayout.addView(rightViewD1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutParams divideParams;

        // A 1-pixel, screen-wide line pinned to the bottom of the bar; hideDivider finds it by
        // zn_sdk_header_line.
        ImageView divide = new ImageView(getContext());
        divide.setId(R.id.zn_sdk_header_line);
        divide.setScaleType(ImageView.ScaleType.FIT_XY);
        divide.setMinimumWidth(mScreenWidth);
        divide.setBackgroundColor(0xFFF5F5F5);
        divideParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divideParams.gravity = Gravity.BOTTOM;
        divideParams.width = mScreenWidth;
        addView(divide, divideParams);

        requestLayout();

    }

    public RegulatoryTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegulatoryTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
