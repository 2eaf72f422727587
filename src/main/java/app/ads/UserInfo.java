/*
 * Plain holder of the user's account, login and channel fields; strings start empty and numbers at
 * 0.
 */
package app.ads;

/**
 * The hall's user and channel, held in HallSdk.settings; the page reads it through the bridge.
 */
public class UserInfo {
    public String channel = "";
    public int channelId;
    public String gdtAppId = "";
    public String account = "";
    public String loginName = "";
    public int loginType;
    public String gender = "";
    public String avatar = "";
    public int platform;
    public String token = "";

    public String getAccount() {
        return account;
    }

    /**
     * Returns the numeric channelId, not the channel string.
     */
    public int getChannel() {
        return channelId;
    }
}
