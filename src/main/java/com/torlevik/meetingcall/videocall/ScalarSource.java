package com.torlevik.meetingcall.videocall;

/**
 * Reads the values of a JSON document one token at a time. peek gives the kind of the next
 * token: 1 the start of an array, 2 its end, 7 a number.
 */
public interface ScalarSource {
    int BEGIN_ARRAY = 1;
    int END_ARRAY = 2;
    int NUMBER = 7;

    int peek() throws ScalarSourceException;

    void beginArray() throws ScalarSourceException;

    void endArray() throws ScalarSourceException;

    double nextDouble() throws ScalarSourceException;
}
