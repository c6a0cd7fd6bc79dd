/*
 * Stores and clears the login fields in AppPreferences through the application context.
 * saveLoginInfo always writes token, but writes userId and accountId only when they are non-null.
 * clearLoginInfo removes those three keys and isCompanyLogin.
 */
package com.galvinia.mobile.comm.utils;

import android.content.Context;

import com.galvinia.mobile.JJRWAApplication;
import com.galvinia.mobile.entity.mine.LoginEntity;

public class LoginSession {

    public static void clearLoginInfo(){
        Context context = JJRWAApplication.getContext();
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.removeValue("token");
        preferences.removeValue("accountId");
        preferences.removeValue("userId");
        preferences.removeValue("isCompanyLogin");
    }

    public static void saveLoginInfo(LoginEntity data){
        Context context = JJRWAApplication.getContext();
        AppPreferences preferences = AppPreferences.getInstance(context);
        preferences.putValue("token", data.token);
        // A null userId or accountId leaves any value stored earlier in place rather than erasing
        // it.
        if (data.userId != null) {
            preferences.putValue("userId", data.userId);
        }
        if (data.accountId != null) {
            preferences.putValue("accountId", data.accountId);
        }
    }


}
