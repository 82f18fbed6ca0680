package unnamed;

import com.apm.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for APM Insight's crash report: a JSON body with a header. */
public class CrashData {
    public final JSONObject json = new JSONObject();

    void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void setHeader(Header header) {
        put("header", header.json);
    }
}
