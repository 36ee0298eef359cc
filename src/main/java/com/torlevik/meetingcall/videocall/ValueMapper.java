/*
 * One-method mapping from one object to another. equals is redeclared here without adding any
 * method.
 */
package com.torlevik.meetingcall.videocall;

public interface ValueMapper {
    Object apply(Object obj);

    @Override
    boolean equals(Object obj);
}
