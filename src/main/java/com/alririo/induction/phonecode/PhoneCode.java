/*
 * Draws six equal-width digit boxes in a row and stacks a full-size, transparent EditText over
 * them. Taps therefore focus the hidden field, and its text is copied into the boxes after every
 * edit. The field accepts only numeric input of up to six characters. getCodes reads that same
 * field back, one character per entry.
 */
package com.alririo.induction.phonecode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alririo.induction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位短信验证码输入框：六个格子显示已输入的数字，输入由覆盖其上的透明输入框接收。
 */
public class PhoneCode extends RelativeLayout {
    /**
     * Sets the number of boxes, the length filter and the copy loop together.
     */
    private static final int CODE_LENGTH = 6;
    private final List<TextView> boxes = new ArrayList<>();
    private final EditText editText;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            box.setBackgroundResource(R.drawable.shape_code_box);
            // Width 0 with weight 1 splits the row evenly among the six boxes. The margins are raw
            // pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(8, 0, 8, 0);
            row.addView(box, lp);
            boxes.add(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText = new EditText(context);
        editText.setId(R.id.et_code);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and no cursor leave only the boxes visible.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Box i shows character i or is cleared. For example, after four digits boxes
                    // 0-3 are filled and boxes 4-5 are empty, which also covers deleting digits.
                    boxes.get(i).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        // Added after the row, so it is drawn on top and receives touches across the whole area.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 已输入的数字，按输入顺序每位一项。
     */
    public List<String> getCodes() {
        // Returns an empty list when nothing has been typed, and fewer than six entries for a
        // partial code.
        List<String> codes = new ArrayList<>();
        String text = editText.getText().toString();
        for (int i = 0; i < text.length(); i++) {
            codes.add(String.valueOf(text.charAt(i)));
        }
        return codes;
    }
}
