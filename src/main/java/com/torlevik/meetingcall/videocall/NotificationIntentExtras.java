/*
 * Value holder pairing a JSON array with a JSON object, whose equality, hashing and text output
 * are all based on both fields, either of which may be null.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationIntentExtras {
    public JSONArray dataArray;
    public JSONObject jsonData;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationIntentExtras)) {
            return false;
        }
        NotificationIntentExtras notificationIntentExtras = (NotificationIntentExtras) obj;
        return Checks.areEqual(this.dataArray, notificationIntentExtras.dataArray) && Checks.areEqual(this.jsonData, notificationIntentExtras.jsonData);
    }

    @Override
    public final int hashCode() {
        JSONArray jSONArray = this.dataArray;
        // A null field counts as 0: with a null array and an object hashing to 7, the result is
        // 0*31+7 = 7.
        int hashCode = (jSONArray == null ? 0 : jSONArray.hashCode()) * 31;
        JSONObject jSONObject = this.jsonData;
        return hashCode + (jSONObject != null ? jSONObject.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label text is printed as it stands, followed by both fields in their own string
        // form.
        return "OSNotificationIntentExtras(dataArray=" + this.dataArray + ", jsonData=" + this.jsonData + ")";
    }
}
