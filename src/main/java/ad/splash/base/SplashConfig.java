package ad.splash.base;

import net.http.api.config.AppInfoSource;

import android.app.Application;

import ads.core.AppInfo;
import ads.core.Config;
import ads.core.ImageLoader;
import ads.core.Marker;

/**
 * @Desc: 初始化配置类
 */
public class SplashConfig {

    /**
     * 开发模式
     */
    public boolean debug;

    /**
     * 应用上下文
     */
    public Application application;

    /**
     * The field names do not match the types. SplashProxyImpl passes dataSource on as the image
     * loader and httpClient as the Marker.
     */
    public ImageLoader dataSource;

    public Config strategy;

    public Marker httpClient;

    public AppInfo appInfo;

    /**
     * 自定义接口地址，为空时使用默认接口
     */
    public AppInfoSource settings;

    public void reset() {

    }

    public SplashConfig(Builder builder) {

    }

    public static class Builder {

    }

}
