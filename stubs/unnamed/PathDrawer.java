package unnamed;

import androidx.annotation.NonNull;

/** Stand-in for the arc view library's path drawer: fills a PathBuilder for one arc frame. */
public abstract class PathDrawer {
    public abstract void drawArc(@NonNull PathBuilder path, float arcAngle, float drawRadiusPx, float drawPercent);
}
