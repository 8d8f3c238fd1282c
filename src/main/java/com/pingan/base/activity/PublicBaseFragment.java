/*
 * Base fragment, usable as a frameless dialog, that drives a shared title bar, right-side buttons,
 * a search box and the app language from a layout it does not inflate itself. Most helpers look a
 * view up by id in getView() on first use and cache it in a field (mLeftNav, mRightNav,
 * mRightNav2, mTitleView, wmButton, mSearchEdit), so they work only after the view exists.
 * changeLanguage reapplies a saved language in onCreate, onResume and onDestroy, isActive tracks
 * the resumed span, and finish and onBackPressed let host activities close or intercept back.
 */
package com.pingan.base.activity;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.patrello.rxlifecycle2.components.support.RxDialogFragment;
import com.pingan.base.ZNApplication;
import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.R;
import com.pingan.common.core.locale.AppLocale;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.PrefsHelper;

import java.util.Locale;

import ui.loading.indicator.view.LoadingIndicator;

public class PublicBaseFragment extends RxDialogFragment {
	/**
	 * Runtime simple name of the concrete subclass, so log tags name the subclass.
	 */
	protected final String TAG = getClass().getSimpleName();
	/**
	 * Same values as the platform Activity result codes -1, 0 and 1.
	 */
	public final static  int RESULT_OK     = -1;
	public final static int RESULT_CANCELED = 0;
	public final static int RESULT_FIRST_USER = 1;
	/**
	 * True from onResume until onPause; read through isActive().
	 */
	private boolean isActive;
	/**
	 * 事件分类类别
	 */
	protected String label;
	
	/*
	 * 事件ID
	 */
	protected String eventId;
	
    public TextView mTitleView = null;
    /*
	 * 搜索EditText
	 */
	protected EditText mSearchEdit = null;
	/**
	 * Names of the previous page and this page, set by callers; getFrom turns null into an empty
	 * string, getWhere does not.
	 */
	protected String from;
	protected String where;
	
    /**
     * 菊花（加载提示）对象
     */
    protected LoadingIndicator showChrysanthemum;
	/**
	 * Cached title-bar buttons; once set, later calls reuse the reference without a new lookup.
	 */
	protected Button mLeftNav = null;
	protected Button mRightNav = null;
	protected Button mRightNav2 = null;
	
	/**
	 * The base answer is false, so host activities fall back to their default back handling;
	 * subclasses return true to consume the key.
	 */
	public boolean onBackPressed() {
		return false;
	}
	
	public void setLeftNaviImg(int resId) {
		// Requires getView() to be non-null; a missing button leaves the call without effect.
		if(mLeftNav == null) {
			View leftBar =  getView().findViewById(R.id.zn_sdk_leftbutton);
			if(leftBar == null) 
				return;
			mLeftNav = (Button) leftBar;
		}
		mLeftNav.setBackgroundResource(resId);
		mLeftNav.setVisibility(View.VISIBLE);
		mLeftNav.setEnabled(true);
	}
	/**
	 * The button found under the caller's id is cached in mLeftNav, so afterwards setLeftNaviImg
	 * and setLeftOnClick act on that button instead of looking up zn_sdk_leftbutton.
	 */
	public void setLeftNaviImgForPlugin(int buttonId, int resId) {
		if(mLeftNav == null) {
			View leftBar =  getView().findViewById(buttonId);
			if(leftBar == null) 
				return;
			mLeftNav = (Button) leftBar;
		}
		mLeftNav.setBackgroundResource(resId);
		mLeftNav.setVisibility(View.VISIBLE);
		mLeftNav.setEnabled(true);
	}
	public void setLeftOnClick(View.OnClickListener listener) {
		if(mLeftNav == null) {
			View leftBar =  getView().findViewById(R.id.zn_sdk_leftbutton);
			if(leftBar == null) 
				return;
			mLeftNav = (Button) leftBar;
		}
		mLeftNav.setOnClickListener(listener);
	}
	
	public void setLeftBackForPlugin(int buttonId, int resId) {
		// The image comes first because setLeftOnClick then reuses the button just cached;
		// reversed, it would look up the default id and cache that one.
		setLeftNaviImgForPlugin(buttonId, resId);
		setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the host activity, not only this fragment.
				finish();
			}
		});
	}
	
	public void setLeftBack() {
		// Uses the same image as setLeftBack_black.
		setLeftNaviImg(R.drawable.zn_sdk_left_back_black);
		setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void setLeftBack_black() {
		setLeftNaviImg(R.drawable.zn_sdk_left_back_black);
		setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	
	public void hidRightNaviButton() {

		if (getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null)
				return;
			mRightNav = (Button) rightBar;
		}
		// INVISIBLE keeps the button's space in the row, whereas setRight2NaviNone uses GONE.
		mRightNav.setVisibility(View.INVISIBLE);
		mRightNav.setEnabled(false);
	}
	
	public void setRightNaviImg(int resId) {

		if (getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null) 
				return;
			mRightNav = (Button) rightBar;
		}
		mRightNav.setBackgroundResource(resId);
		mRightNav.setVisibility(View.VISIBLE);
		mRightNav.setEnabled(true);
	}
	
	/**
	 * Same effect as hidRightNaviButton.
	 */
	public void setRightNaviNone() {

		if (getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null) {
				return;
			}
			mRightNav = (Button) rightBar;
		}
		mRightNav.setVisibility(View.INVISIBLE);
		mRightNav.setEnabled(false);
	}
	
	public void setRightNaviClickable(boolean isClickable) {

		if (getView() == null) {
			return;
		}
		// Looks the view up on every call and leaves mRightNav untouched.
		View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
		if (rightBar != null)
			rightBar.setClickable(isClickable);
	}
	
	public Button getRightNav() {
		return mRightNav;
	}
	/**
	 * Fresh lookup that needs a non-null view, unlike getRightNav, which returns the cached field
	 * and is null until a right-side helper has cached it.
	 */
	public View getRightButton() {
		return getView().findViewById(R.id.zn_sdk_rightbutton);
	}
	
	public void setRightNaviTxt(CharSequence text) {

		if (getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null) {
				return;
			}
			mRightNav = (Button) rightBar;
		}
		mRightNav.setText(text);
		mRightNav.setVisibility(View.VISIBLE);
		mRightNav.setEnabled(true);
	}
	
	public void setRightNaviTextColor(ColorStateList color) {
		if(getView() == null) {
			return;
		}
		Button btn = (Button) getView().findViewById(R.id.zn_sdk_rightbutton);
		if (btn != null)
			btn.setTextColor(color);
	}
	
	public void setRightNaviTextColor(int color) {
		if(getView() == null) {
			return;
		}
		Button btn = (Button) getView().findViewById(R.id.zn_sdk_rightbutton);
		if (btn != null)
			btn.setTextColor(color);

	}
	
	
	public void setRightNaviTouch(View.OnTouchListener touchListener) {
		// There is no getView() check here, so this must run while the view exists.
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null)
				return;
			mRightNav = (Button) rightBar;
		}
		mRightNav.setOnTouchListener(touchListener);
	}
	
	public void setRightOnClick(View.OnClickListener listener) {
		if(getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null)
				return;
			mRightNav = (Button) rightBar;
		}
		mRightNav.setOnClickListener(listener);
	}
	
	/**
	 * 给右按钮设置点击监听
	 * @param listener
	 */
	public void setRightNavOnClickListener(View.OnClickListener listener) {
		// Only reaches a button already cached by another right-side helper; before that it does
		// nothing.
		if(mRightNav == null) {
			return;
		}
		mRightNav.setOnClickListener(listener);
	}
	
	
	public void setRightBtTextColor(int color) {
		
		// Same as setRightTextColor except that it skips the getView() check.
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null)
				return;
			mRightNav = (Button) rightBar;
		}
		mRightNav.setTextColor(color);
	}
	
	public void setRightTextColor(int color) {
		if (getView() == null) {
			return;
		}
		if (mRightNav == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_rightbutton);
			if (rightBar == null)
				return;
			mRightNav = (Button) rightBar;
		}
		mRightNav.setTextColor(color);
	}
	
	public void hiddeLeftBlankView()
	{
		View leftBlankView = getView().findViewById(R.id.zn_sdk_leftBlankView);
		if (leftBlankView != null) {
			leftBlankView.setVisibility(View.GONE);
		} 
	}
	
	public void hiddeTitleTextView() {
		View titleLayout = getView().findViewById(R.id.zn_sdk_titleTextLayout);
		if (titleLayout != null) {
			titleLayout.setVisibility(View.GONE);
		}
	}
	
	public void showTitleTextView() {
		View titleLayout = getView().findViewById(R.id.zn_sdk_titleTextLayout);
		if (titleLayout != null) {
			titleLayout.setVisibility(View.VISIBLE);
		}
	}

	public void setTitle(int resId) {
		// Resolves the string through getActivity(), so the fragment must be attached.
		setTitle(getActivity().getString(resId));
	}
	public void setTitle(CharSequence title) {

		if (mTitleView == null) {
			View titleBar = getView().findViewById(R.id.zn_sdk_titletext);
			if (titleBar == null) {
				return;
			}
			mTitleView = (TextView) titleBar;
		}

		// Shows the title layout too, since hiddeTitleTextView may have hidden it.
		View titleLayout = getView().findViewById(R.id.zn_sdk_titleTextLayout);
		if (titleLayout != null) {
			titleLayout.setVisibility(View.VISIBLE);
		}

		mTitleView.setText(title);
		mTitleView.setVisibility(View.VISIBLE);
	}
	
	public void setTitleOnclickListener(View.OnClickListener onClickListener) {
		
		if (mTitleView == null) {
			View titleBar = getView().findViewById(R.id.zn_sdk_titletext);
			if (titleBar == null) {
				return;
			}
			mTitleView = (TextView) titleBar;
		}
		mTitleView.setOnClickListener(onClickListener);
	}
	
	public void setTitleTextColor(int color) {
		if(mTitleView == null) {
			View titleBar = getView().findViewById(R.id.zn_sdk_titletext);
			if(titleBar == null) {
				return;
			}
			mTitleView = (TextView) titleBar;
		}
		View title_layout = getView().findViewById(R.id.zn_sdk_titleTextLayout);
		if (title_layout != null) {
			title_layout.setVisibility(View.VISIBLE);
		}
		mTitleView.setTextColor(color);
		mTitleView.setVisibility(View.VISIBLE);
	}
	
	public void setTitleForPlugin(int buttonId,CharSequence title) {
		// Caches the view under the given id in mTitleView, so later title helpers act on it
		// instead of zn_sdk_titletext.
		if(mTitleView == null) {
			View titleBar = getView().findViewById(buttonId);
			if(titleBar == null) {
				return;
			}
			mTitleView = (TextView) titleBar;
		}
		mTitleView.setText(title);
	}
	
	public void setTitleDrawable(int resId) {
		if(mTitleView == null){
			View titleBar = getView().findViewById(R.id.zn_sdk_titletext);
			if(titleBar == null){
				return;
			}
			mTitleView = (TextView) titleBar;
		}
		// Puts the drawable right of the text with 6 dp padding; resId 0 removes it.
		mTitleView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, resId, 0);
		mTitleView.setCompoundDrawablePadding(SizeUtils.dp2pix(getActivity(), 6));
		
	}
	
	public void hideTitleBar() {
		// Hides the whole bar, not just the title text.
		View title = getView().findViewById(R.id.zn_sdk_titlebar);
		if (title != null)
			title.setVisibility(View.GONE);
	}
	
	public void showTitleBar() {
		View title = getView().findViewById(R.id.zn_sdk_titlebar);
		if (title != null)
			title.setVisibility(View.VISIBLE);
	}

	/**
	 * Milliseconds since the epoch at onCreate.
	 */
	protected long createTime;

	/**
	 * Search and clear icons, loaded once by showClearBtn with bounds already set.
	 */
	protected Drawable search;
	protected Drawable clear;

	public String $(int resId) {
		// Resolves the string through ZNApplication.getZNContext() rather than the fragment's own
		// resources.
		return ZNApplication.getZNContext().getString(resId);
	}

    public String $(int resId, String... args){
    	// The unformatted string is computed first and returned when args is null or empty or when
    	// formatting throws; for example a resource "%1$s items" with args {"3"} gives "3 items".
    	String result = $(resId);
        if(args == null || args.length == 0){
            return result;
        }else{
            try {
                // Formatting reads the string from the fragment's resources, while the fallback
                // above comes from the application context.
                result = String.format(getResources().getString(resId), (Object[])args);
            }catch(Throwable e){
			ZNLog.printStacktrace(e);
            }
            return result;
        }
    }

    /**
     * support mult language
     */
    protected void changeLanguage()
    {
    	try {
    	    //设置语言类型
    		Resources resources = getResources();
    		Configuration config = resources.getConfiguration();
    		// A missing preference, configuration or locale stops here.
    		String strLang = PrefsHelper.getString("KEY_APP_LANGUAGE", null);
    		if(null == config || null == config.locale || null == strLang) {
    			return;
    		}
    		
    	    // The current locale already matches the saved value, so nothing is updated.
    	    if (config.locale.toString() == null || config.locale.toString().equals(strLang)) {
		    	return;
		    }

            // Maps the saved string to a known locale, for example "en_US" selects Locale.US; any
            // other value is logged and ignored.
            if (strLang.equals(Locale.US.toString())) {
            	config.locale = Locale.US;
			} else if (strLang.equals(Locale.TAIWAN.toString())) {
				config.locale = Locale.TAIWAN;
            } else if (strLang.equals(Locale.CHINA.toString())) {
            	config.locale = Locale.CHINA;
			} else if (strLang.equals(Locale.JAPANESE.toString())) {
				config.locale = Locale.JAPANESE;
            } else if (strLang.equals(Locale.KOREAN.toString())) {
            	config.locale = Locale.KOREAN;
	        } else if (strLang.equals(AppLocale.CUSTOM_LOCALE.toString())) {
            	config.locale = AppLocale.CUSTOM_LOCALE;
            } else {
                ZNLog.e(TAG, "unknown language");
				return;
            }

			DisplayMetrics dm = resources.getDisplayMetrics();
			// Updates both the fragment's resources and the application's, so strings loaded
			// through either follow the saved language.
			resources.updateConfiguration(config, dm);
			getActivity().getApplicationContext().getResources().updateConfiguration(config, dm);
	    } catch (Exception e) {
			ZNLog.printStacktrace(e);
		}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 记录创建时间
		createTime = System.currentTimeMillis();
		// No frame when shown as a dialog; theme 0 keeps the default.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
		changeLanguage();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Reapplies the saved language once more as the fragment is destroyed.
		changeLanguage();
	}

	public boolean isActive() {
		return isActive;

	}

	public void onResume() {
		// isActive turns true before super.onResume and false before super.onPause.
		isActive = true;
		super.onResume();
		// Reapplied on each resume, so a language saved while this page was in the background
		// applies to strings loaded afterwards.
		changeLanguage();
	}

	public void onPause() {
		isActive = false;
		super.onPause();
	}

	/**
	 * 
	 * 在当前fragment的布局中查找控件
	 * 
	 * @param id
	 * @return
	 */
	public View f(int id) {
		// Requires a created view; getView() is null before onCreateView and after the view is
		// destroyed.
		return getView().findViewById(id);
	}

    public LoadingIndicator getShowChrysanthemum(){
        return showChrysanthemum;
    }

	public void finish() {
		// Does nothing while the fragment is detached.
		if (getActivity() != null) {
			ZNLog.i(TAG, "finish activity in base");
			getActivity().finish();
		}
	}
	/*
	 *  前置页面事件ID
	 */
	public  String getEventId() {
		return eventId;
	}
	
	/*
	 *  前置页面名称
	 */
	public String getFrom() {
		// Both null and "" come back as "".
		if(TextUtils.isEmpty(from))
			return "";
		return from;
	}
	
	public String getLabel() {
		return label;
	}
	
	/*
	 * 页面名称
	 */
	public String getWhere() {
		return where;
	}

	/**
	 * Caches zn_sdk_wmbutton; mRightNav2 caches the same view id separately, so the wm and
	 * second-right helpers act on one button.
	 */
	protected Button wmButton = null;
	public void hideWmbutton() {

		if (getView() == null) {
			return;
		}
		if (wmButton == null) {
			wmButton = (Button) getView().findViewById(R.id.zn_sdk_wmbutton);
			if (wmButton == null)
				return;
		}
		// Hides only the button; setWmbuttonImg also shows its container zn_sdk_llt_wmbutton.
		wmButton.setVisibility(View.GONE);
	}

	public void setWmbuttonImg(int resId) {

		if (wmButton == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_wmbutton);
			if (rightBar == null) {
				return;
			}
			wmButton = (Button) rightBar;
		}
		wmButton.setBackgroundResource(resId);
		// The container is made visible as well, when the layout has one.
		if (getView().findViewById(R.id.zn_sdk_llt_wmbutton) != null) {
			getView().findViewById(R.id.zn_sdk_llt_wmbutton).setVisibility(View.VISIBLE);
		} 
		wmButton.setVisibility(View.VISIBLE);
		wmButton.setEnabled(true);
	}
	
	public void setWmbuttonOnClick(View.OnClickListener listener) {
		if (wmButton == null) {
			View rightBar = getView().findViewById(R.id.zn_sdk_wmbutton);
			if (rightBar == null) {
				return;
			}
			wmButton = (Button) rightBar;
		}
		wmButton.setOnClickListener(listener);
	}

    public void setRight2NaviImg(int resId) {

        if (mRightNav2 == null) {
            // Same view id as wmButton.
            View rightBar = getView().findViewById(R.id.zn_sdk_wmbutton);
            if (rightBar == null) {
                return;
            }
            mRightNav2 = (Button) rightBar;
        }
        if (getView().findViewById(R.id.zn_sdk_llt_wmbutton) != null) {
            getView().findViewById(R.id.zn_sdk_llt_wmbutton).setVisibility(View.VISIBLE);
        }
        mRightNav2.setBackgroundResource(resId);
        mRightNav2.setVisibility(View.VISIBLE);
        mRightNav2.setEnabled(true);
    }

    public void setRight2NaviNone() {

        if (getView() == null) {
            return;
        }
        if (mRightNav2 == null) {
            View rightBar = getView().findViewById(R.id.zn_sdk_wmbutton);
            if (rightBar == null) {
                return;
            }
            mRightNav2 = (Button) rightBar;
        }
        // GONE, so the slot collapses, unlike the INVISIBLE used for the first right button.
        mRightNav2.setVisibility(View.GONE);
        mRightNav2.setEnabled(false);
    }

    public void setRight2OnClick(View.OnClickListener listener) {

        if (mRightNav2 == null) {
            View rightBar = getView().findViewById(R.id.zn_sdk_wmbutton);
            if (rightBar == null) {
                return;
            }
            mRightNav2 = (Button) rightBar;
        }
        mRightNav2.setOnClickListener(listener);
    }

	public  void hideSearchEdit() {
		if (mSearchEdit == null) {
			// Requires a created view; a missing edit leaves the field null, so the next call
			// looks again.
			mSearchEdit = (EditText) getView().findViewById(
					R.id.zn_sdk_searchkeyEditText);
			if (mSearchEdit == null)
				return;
		}
		mSearchEdit.setVisibility(View.GONE);
	}
	public void showSearchEdit() {
		if (getSearchEdit() != null )
			getSearchEdit().setVisibility(View.VISIBLE);
	}
	
	public void showClearBtn(boolean showClear) {

		// Icons are loaded once and kept across calls; bounds are set here because
		// setCompoundDrawables draws with each drawable's existing bounds.
		if (search == null) {
			search = getActivity().getResources().getDrawable(
					R.drawable.zn_sdk_ic_search);
			search.setBounds(0, 0, search.getMinimumWidth(),
					search.getMinimumHeight());
		}
		if (clear == null) {
			clear = getActivity().getResources().getDrawable(
					R.drawable.zn_sdk_search_clear);
			ZNLog.e(TAG, "jdoe width " + clear.getMinimumWidth());
			clear.setBounds(0, 0, clear.getMinimumWidth(),
					clear.getMinimumHeight());
		}

		// Width of the tap zone for clearing, taken from the clear icon.
		final int DELETE_RIGHT = clear.getMinimumWidth();

		// 点击右侧清除图标时清空输入框
		View.OnTouchListener touchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Only DOWN and CANCEL are handled; other actions pass through to the edit.
				if (event.getAction() != MotionEvent.ACTION_DOWN
						&& event.getAction() != MotionEvent.ACTION_CANCEL)
					return false;
				EditText editText = (EditText) v;
				// The zone lies between the right padding edge and one icon width left of it; for
				// example width 600, right padding 20 and icon width 48 give 532 < x < 580.
				if (!(event.getX() > (editText.getWidth()
						- editText.getPaddingRight() - DELETE_RIGHT)
						&& (event.getX() < ((editText.getWidth() - editText
								.getPaddingRight()))))) {
					return false;
				}
				// DOWN in the zone empties the text; CANCEL in the zone is consumed without
				// change.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					editText.setText("");
				}

				return true;

			}
		};
		EditText inputEdit = getSearchEdit();
		if (null != inputEdit) {
			if(showClear) {				
				inputEdit.setCompoundDrawables(search, null, clear, null);
			} else {
				inputEdit.setCompoundDrawables(search, null, null, null);
			}
			// Without the clear icon the listener is removed, so touches reach the edit normally.
			inputEdit.setOnTouchListener(showClear ? touchListener : null);
		}
	}
	
	/**
	 * Null while the view is absent or the layout has no search edit; a failed lookup is retried
	 * on the next call.
	 */
	public EditText getSearchEdit() {
		if (getView() == null) {
			return null;
		}
		if (mSearchEdit == null) {
			mSearchEdit = (EditText) getView().findViewById(
					R.id.zn_sdk_searchkeyEditText);
		}
		return mSearchEdit;
	}
	
	public void setSearchHint(int resid) {
		if (getSearchEdit() != null)
			getSearchEdit().setHint(resid);
	}
	
	public void setMaxKeyLen(int len) {
		// Replaces every existing input filter with a single length limit.
		if (getSearchEdit() != null)
			getSearchEdit().setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });
	}
	
	
	public String getSearchKeyWord() {
		if (getView() == null) {
			// Empty string while there is no view or no search edit.
			return "";
		}
		if (mSearchEdit == null) {
			mSearchEdit = (EditText) getView().findViewById(
					R.id.zn_sdk_searchkeyEditText);
			if (mSearchEdit == null)
				return "";
		}
		return mSearchEdit.getText().toString();
	}
	
	public boolean isShowSearchEdit(){
		// True only when the edit exists and is VISIBLE; INVISIBLE and GONE both count as hidden.
		return getSearchEdit() != null && getSearchEdit().getVisibility() == View.VISIBLE;
	}
	
	public void setSearchEditFoucusListener() {
		if(getSearchEdit() != null)
			getSearchEdit().setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				}
			});
	}

    
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

	public void setFrom(String from) {
		this.from = from;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setWhere(String where) {
		this.where = where;
	}

    
}
