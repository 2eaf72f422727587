package com.fenneLin.account;

/**
 * Stand-in for the novel SDK's reader account: no reader has signed in.
 */
public class UserManager {
    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public long getUserId() {
        return 0;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public String getAuthToken() {
        return "";
    }
}
