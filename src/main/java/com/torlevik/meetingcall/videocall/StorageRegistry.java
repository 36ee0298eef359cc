package com.torlevik.meetingcall.videocall;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The metric storages of one metric reader, by metric description; lock guards storages.
 */
public final class StorageRegistry {
    public static final Logger logger = Logger.getLogger(StorageRegistry.class.getName());

    public final Object lock = new Object();
    public final Map storages = new HashMap();
}
