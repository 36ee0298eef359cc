/*
 * Singleton that ignores the context and hands every runnable to the default scheduler as blocking
 * work.
 */
package com.torlevik.meetingcall.videocall;

public final class IoDispatcher extends ResourceBase {

  public static final IoDispatcher INSTANCE = new IoDispatcher();

  @Override
  public final void dispatch(ElementContext context, Runnable runnable) {
    SchedulerHolder.DEFAULT.scheduler.dispatch(runnable, TaskContexts.BLOCKING, false);
  }
}
