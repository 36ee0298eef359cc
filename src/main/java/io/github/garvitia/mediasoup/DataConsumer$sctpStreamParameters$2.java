package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$sctpStreamParameters$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Never returns a value. It calls DataConsumer.checkInitialized(null), then throw null raises
     * NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$sctpStreamParameters$2() {
        super(0);
    }
}
