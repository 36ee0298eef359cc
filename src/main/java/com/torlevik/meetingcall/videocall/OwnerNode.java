package com.torlevik.meetingcall.videocall;

/**
 * One link of a doubly linked list; iterators walk it through next and previous.
 */
public class OwnerNode {
    public OwnerNode next;
    public OwnerNode previous;
}
