package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for Google's transport runtime upload job (the upload backend is Google's service and
 * is not rebuilt): a started job has nothing to upload and is finished at once.
 */
public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /** Tells the system that the job is done and needs no retry. */
    public static void finishJob(JobInfoSchedulerService service, JobParameters params) {
        service.jobFinished(params, false);
    }
}
