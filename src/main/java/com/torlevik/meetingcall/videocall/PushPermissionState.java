/*
 * Holds a subscription state and a notifications-enabled flag; toJson and toString expose only the
 * flag, under the key areNotificationsEnabled.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public final class PushPermissionState implements Cloneable {
   public SubscriptionState subscriptionState;
   public boolean notificationsEnabled;


   public final JSONObject toJson() {
      JSONObject json = new JSONObject();

      try {
         json.put("areNotificationsEnabled", this.notificationsEnabled);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return json;
   }

   @Override
   public final Object clone() {
      try {
          // Object.clone makes a shallow copy, so the clone shares subscriptionState; a failure
          // returns null.
          return super.clone();
      } catch (Throwable e) {
          return null;
      }
   }

   @Override
   public final String toString() {
      return this.toJson().toString();
   }
}
