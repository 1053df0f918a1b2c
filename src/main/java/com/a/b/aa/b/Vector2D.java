package com.a.b.aa.b;

import android.graphics.PointF;

public class Vector2D extends PointF {
	// Signed angle in degrees from v1 to v2; both vectors are normalized in place
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		v1.normalize();
		v2.normalize();
        double angle1 = Math.atan2(v1.y, v1.x);
        double angle2 = Math.atan2(v2.y, v2.x);

        // The difference is not wrapped, so results span -360 to 360; 170° to -170° gives -340.
        return (float) ((angle2 - angle1) * (180 / Math.PI));
	}
	
	private void normalize() {
	    float length = (float)Math.sqrt(x * x + y * y);
	    x /= length;
	    y /= length;
	}
}
