package com.torlevik.meetingcall.videocall;

public final class TaskDispatcher2 extends ResourceBase {

  public static final TaskDispatcher2 INSTANCE = new TaskDispatcher2();

  @Override
  public final void dispatch(ElementContext context, Runnable runnable) {
    SchedulerDispatcher defaultDispatcher = SchedulerHolder.DEFAULT;
    LruCache lruCache = TaskContexts.BLOCKING;
    defaultDispatcher.scheduler.dispatch(runnable, lruCache, false);
  }
}
