/*
 * Stand-in for the scan-frame overlay of the zxing capture screen
 * (com.fenletro.app.zxing.view.ViewfinderView), not the real thing: a plain View that only
 * redraws when asked; it draws no frame or laser line.
 */
package com.fenletro.app.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {
    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
