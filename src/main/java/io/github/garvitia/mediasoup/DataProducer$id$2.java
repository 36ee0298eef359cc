package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$id$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Never returns. It calls DataProducer.checkInitialized(null) and then throws a NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$id$2() {
        super(0);
    }
}
