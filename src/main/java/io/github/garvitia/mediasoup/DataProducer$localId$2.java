package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$localId$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * invoke() cannot return normally. Callers always get an exception after checkInitialized(null).
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$localId$2() {
        super(0);
    }
}
