package com.galmenia.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws recorded amplitudes as vertical lines with a point at each tip,
 * wrapping around to the left edge once the view width is filled.
 */
public class VisualizerView extends View {
    /**
     * This is the largest signed 16-bit value, so an amplitude of 32767 fills the whole height.
     */
    private static final int MAX_AMPLITUDE = 32767;
    private float[] vectors;
    private float[] amplitudes;
    private int width;
    private int height;
    private Paint pointPaint;
    private int insertIdx = 0;
    private Paint linePaint;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setStrokeWidth(1);

        pointPaint = new Paint();
        pointPaint.setColor(Color.BLUE);
        pointPaint.setStrokeWidth(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // These arrays exist only after layout, so addAmplitude must not be called before the
        // first size change. A resize drops all earlier samples and starts again at column 0.
        amplitudes = new float[width * 2];
        vectors = new float[width * 4];
        insertIdx = 0;
    }

    public void addAmplitude(int amplitude) {
        invalidate();

        // Draw a point (taking observed amplitude to the whole height)
        float ampH = (amplitude / (float) MAX_AMPLITUDE) * (height - 1);
        // Stores the (x, y) pair for drawPoints. With amplitude = 16383 and height 101, ampH is about 50.
        amplitudes[insertIdx * 2] = insertIdx;
        amplitudes[(insertIdx * 2) + 1] = ampH;

        // Draw a line
        int off = insertIdx * 4;
        vectors[off++] = insertIdx;
        // Each line runs from the top edge (y = 0) down to ampH, giving four floats per column for
        // drawLines.
        vectors[off++] = 0;
        vectors[off++] = insertIdx;
        vectors[off++] = ampH;
        // Wraps to column 0 at the view width, overwriting the oldest sample.
        insertIdx = insertIdx + 1 >= width ? 0 : insertIdx + 1;
    }


    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLines(vectors, linePaint);
        canvas.drawPoints(amplitudes, pointPaint);
    }
}
