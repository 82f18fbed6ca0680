package unnamed;

import android.content.res.Resources;

/** Stand-in for the DP SDK's dimension helper. */
public final class DimenUtils {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
