package com.torlevik.meetingcall.videocall;

/**
 * A pair of values kept together (first, second), or, made by of, the field names looked up in a
 * JSON object in index order.
 */
public final class CustomTabsIntentHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public CustomTabsIntentHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public static CustomTabsIntentHolder of(String... names) {
        return new CustomTabsIntentHolder(names.clone(), null, 0);
    }

    /** The rollouts state of a set of active remote settings. */
    public StateSnapshot create(ConfigSnapshot config) throws ShapeException {
        return new StateSnapshot(config.rollouts);
    }
}
