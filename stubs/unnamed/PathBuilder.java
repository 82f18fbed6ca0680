package unnamed;

import android.graphics.Path;

/** Stand-in for the arc view library's path builder: a Path that starts anew at a point. */
public class PathBuilder extends Path {
    public void reset(float x, float y, float startAngle, float sweepAngle) {
        reset();
        moveTo(x, y);
    }
}
