/*
 * Clips its drawing to a rounded rectangle the size of the view before the image is drawn.
 */
package com.dallevio.apps.utilities.latestgames.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 10f;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 10 dp converted to pixels: on a screen with density 3 the corners are 30 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // addRoundRect appends to the path, so the path is cleared on each draw. The path and rect
        // are reused rather than allocated every frame.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw means the image itself is drawn inside the rounded outline.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
