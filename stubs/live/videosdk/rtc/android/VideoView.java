// Stand-in for the video SDK's Android views and service (live.videosdk.rtc.android), whose native renderer cannot
// load here: a plain renderer that keeps the attached track.
package live.videosdk.rtc.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.RendererCommon;
import org.webrtc.VideoTrack;

/** Shows one video track: attaching adds the view as the track's sink, removing takes it off. */
public class VideoView extends SurfaceView {
    public VideoTrack track;
    public boolean mirror;
    public boolean released;
    public boolean cleared;
    public RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    /** Attaches a track (the previous one is removed). */
    public void OooO0o(VideoTrack videoTrack) {
        OooO0oo();
        released = false;
        cleared = false;
        track = videoTrack;
        if (videoTrack != null) videoTrack.addSink(this);
    }

    public void attachTrack(VideoTrack videoTrack) {
        OooO0o(videoTrack);
    }

    /** Removes the track. */
    public void OooO0oo() {
        if (track != null) track.removeSink(this);
        track = null;
    }

    public void removeTrack() {
        OooO0oo();
    }

    /** Clears the last image. */
    public void OooO0OO() {
        cleared = true;
    }

    /** Releases the renderer. */
    public void OooO0oO() {
        OooO0oo();
        released = true;
    }

    /** Removes the track, like OooO0oo(). */
    public void release() {
        OooO0oo();
    }

    public void reset() {
        OooO0oo();
        OooO0OO();
    }
}
