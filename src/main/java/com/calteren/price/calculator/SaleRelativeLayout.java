/*
 * Detects the soft keyboard by comparing each offered height with the tallest height the layout
 * has had. It notifies MainActivity.instance only when the shown/hidden state flips.
 */
package com.calteren.price.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SaleRelativeLayout extends RelativeLayout {
    private int largestHeight;
    /**
     * Boxed so that null means no state has been reported yet, which makes the first measure
     * always notify.
     */
    private Boolean isKeyboardShow;

    public SaleRelativeLayout(Context context) {
        super(context);
    }

    public SaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // largestHeight only grows. If the layout was 1800px tall and now gets a 1100px height
        // spec, 700px has been taken, so the keyboard counts as shown. On the first pass
        // getHeight() is 0, so the state starts as hidden.
        largestHeight = Math.max(largestHeight, getHeight());
        boolean isShowKeyboard = largestHeight > heightSize;
        // Has there been a state change?
        if (isKeyboardShow == null || isKeyboardShow != isShowKeyboard) {
            isKeyboardShow = isShowKeyboard;
            if (MainActivity.instance != null){
                MainActivity.instance.setVisibilityComponent(isKeyboardShow);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
