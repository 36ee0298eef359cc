package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$appData$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Calls DataProducer.checkInitialized(null) and then throws, so it never returns a value.
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$appData$2() {
        super(0);
    }
}
