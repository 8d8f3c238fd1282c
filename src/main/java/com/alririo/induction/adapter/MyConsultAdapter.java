/*
 * Shows a list of comments with the author's name, the time and the text, inflating whatever
 * layout id the constructor was given. Binding strips one pair of enclosing double quotes from the
 * text. The static helper trimFirstAndLastChar strips a repeated character from both ends of a
 * string.
 */
package com.alririo.induction.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alririo.induction.base.baseadapter.BaseRecyclerViewAdapter;
import com.alririo.induction.base.baseadapter.BaseRecyclerViewHolder;
import com.alririo.induction.bean.CommentBeanNew;
import com.alririo.induction.databinding.ItemMyCommentBinding;

public class MyConsultAdapter extends BaseRecyclerViewAdapter<CommentBeanNew.CommentListBean> {
    private Context context;
    private int resId = 0;

    public MyConsultAdapter(Context context) {
        this.context = context;
    }

    /**
     * resId is the layout that onCreateViewHolder inflates for every row.
     */
    public MyConsultAdapter(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, resId);
    }

    private class MyHolder extends BaseRecyclerViewHolder<CommentBeanNew.CommentListBean, ItemMyCommentBinding> {


        MyHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(CommentBeanNew.CommentListBean bean, int position) {
                if (bean != null) {
                    binding.typeName.setText(bean.getUserName());
                    binding.consultTime.setText(bean.getAddTime());
                    String content = bean.getContent();
                    // Quotes are removed only when both ends have one: hi wrapped in quotes
                    // becomes hi, while text with only an opening quote is left as is, and inner
                    // quotes are kept.
                    if (content.startsWith("\"") && content.endsWith("\"")) {
                        content = content.substring(1, content.length() - 1);
                    }
                    binding.consultContent.setText(content);
                }
        }
    }

    /**
     * Loops until source neither starts nor ends with element, dropping one character at each
     * matching end per pass. With element x and source xxabx, the first pass gives xab; it still
     * starts with x, so a second pass gives ab and the loop stops.
     */
    public static String trimFirstAndLastChar(String source, String element){
        boolean beginIndexFlag = true;
        boolean endIndexFlag = true;
        do{
            int beginIndex = source.indexOf(element) == 0 ? 1 : 0;
            int endIndex = source.lastIndexOf(element) + 1 == source.length() ? source.lastIndexOf(element) : source.length();
            source = source.substring(beginIndex, endIndex);
            beginIndexFlag = (source.indexOf(element) == 0);
            endIndexFlag = (source.lastIndexOf(element) + 1 == source.length());
        } while(beginIndexFlag || endIndexFlag);
        return source;
    }
}
