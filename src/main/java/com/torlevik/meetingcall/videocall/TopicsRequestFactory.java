/*
 * Builds a platform GetTopicsRequest from a TopicsRequest, copying its ads SDK name and whether
 * the call should be recorded as an observation.
 */
package com.torlevik.meetingcall.videocall;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends BaseTopicsFactory {
    public TopicsRequestFactory(TopicsManager topicsManager) {
        super(topicsManager);
    }

    @Override
    public final GetTopicsRequest createRequest(TopicsRequest topicsRequest) {
        Checks.checkNotNullParameter(topicsRequest, "request");
        // Only these two fields reach the platform request.
        GetTopicsRequest build = new GetTopicsRequest.Builder()
                .setAdsSdkName(topicsRequest.adsSdkName)
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build();
        Checks.checkNotNullExpressionValue(build, "Builder()\n            .s…ion)\n            .build()");
        return build;
    }
}
