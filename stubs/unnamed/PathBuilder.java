package unnamed;

import android.graphics.Path;

/** Stand-in for the arc view library's path builder: a Path that also keeps the arc's start and sweep angles. */
public class PathBuilder extends Path {
    public float startAngle;
    public float sweepAngle;

    public void reset(float x, float y, float startAngle, float sweepAngle) {
        reset();
        moveTo(x, y);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }
}
