/*
 * Final WeakReference subtype whose only constructor gives it a null referent.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHandle extends WeakReference<Object> {
    protected WeakHandle() {
        super(null);
    }
}
