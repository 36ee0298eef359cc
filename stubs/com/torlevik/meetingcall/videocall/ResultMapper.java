// Stand-in for Firebase (FirebaseApp and Remote Config, under the names the app code gives them): no Google
// server here; remote settings come from the small config server of ConfigServer.java, at FetchConfig.serverUrl.
package com.torlevik.meetingcall.videocall;

import java.util.concurrent.Executor;

/** Runs a task step right away, on the thread that completes the task. */
public final class ResultMapper implements Executor {
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
