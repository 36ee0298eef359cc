/*
 * An immutable log entry for one request: timestamp, session and request ids, source and target,
 * descriptive text, a numeric code, the attempt count, a status, a tag and extra text. Every field
 * is final and set only in the constructor, which checks nothing, so any reference field may be
 * null.
 */
package com.torlevik.meetingcall.videocall;

public final class RequestRecord {
  public final long timestampMs;
  public final String sessionId;
  public final String requestId;
  public final RequestSource source;
  public final RequestTarget target;
  public final String label;
  public final String detail;
  public final int code;
  public final int attempt;
  public final String message;
  public final RequestStatus status;
  public final String tag;
  public final String extra;

  /**
   * code and attempt are adjacent ints and the order of the string arguments is easy to confuse;
   * arguments bind by position to the fields below.
   */
  public RequestRecord(long timestampMs, String sessionId, String requestId, RequestSource source, RequestTarget target,
          String label, String detail, int code, int attempt, String message, RequestStatus status, String tag,
          String extra) {
    this.timestampMs = timestampMs;
    this.sessionId = sessionId;
    this.requestId = requestId;
    this.source = source;
    this.target = target;
    this.label = label;
    this.detail = detail;
    this.code = code;
    this.attempt = attempt;
    this.message = message;
    this.status = status;
    this.tag = tag;
    this.extra = extra;
  }
}
