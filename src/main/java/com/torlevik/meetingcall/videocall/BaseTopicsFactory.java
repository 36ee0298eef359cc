package com.torlevik.meetingcall.videocall;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

/**
 * Base of the Topics API adapters: keeps the platform TopicsManager and turns a TopicsRequest
 * into the platform request.
 */
public abstract class BaseTopicsFactory {
    public final TopicsManager topicsManager;

    public BaseTopicsFactory(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    public abstract GetTopicsRequest createRequest(TopicsRequest topicsRequest);
}
