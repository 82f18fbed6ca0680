package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the DP SDK's toast helper. */
public final class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
