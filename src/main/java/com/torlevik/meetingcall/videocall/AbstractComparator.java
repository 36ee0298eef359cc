/*
 * Abstract Comparator base with no members of its own; subclasses must supply compare.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Comparator;

public abstract class AbstractComparator<T> implements Comparator<T> {

}
