// Stand-in for the video SDK's Android views and service (live.videosdk.rtc.android), whose native renderer cannot
// load here: a plain renderer that keeps the attached track.
package live.videosdk.rtc.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The foreground service that keeps a screen capture alive; here it only records that it runs. */
public class ScreenShareService extends Service {
    public static boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
