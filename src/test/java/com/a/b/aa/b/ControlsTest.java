/*
 * Robolectric tests of Vector2D.angleBetween and of myView. The first pins the sign and the unit
 * of the angle, and the second draws myView into a bitmap and checks that its drawable's colour
 * reaches both a corner and the centre.
 */
package com.a.b.aa.b;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas really rasterize, so getPixel reads the drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {

    private static Vector2D vector(float x, float y) {
        Vector2D vector = new Vector2D();
        vector.set(x, y);
        return vector;
    }

    @Test
    public void angleBetweenIsSignedInDegrees() {
        // From (1,0) to (0,2) is a quarter turn counterclockwise, giving +90; the second vector's
        // length of 2 does not change the angle.
        assertEquals(90f, Vector2D.angleBetween(vector(1, 0), vector(0, 2)), 1e-4f);
        // From (0,3) to (1,1) turns 45 degrees clockwise, so the angle is negative.
        assertEquals(-45f, Vector2D.angleBetween(vector(0, 3), vector(1, 1)), 1e-4f);
    }

    @Test
    public void myViewDrawsItsImageUnderAnInvisibleStroke() {
        myView view = new myView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // Measuring and laying out first gives the view its 20x20 size, since a view that was
        // never laid out draws into a zero-size area.
        int size = View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A visible stroke along the border would change the corner pixel, and the centre pixel
        // shows the image itself was drawn.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
    }
}
