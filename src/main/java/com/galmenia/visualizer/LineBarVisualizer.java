package com.galmenia.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Draws one vertical bar per density slot, mirrored above and below a horizontal middle line.
 */
public class LineBarVisualizer extends BaseVisualizer {

    private float density;
    private Paint middleLine;
    private int gap;

    public LineBarVisualizer(Context context) {
        super(context);
    }

    public LineBarVisualizer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineBarVisualizer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Starts above the 256 cap that setDensity enforces, so 257 bars are drawn until
        // setDensity is called.
        density = 257;
        gap = 1; //Size of the gap
        middleLine = new Paint();
        middleLine.setColor(Color.BLUE);

    }

    public void setDensity(float density) {
        // The gap is chosen from the density in effect before this call. The new value changes it
        // only when it exceeds 256.
        if (this.density > 180) {
            middleLine.setStrokeWidth(1f);
            gap = 1;
        } else {
            gap = 4;
        }

        this.density = density;
        // Values above 256 become 250 with no gap, and values at or below 10 become 10. For
        // example, 300 gives 250 bars touching each other.
        if (density > 256) {
            this.density = 250;
            gap = 0;

        } else if (density <= 10) {
            this.density = 10;
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (middleLine.getColor() != Color.BLUE) {
            middleLine.setColor(color);

        }
        // bytes array is null if there is no audio feed

        if (bytes != null) {
            //The width is the screen width divide by the density of lines


            float width = getWidth() / density;
            //We divide the bytes[] size by the density so that we get a byte to draw every time
            float div = bytes.length / density;


            //Draw the middle line
            canvas.drawLine(0,
                    getHeight() / 2,
                    getWidth(),
                    getHeight() / 2,
                    middleLine);

            //float left determined the position of the vertical line relative to the screen
            float left;

            // Setting the stroke width of the paint
            paint.setStrokeWidth(width - gap);

            //for loop nd plot the line accordingly
            for (int i = 0; i < density; i++) {
                //I take the byte[] index from i multiplied by the div value
                int index = (int) (Math.ceil(i * div));

                //getting the lines to draw dynamically
                int lineheightbottom =
                        (canvas.getHeight() / 2) + ((128 - Math.abs(bytes[index]))
                                * (canvas.getHeight() / 2)) / 128;

                // A sample of 0 reaches the full half height, and a magnitude of 128 reaches none.
                // With height 400 and byte 64, top = 200 - (64*200)/128 = 100.
                int lineheighttop =
                        (canvas.getHeight() / 2) - ((128 - Math.abs(bytes[index]))
                                * (canvas.getHeight() / 2)) / 128;

                // Centres the bar in its slot. With width 4 and i = 2, left = 8 + 2 = 10.
                left = i * width + width / 2;
                // Each half is drawn from its tip to the centre, so together the two halves span
                // top to bottom.
                canvas.drawLine(left, lineheighttop, left, canvas.getHeight() / 2, paint);
                canvas.drawLine(left, lineheightbottom, left, canvas.getHeight() / 2, paint);
            }


            // The superclass draw runs only when there is audio data.
            super.onDraw(canvas);
        }
    }
}
