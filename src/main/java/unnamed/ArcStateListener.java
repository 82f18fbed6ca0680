/*
 * Callbacks for an arc's start, progress values, end and cancellation.
 */
package unnamed;

public interface ArcStateListener {
    void onArcStart();
    void onArcProgress(float arcAngle, float maxRadius, float centerY);
    void onArcEnd();
    void onArcCancel();
}
