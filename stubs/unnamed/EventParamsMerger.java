package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the DP SDK's param merger: extra params override base params of the same key. */
public final class EventParamsMerger {
    public static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> extra) {
        Map<String, Object> merged = new HashMap<>();
        if (base != null) merged.putAll(base);
        if (extra != null) merged.putAll(extra);
        return merged;
    }
}
