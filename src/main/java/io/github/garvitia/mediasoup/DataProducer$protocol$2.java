package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$protocol$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * No value is ever produced. It runs DataProducer.checkInitialized(null), then throws.
     */
    @Override
    public final Object invoke() {
        DataProducer.checkInitialized(null);
        throw null;
    }

    protected DataProducer$protocol$2() {
        super(0);
    }
}
