package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataProducer$protocol$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * No value is ever produced. It runs DataProducer.OooO00o(null), then throws.
     */
    @Override
    public final Object invoke() {
        DataProducer.OooO00o(null);
        throw null;
    }

    protected DataProducer$protocol$2() {
        super(0);
    }
}
