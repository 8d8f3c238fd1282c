/*
 * A FrameLayout title bar that stacks three horizontal LinearLayouts, created by every constructor
 * through init: a full-size centred title area, then a left group and a right group on top of it.
 * setWhiteDefault fills these with TitleItem slots addressed by fixed resource ids (back, a second
 * back, title, two right slots) and adds a bottom line. Clicks from all five slots pass through
 * onClick to the single listener it was given. The setItem methods find a slot by id, change its
 * text, image or visibility, make it visible where they set content, and return it. createItem
 * reads defaultTextColor, so setDefaultTextColor counts only for slots made after it is called.
 */
package com.pingan.base.activity.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.viewclicklock.ViewClickLock;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private LinearLayout leftLayout, rightLayout, titleLayout;
    private int screenWidth, titleHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        titleHeight = SizeUtils.dp2pixFromDimens(context, R.dimen.zn_sdk_base_title_height);
        setId(R.id.zn_sdk_header_layout);
        {
            titleLayout = new LinearLayout(context);
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleLayout.setGravity(Gravity.CENTER);
            // The title area fills the whole bar and is added first; FrameLayout draws children in
            // the order they were added, so the left and right groups sit above it.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            addView(titleLayout, lp);
        }
        {
            leftLayout = new LinearLayout(context);
            leftLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.LEFT;
            addView(leftLayout, lp);
        }
        {
            rightLayout = new LinearLayout(context);
            rightLayout.setOrientation(LinearLayout.HORIZONTAL);
            rightLayout.setGravity(Gravity.RIGHT);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
            addView(rightLayout, lp);
        }
    }

    /**
     * Only the slot's text child is changed, and only if the slot has already created one.
     */
    public TitleItem setItemTextVisibility(@IdRes int id, int visibility) {
        TitleItem titleItem = getTitleItem2(id);
        if (titleItem == null) {
            return  null;
        }
        titleItem.setTextVisibility(visibility);
        return titleItem;
    }
    public TitleItem setItemVisibility(@IdRes int id, int visibility) {
        TitleItem titleItem = getTitleItem2(id);
        if (titleItem == null) {
            return titleItem;
        }
        titleItem.setVisibility(visibility);
        return titleItem;
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public void onClick(View v) {
        // The view is handed to ViewClickLock before the click is passed on.
        ViewClickLock.target(v);
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private View.OnClickListener clickListener;

    public void setWhiteDefault(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        {
            TitleItem titleItem = createItem();
            // TitleItem reads this padding only when its text view is first created, so it holds
            // for any text set on this slot later.
            titleItem.setmDefaultTextPadding(15);
            titleItem.setId(R.id.zn_sdk_header_back);
            // The back arrow is the only slot visible by default; its image width is 24dp in
            // pixels.
            titleItem.setImageResource(R.drawable.zn_sdk_common_left_button_black, SizeUtils.dp2pix(getContext(), 24f));
            titleItem.setOnClickListener(this);
            leftLayout.addView(titleItem, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        }
        {
            RelativeLayout item = createItem();
            item.setId(R.id.zn_sdk_header_back_2);
            item.setOnClickListener(this);
            // Extra slots start GONE; setItemText, setItemImage and setItemTextStyled switch them
            // to VISIBLE.
            item.setVisibility(GONE);
            leftLayout.addView(item, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        {

            TitleItem titleItem = createItem();
            // This replaces the size 14 that createItem set, so the title text is 18dp once
            // created.
            titleItem.setDefaultTextSizeDb(18);
            titleItem.setId(R.id.zn_sdk_header_title);
            titleItem.setOnClickListener(this);
            titleItem.setVisibility(GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Margins of titleHeight on both sides keep the title that many pixels from each edge
            // of the title area.
            lp.setMargins(titleHeight, 0, titleHeight, 0);
            titleLayout.addView(titleItem, lp);
        }
        {

            RelativeLayout item = createItem();
            item.setId(R.id.zn_sdk_header_right_2);
            item.setOnClickListener(this);
            item.setVisibility(GONE);
            rightLayout.addView(item, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        {
            TitleItem titleItem = createItem();
            titleItem.setmDefaultTextPadding(15);
            titleItem.setId(R.id.zn_sdk_header_right_1);
            titleItem.setOnClickListener(this);
            titleItem.setVisibility(GONE);
            rightLayout.addView(titleItem, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        {
            //底部线
            ImageView image = new ImageView(getContext());
            image.setId(R.id.zn_sdk_header_line);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setMinimumWidth(screenWidth);
            image.setBackgroundColor(0xffF5F5F5);

            // The line is 1 pixel tall, pinned to the bottom, with its width fixed to the screen
            // width in pixels.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.BOTTOM;
            params.width = screenWidth;
            addView(image, params);
        }
        requestLayout();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Applied to each slot in createItem.
     */
    private int defaultTextColor = 0xff333333;

    /**
     * Every slot starts with the current defaultTextColor and a 14dp text size, both of which
     * TitleItem uses only when it first creates its text view.
     */
    private TitleItem createItem() {
        TitleItem titleItem = new TitleItem(getContext());
        titleItem.setDefaulgTextColor(defaultTextColor);
        titleItem.setDefaultTextSizeDb(14);
        return titleItem;
    }

    public void setDefaultTextColor(@ColorInt int defaultColor) {
        this.defaultTextColor = defaultColor;
    }


    public TitleItem setItemTextStyled(@IdRes int id, String text, @ColorInt int color, int textSize) {
        // The result is assigned straight to TitleItem, so an id that belongs to another view type
        // makes the cast throw here, unlike getTitleItem2.
        TitleItem viewById = findViewById(id);
        if (viewById == null) {
            return viewById;
        }
        TextView textView = viewById.setText(text);
        textView.setTextColor(color);
        // A size of -1 or lower keeps the text view's current size; sizes are in dp.
        if (textSize > -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
        viewById.setVisibility(VISIBLE);
        return viewById;
    }

    public TitleItem setItemText(@IdRes int id, String text) {
        TitleItem viewById = findViewById(id);
        if (viewById == null) {
            return viewById;
        }
        viewById.setText(text);
        viewById.setVisibility(VISIBLE);
        return viewById;
    }

    public TitleItem setItemImage(@IdRes int id, @DrawableRes int drawable, int width) {
        TitleItem viewById = findViewById(id);
        if (viewById == null) {
            return viewById;
        }
        viewById.setImageResource(drawable, width);
        viewById.setVisibility(VISIBLE);
        return viewById;
    }


    public TitleItem setItemImageVisibility(@IdRes int id, int visibility) {
        TitleItem titleItem = getTitleItem2(id);
        if (titleItem == null) {
            return  null;
        }
        titleItem.setImageVisibility(visibility);
        return titleItem;
    }

    private static final String TAG = "TitleBar";

    /**
     * No view with the id gives null, and the cast of null passes. If the id belongs to a view
     * that is not a TitleItem, the cast throws, and the error is logged. A new TitleItem that is
     * not in the bar is then returned, so changes made on it do not show.
     */
    public TitleItem getTitleItem2(@IdRes int id) {
        try {
            return (TitleItem) findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            ZNLog.e(TAG, "getTitleItem() called 没有对应的id元素 id = [" + id + "]");
            return new TitleItem(getContext());
        }
    }
}
