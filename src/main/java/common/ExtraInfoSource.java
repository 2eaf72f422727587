package common;

import java.util.Map;

/**
 * Wraps the parameters of the SDK's requests and unwraps their replies. app.core2.PayloadCodec is
 * the implementation; SdkConfig.getExtraInfo hands it out.
 */
public interface ExtraInfoSource {

    /** The parameters as they go on the wire. */
    Map<String, String> encodeMap(Map<String, String> map);

    Map<String, String> parseMap(String field);

    String encodeString(String field);

    /** A reply as it came off the wire, unwrapped; other text comes back unchanged. */
    String decodeField(String data);
}
