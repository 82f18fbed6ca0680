/*
 * Builds a path for one arc angle: the path is reset at (0, r) with a fixed start angle of 180 and
 * a sweep of 180 minus the arc angle, then a straight line is added to a point on the same radius
 * r.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcPathDrawer extends PathDrawer {

    float sweepAngle = -1;

    @Override
    public void drawArc(
            @NonNull PathBuilder path,
            float arcAngle, float drawRadiusPx, float drawPercent) {
        //半圆起始角度
        final float startAngle = 180F;
        float scanStart;
        //从圆弧左侧开始
        scanStart = startAngle;

        //calcRadius 计算应的点到圆心距离
        float calcRadius = drawRadiusPx * drawPercent;

        float sweepAngle = 180 - arcAngle;

        //从 (0, calcRadius) 开始新的路径
        path.reset(0 , calcRadius,
                scanStart, sweepAngle);
        // The two coordinates are r·sin(a) and r·cos(a), since sin(90 - a) equals cos(a); e.g.
        // radius 100, percent 0.5 and arcAngle 30 give r = 50, a sweep of 150 and an end point
        // near (25, 43.3).
        double xLoc = Math.sin(Math.toRadians(arcAngle)) * drawPercent * drawRadiusPx;
        double yLoc = Math.sin(Math.toRadians(90 - arcAngle)) * drawPercent * drawRadiusPx;

        float x = (float) (xLoc);
        float y = (float) (yLoc);
        //连线到终点
        path.lineTo(x, y);
    }
}
