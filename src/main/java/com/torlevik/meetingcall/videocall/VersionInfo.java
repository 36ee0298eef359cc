/*
 * Holds result fields as untyped objects. toJson writes only flag, name and version, casting each
 * to String, so it throws ClassCastException if any of them holds a non-String value.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public final class VersionInfo implements AggregatorResult {
    public Object flag;
    public Object name;
    public Object version;
    public Object boundaryArray;
    public Object boundaryList;
    public Object buckets;

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putString(jSONObject, "flag", (String) this.flag);
        JsonUtils.putString(jSONObject, "name", (String) this.name);
        JsonUtils.putString(jSONObject, "version", (String) this.version);
        return jSONObject;
    }
}
