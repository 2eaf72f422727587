package ads.core;

/**
 * The device values of the splash SDK; app.core2.DeviceInfoImpl is the implementation.
 */
public interface Config {
    void flush();
}
