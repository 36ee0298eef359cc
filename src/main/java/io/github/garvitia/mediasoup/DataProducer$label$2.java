/*
 * Field-free ZeroArgFunction on DataProducer whose invoke() only runs DataProducer's check and
 * then fails, so callers never receive a value.
 */
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$label$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Calls DataProducer.checkInitialized(null), then throw null raises a NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$label$2() {
        super(0);
    }
}
