/*
 * Keeps one lazily created manager per channel type (push, email, SMS) in a shared static map, and
 * builds tag, listener, purchase and state operations on top of them. Each getter creates its
 * manager on first use, so any method here may create managers. getTags can optionally start a
 * server request, but it always returns tags copied from the push manager's local user state.
 * sendPurchase posts to each active channel, and updatePlayerState merges fields into the push
 * manager's subscription state.
 */
package com.torlevik.meetingcall.videocall;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OneSignalTags {
    /**
     * Guards creation of new managers in managerCache; reads that find an existing manager skip
     * it.
     */
    public static final Object lock = new Object();
    /**
     * Maps each channel type to its single manager; entries are only added by the three getters
     * below.
     */
    public static final HashMap<ChannelType, PlayerManager> managerCache = new HashMap<>();

    public static com.onesignal.UserStateEmailSynchronizer getEmailManager() {
        HashMap<ChannelType, PlayerManager> hashMap = managerCache;
        // Fast path without the lock. Inside the lock the null check is repeated, so a caller that
        // waited there does not replace a manager another caller has just stored.
        if (hashMap.containsKey(ChannelType.EMAIL) && hashMap.get(ChannelType.EMAIL) != null) {
            return (com.onesignal.UserStateEmailSynchronizer) hashMap.get(ChannelType.EMAIL);
        }
        synchronized (lock) {
            if (hashMap.get(ChannelType.EMAIL) == null) {
                hashMap.put(ChannelType.EMAIL, new com.onesignal.UserStateEmailSynchronizer(ChannelType.EMAIL));
            }
        }
        return (com.onesignal.UserStateEmailSynchronizer) hashMap.get(ChannelType.EMAIL);
    }

    public static PushManager getPushManager() {
        HashMap<ChannelType, PlayerManager> hashMap = managerCache;
        if (hashMap.containsKey(ChannelType.PUSH) && hashMap.get(ChannelType.PUSH) != null) {
            return (PushManager) hashMap.get(ChannelType.PUSH);
        }
        synchronized (lock) {
            if (hashMap.get(ChannelType.PUSH) == null) {
                hashMap.put(ChannelType.PUSH, new PushManager(ChannelType.PUSH));
            }
        }
        return (PushManager) hashMap.get(ChannelType.PUSH);
    }

    public static com.onesignal.UserStateSMSSynchronizer getSmsManager() {
        HashMap<ChannelType, PlayerManager> hashMap = managerCache;
        if (hashMap.containsKey(ChannelType.SMS) && hashMap.get(ChannelType.SMS) != null) {
            return (com.onesignal.UserStateSMSSynchronizer) hashMap.get(ChannelType.SMS);
        }
        synchronized (lock) {
            if (hashMap.get(ChannelType.SMS) == null) {
                hashMap.put(ChannelType.SMS, new com.onesignal.UserStateSMSSynchronizer(ChannelType.SMS));
            }
        }
        return (com.onesignal.UserStateSMSSynchronizer) hashMap.get(ChannelType.SMS);
    }

    // Optionally requests the tags from the server, then returns the locally stored non-empty tags.
    public static TagsResult getTags(boolean fetchFromServer) {
        PlayerManager pushManager = getPushManager();
        if (fetchFromServer) {
            // The request targets "players/<userId>?app_id=<savedAppId>" with a PlayerCallback, a
            // 60000 timeout value and a cache key. The tags returned below come from local state,
            // not from this response.
            com.onesignal.OneSignalRestClient.makeRequest("players/" + com.onesignal.OneSignal.getUserId() + "?app_id="
                    + com.onesignal.OneSignal.getSavedAppId(com.onesignal.OneSignal.appContext), null, null,
                    new PlayerCallback(pushManager, 1), 60000, "CACHE_KEY_GET_TAGS");
        }
        synchronized (pushManager.lock) {
            // Reads PushManager.serverSuccess as a static field rather than from this instance,
            // and copies it into the result.
            boolean serverSuccess = PushManager.serverSuccess;
            TypedHolder state = pushManager.getCurrentUserState().getValues();
            // Stays null when the state has no "tags" key, so callers get a null tags field rather
            // than an empty object.
            JSONObject tags = null;
            if (((JSONObject) state.value).has("tags")) {
                JSONObject nonEmptyTags = new JSONObject();
                JSONObject optJSONObject = ((JSONObject) state.value).optJSONObject("tags");
                Iterator<String> keys = optJSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        Object obj = optJSONObject.get(next);
                        // Only exact empty strings are dropped. For example {"a":"1","b":""}
                        // becomes {"a":"1"}, while null or nested values are kept.
                        if (!"".equals(obj)) {
                            nonEmptyTags.put(next, obj);
                        }
                    } catch (JSONException unused) {
                    }
                }
                tags = nonEmptyTags;
            }
            TagsResult tagsResult = new TagsResult();
            tagsResult.serverSuccess = serverSuccess;
            tagsResult.tags = tags;
            return tagsResult;
        }
    }

    /**
     * Registers the same listener on all three managers, creating any that are not yet cached.
     */
    public static void addListener(TagListener tagListener) {
        getPushManager().addListener(tagListener);
        getEmailManager().addListener(tagListener);
        getSmsManager().addListener(tagListener);
    }

    public static void sendPurchase(JSONObject jSONObject, com.onesignal.OneSignalRestClient handler) {
        // The push manager is always included; the email and SMS managers are added only when
        // their ids are non-empty. One POST to "players/<playerId>/on_purchase" is sent per
        // included manager, each with the same body and handler.
        ArrayList arrayList = new ArrayList();
        arrayList.add(getPushManager());
        if (!TextUtils.isEmpty(com.onesignal.OneSignal.emailId)) {
            arrayList.add(getEmailManager());
        }
        if (!TextUtils.isEmpty(com.onesignal.OneSignal.smsId)) {
            arrayList.add(getSmsManager());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            com.onesignal.OneSignalRestClient.post("players/" + ((PlayerManager) it.next()).getPlayerId() + "/on_purchase",
                    jSONObject, handler);
        }
    }

    public static void updatePlayerState(JSONObject jSONObject) {
        PlayerManager pushManager = getPushManager();
        try {
            JSONObject jSONObject2 = new JSONObject();
            // Using optString with a null fallback and then putOpt leaves "identifier" out
            // entirely when it is absent, instead of storing an empty string.
            jSONObject2.putOpt("identifier", jSONObject.optString("identifier", null));
            if (jSONObject.has("device_type")) {
                // Copied only when the key exists, because optInt would otherwise put 0 for a
                // missing key.
                jSONObject2.put("device_type", jSONObject.optInt("device_type"));
            }
            jSONObject2.putOpt("parent_player_id", jSONObject.optString("parent_player_id", null));
            pushManager.getSubscriptionState().merge(jSONObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jSONObject3 = new JSONObject();
            // Each of these two fields is copied only when present, so absent keys never overwrite
            // the stored values.
            if (jSONObject.has("subscribableStatus")) {
                jSONObject3.put("subscribableStatus", jSONObject.optInt("subscribableStatus"));
            }
            if (jSONObject.has("androidPermission")) {
                jSONObject3.put("androidPermission", jSONObject.optBoolean("androidPermission"));
            }
            SubscriptionState subscriptionState = pushManager.getSubscriptionState();
            // Runs while holding SubscriptionState.LOCK and passes the stored values as both the
            // first and third argument to generateJsonDiff.
            synchronized (SubscriptionState.LOCK) {
                JSONObject jSONObject4 = subscriptionState.values;
                com.onesignal.OneSignalRestClient.generateJsonDiff(jSONObject4, jSONObject3, jSONObject4, null);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
