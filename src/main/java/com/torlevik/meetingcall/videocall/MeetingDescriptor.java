/*
 * Contract for creating a producer from a source, kind, label, extras and roles, and for returning
 * a text description.
 */
package com.torlevik.meetingcall.videocall;

import java.util.List;

public interface MeetingDescriptor{
			CallEventMarker createProducer(ProducerSource source,String kind, String label,
				KeyValueMultimap extras, List roles);
			String getDescription();
		
	}
