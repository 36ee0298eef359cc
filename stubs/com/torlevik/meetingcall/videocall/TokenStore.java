// Stand-in for Firebase Cloud Messaging (under the names the app code gives its pieces): no messaging service
// here, so a token is never issued; auto-init is kept in the same preferences as the real one.
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the messaging token (preferences "com.google.android.gms.appid"). */
public class TokenStore {
    public final SharedPreferences store;

    public TokenStore(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return store.getString("token", null);
    }
}
