/*
 * A RelativeLayout slot at least 44dp on each side that creates a centred ImageView or TextView
 * the first time an image or text is set. The default text size, color and padding are read only
 * when the TextView is created, so their setters count only before the first setText or
 * getTextView. The visibility and size setters act on a child only if it already exists. The
 * getters create an empty child when there is none.
 */
package com.pingan.base.activity.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pablankj.utilcode.util.SizeUtils;
import com.pingan.common.core.R;

public class TitleItem extends RelativeLayout{
    private TextView mTextView;
    private int mDefaultTextSizeDb = 14;
    @ColorInt
    private int mDefaulgTextColor = 0xff333333;
    private int mDefaultTextPaddingDb = 5;
    private int mMinSize;
    private ImageView mImageView;

    public TitleItem(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // 44dp converted to pixels is used as the minimum width and height, and as the default
        // image width in getImageView.
        mMinSize = SizeUtils.dp2px(44f);
        setMinimumWidth(mMinSize);
        setMinimumHeight(mMinSize);
    }

    public ImageView getImageView() {
        if(mImageView==null){
           // -1 means no drawable, so this only creates the image view, at a width of mMinSize.
           setImageResource(-1,mMinSize);
        }
        return mImageView;
    }

    public TextView getTextView() {
        if(mTextView==null){
            setText("");
        }
        return mTextView;
    }

    public void setDefaulgTextColor(int defaulgTextColor) {
        this.mDefaulgTextColor = defaulgTextColor;
    }

    public void setDefaultTextSizeDb(int defaultTextSizeDb) {
        this.mDefaultTextSizeDb = defaultTextSizeDb;
    }

    public ImageView setImageResource(@DrawableRes int drawable, int width) {
        if (mImageView == null) {
            mImageView = new ImageView(getContext());
            mImageView.setId(R.id.zn_sdk_header_item_image);
            mImageView.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            this.addView(mImageView, lp);
        }
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // A width of 0 makes both dimensions wrap the drawable. Any other width sets only the
        // width, leaving the height as it was, which is WRAP_CONTENT when the view is new; with
        // adjustViewBounds the height can then follow the drawable's aspect ratio.
        if (width == 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = width;
        }
        // -1 keeps whatever drawable the view already shows.
        if(drawable!=-1){
            mImageView.setImageResource(drawable);
        }
        mImageView.setLayoutParams(lp);
        return mImageView;
    }

    /**
     * 设置图片可见行
     */
    public void setImageVisibility(int visibility) {
        if(mImageView!=null){
            mImageView.setVisibility(visibility);
        }
    }

    public TextView setText(CharSequence text) {
        if (this.mTextView == null) {
            this.mTextView = new TextView(getContext());
            this.mTextView.setId(R.id.zn_sdk_header_item_text);
            this.mTextView.setGravity(Gravity.CENTER);
            this.mTextView.setSingleLine();
            this.mTextView.setEllipsize(TextUtils.TruncateAt.END);
            this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.mDefaultTextSizeDb);
            this.mTextView.setTextColor(this.mDefaulgTextColor);
            // The padding is stored in dp and converted here; the value of 15 from TitleBar's back
            // and right slots becomes 15dp on each side.
            int paddingDp = SizeUtils.dp2px(this.mDefaultTextPaddingDb);
            this.mTextView.setPadding(paddingDp, 0, paddingDp, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            this.addView(this.mTextView, lp);
        }
        // Null or empty text is replaced with "" so the text view always gets a non-null value.
        if(TextUtils.isEmpty(text)){
            text="";
        }
        mTextView.setText(text);
        return mTextView;
    }

    /**
     * Returns null and changes nothing if no text view has been created yet.
     */
    public TextView setTextSize(int size) {
        if(mTextView!=null){
            this.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        return this.mTextView;
    }

    public void setTextVisibility(int visibility) {
        if(this.mTextView!=null){
            this.mTextView.setVisibility(visibility);
        }
    }

    public void setmDefaultTextPadding(int defaultTextPaddingDb) {
        this.mDefaultTextPaddingDb = defaultTextPaddingDb;
    }

    public TitleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
