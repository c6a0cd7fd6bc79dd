package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView whose lines are justified: every line except the last of a paragraph is stretched
 * to the full width by spreading the spare space between its characters, so Chinese text lines
 * up at both edges. The text is drawn plain, in the current text colour.
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int visibleBottom = getHeight() - getCompoundPaddingBottom();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Lines below the visible height (collapsed or limited by maxLines) are not drawn.
            if (getCompoundPaddingTop() + layout.getLineTop(i) >= visibleBottom) {
                break;
            }
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float x = getCompoundPaddingLeft();
            float y = getCompoundPaddingTop() + layout.getLineBaseline(i);
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String drawn = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
            int count = drawn.codePointCount(0, drawn.length());
            if (paragraphEnd || count < 2) {
                canvas.drawText(drawn, x, y, paint);
                continue;
            }
            // Example: 20 characters 8px short of the width get 8 / 19 px more after each one.
            float extra = (width - paint.measureText(drawn)) / (count - 1);
            for (int c = 0; c < drawn.length(); ) {
                int next = c + Character.charCount(drawn.codePointAt(c));
                String ch = drawn.substring(c, next);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + extra;
                c = next;
            }
        }
    }
}
