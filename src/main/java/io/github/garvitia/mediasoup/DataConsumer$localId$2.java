package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$localId$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * No value is ever produced. It runs checkInitialized(null), then throws.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$localId$2() {
        super(0);
    }
}
