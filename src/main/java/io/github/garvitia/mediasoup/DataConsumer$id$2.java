/*
 * Field-free ZeroArgFunction tied to DataConsumer. A caller cannot get a value from it and has to
 * handle the exception that invoke() raises.
 */
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$id$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Calls DataConsumer.checkInitialized(null), then throw null raises a NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$id$2() {
        super(0);
    }
}
