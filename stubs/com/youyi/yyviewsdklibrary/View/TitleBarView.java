// Stand-in for the view SDK's title bar: back control, title, menu control.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    private final TextView mTitle;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF1976D2);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        addItem("返回", 0).setOnClickListener(view -> mListener.onBackClick(view));
        mTitle = addItem(array.getString(0), 1);
        mTitle.setOnClickListener(view -> mListener.onTitleClick(view));
        addItem("更多", 0).setOnClickListener(view -> mListener.onMenuClick(view));
        array.recycle();
    }

    private TextView addItem(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setPadding(24, 32, 24, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
