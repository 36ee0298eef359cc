package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$appData$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Calls DataConsumer.checkInitialized(null) and then throws, so it never returns a value.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$appData$2() {
        super(0);
    }
}
