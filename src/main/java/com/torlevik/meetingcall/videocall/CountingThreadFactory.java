/*
 * Thread factory with two modes chosen by constructor: kind 0 names each thread "arch_disk_io_"
 * plus its own counter starting at 0, while kind 1 wraps each task in ExceptionSafeRunnable,
 * builds the thread with the default factory and names it with a prefix plus a caller-supplied
 * AtomicLong.
 */
package com.torlevik.meetingcall.videocall;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CountingThreadFactory implements ThreadFactory {
     /**
      * kind selects the newThread branch; source and prefix are typed Object and Serializable so
      * both modes share fields, and newThread casts them back.
      */
     public final int kind;
     public final Object source;
    public final Serializable prefix;
    public CountingThreadFactory(String name, AtomicLong counter){
        this.kind=1;
        this.prefix = name;
        this.source = counter;
    }
    public CountingThreadFactory(DiskIoConfig config){
        this.kind=0;
        this.source = config;
        this.prefix = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable){
        switch (this.kind){
            case 0:
                Thread diskThread = new Thread(runnable);
                diskThread.setName("arch_disk_io_"+String.valueOf(((AtomicInteger)this.prefix).getAndIncrement()));
                return diskThread;
            default:
                Thread thread = Executors.defaultThreadFactory().newThread(new ExceptionSafeRunnable(runnable));
                // Example: prefix "worker-" with the counter at 3 names the thread "worker-3" and
                // leaves the counter at 4.
                thread.setName((String)this.prefix + ((AtomicLong)this.source).getAndIncrement());
                return thread;
        }
    }

}
