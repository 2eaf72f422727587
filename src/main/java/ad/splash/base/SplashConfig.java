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
        debug = builder.debug;
        application = builder.application;
        dataSource = builder.dataSource;
        strategy = builder.strategy;
        httpClient = builder.httpClient;
        appInfo = builder.appInfo;
        settings = builder.settings;
    }

    /**
     * Filled by the host; the SplashConfig it builds carries each value in the field that
     * SplashProxyImpl reads.
     */
    public static class Builder {
        public boolean debug;
        public Application application;
        public ImageLoader dataSource;
        public Config strategy;
        public Marker httpClient;
        public AppInfo appInfo;
        public AppInfoSource settings;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder imageLoader(ImageLoader imageLoader) {
            this.dataSource = imageLoader;
            return this;
        }

        public Builder config(Config config) {
            this.strategy = config;
            return this;
        }

        public Builder marker(Marker marker) {
            this.httpClient = marker;
            return this;
        }

        public Builder appInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder settings(AppInfoSource settings) {
            this.settings = settings;
            return this;
        }

        public SplashConfig build() {
            return new SplashConfig(this);
        }
    }

}
