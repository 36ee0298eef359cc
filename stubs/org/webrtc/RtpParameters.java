// Stand-in for the WebRTC library (org.webrtc), whose native part cannot load here: only the members that the
// app calls, with capture, tracks and rendering reduced to a plain in-memory device/renderer.
package org.webrtc;

public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active;
        public double bitratePriority;
        public int networkPriority;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Integer numTemporalLayers;
        public Double scaleResolutionDownBy;
        public Long ssrc;
        public boolean adaptivePtime;

        public Encoding(String rid, boolean active, double bitratePriority, int networkPriority, Integer maxBitrateBps,
                        Integer minBitrateBps, Integer maxFramerate, Integer numTemporalLayers, Double scaleResolutionDownBy,
                        Long ssrc, boolean adaptivePtime) {
            this.rid = rid;
            this.active = active;
            this.bitratePriority = bitratePriority;
            this.networkPriority = networkPriority;
            this.maxBitrateBps = maxBitrateBps;
            this.minBitrateBps = minBitrateBps;
            this.maxFramerate = maxFramerate;
            this.numTemporalLayers = numTemporalLayers;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
            this.ssrc = ssrc;
            this.adaptivePtime = adaptivePtime;
        }
    }
}
