/*
 * Converts outgoing string maps and fields into the encoded wire form and back, leaving the actual
 * transforms to AppUtils.buildEncryptedMap and Coke.
 */
package app.core2;

import android.text.TextUtils;

import com.coke.Coke;

import common.ExtraInfoSource;

import java.util.Map;

import org.json.JSONObject;

import util.AppUtils;

/**
 * 负责数据的编码解码。
 */
public class PayloadCodec implements ExtraInfoSource {

    @Override
    public Map<String, String> encodeMap(Map<String, String> map) {
        // A null or empty map is returned unchanged. Otherwise all entries become one JSON object,
        // whose string is handed to buildEncryptedMap.
        if (map != null && !map.isEmpty()) {

            String field = null;
            if (!map.isEmpty()) {
                JSONObject json = new JSONObject();
                try {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        // Null values are sent as empty strings and entries with null keys are
                        // dropped, so the map {a=null} serialises as {"a":""}.
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        try {
                            if (key != null) {
                                json.put(key, value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                field = json.toString();
            }

            return AppUtils.buildEncryptedMap(field);
        }
        return map;
    }

    @Override
    public Map<String, String> parseMap(String field) {
        // Passes the raw field straight to buildEncryptedMap, the same call that encodeMap ends
        // with.
        return AppUtils.buildEncryptedMap(field);
    }

    @Override
    public String encodeString(String field) {
        return Coke.ep(field);
    }

    @Override
    public String decodeField(String data) {
        try {
            // Input is decoded only if it contains the marker key and parses as a JSON object
            // holding that key. Anything else comes back unchanged, including non-JSON text that
            // merely contains the marker.
            if (!TextUtils.isEmpty(data) && data.contains("RQXGIr")) {
                JSONObject json = new JSONObject(data);
                if (json.has("RQXGIr")) {
                    data = json.optString("RQXGIr");
                    return Coke.dr(data == null ? "" : data);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return data;
    }
}
