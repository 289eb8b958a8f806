/*
 * An ImageView that keeps its drawable's aspect ratio. It takes the width it is offered and
 * computes the height from the drawable's intrinsic proportions, ignoring the height constraint.
 */
package se.draverex.historylib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DynamicImageView extends ImageView{

    public DynamicImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable drawable = getDrawable();

        if (drawable != null) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width × intrinsic height / intrinsic width, rounded up. For example, width
            // 1080 with a 400×300 drawable gives ceil(810.0) = 810.
            final int realHeight = (int)Math.ceil((float) width * drawable.getIntrinsicHeight() /
                    drawable.getIntrinsicWidth());
            setMeasuredDimension(width, realHeight);
        } else {
            // With no drawable, the normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
