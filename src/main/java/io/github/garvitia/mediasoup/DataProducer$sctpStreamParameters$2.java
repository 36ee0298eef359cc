package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$sctpStreamParameters$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Never returns a value. It calls DataProducer.checkInitialized(null), then throw null raises
     * NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$sctpStreamParameters$2() {
        super(0);
    }
}
