/*
 * Scales a value read from a ScalarSource by a factor and rounds the product to the nearest
 * Integer; for example, 2.5 times 3 gives 7.5, which rounds to 8.
 */
package com.torlevik.meetingcall.videocall;

public final class RoundedScaler implements Scaler {
    public static final RoundedScaler INSTANCE = new RoundedScaler();

    @Override // com.torlevik.meetingcall.videocall.Scaler
    public final Object scale(ScalarSource scalarSource, float f) throws ScaleException {
        return Integer.valueOf(Math.round(ValueReader.readValue(scalarSource) * f));
    }
}
