package ads.base.common.net.request;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Mintegral's (renamed) request parameters: names and values in order, as a form.
 */
public class AdRequestParams {

    public final Map<String, String> params = new LinkedHashMap<>();

    public void add(String name, String value) {
        params.put(name, value);
    }

    @Override
    public String toString() {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
        }
        return form.toString();
    }
}
