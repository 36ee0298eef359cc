package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$localId$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * No value is ever produced. It runs OooO00o(null), then throws.
     */
    @Override
    public final Object invoke() {
        DataConsumer.OooO00o(null);
        throw null;
    }

    protected DataConsumer$localId$2() {
        super(0);
    }
}
