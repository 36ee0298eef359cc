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
    public void addTrack(VideoTrack videoTrack) {
        removeTrack();
        released = false;
        cleared = false;
        track = videoTrack;
        if (videoTrack != null) videoTrack.addSink(this);
    }

    /** Removes the track. */
    public void removeTrack() {
        if (track != null) track.removeSink(this);
        track = null;
    }

    /** Clears the last image. */
    public void clearImage() {
        cleared = true;
    }

    /** Releases the renderer. */
    public void releaseSurfaceViewRenderer() {
        removeTrack();
        released = true;
    }

    /** Removes the track, like removeTrack(). */
    public void release() {
        removeTrack();
    }

    public void reset() {
        removeTrack();
        clearImage();
    }
}
