package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$label$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * invoke() cannot return normally. Callers always get an exception after checkInitialized(null).
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$label$2() {
        super(0);
    }
}
