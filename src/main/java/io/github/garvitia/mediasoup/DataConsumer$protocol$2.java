package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$protocol$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Calls DataConsumer.checkInitialized(null) and then throws; the return type is never satisfied.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$protocol$2() {
        super(0);
    }
}
