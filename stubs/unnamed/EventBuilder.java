package unnamed;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the DP SDK's event builder: collects an event's params and sends them through AppLog. */
public final class EventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventBuilder(String event) {
        this.event = event;
    }

    public static EventBuilder create(String tag, String event, String label, Map<String, Object> extras) {
        return new EventBuilder(event).putParams(extras).put("tag", tag).put("label", label);
    }

    private EventBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public EventBuilder putString(String key, String value) { return put(key, value); }
    public EventBuilder putLong(String key, long value) { return put(key, value); }
    public EventBuilder putInt(String key, int value) { return put(key, value); }

    public EventBuilder putParams(Map<String, Object> map) {
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) put(e.getKey(), e.getValue());
        }
        return this;
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
