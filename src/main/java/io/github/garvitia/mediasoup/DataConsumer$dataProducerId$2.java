/*
 * Stateless ZeroArgFunction for DataConsumer. It holds no fields, so every instance acts the same,
 * and code that invokes it must expect an exception instead of a result.
 */
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.ZeroArgFunction;
import com.torlevik.meetingcall.videocall.FunctionBase;

final class DataConsumer$dataProducerId$2 extends FunctionBase implements ZeroArgFunction {

    /**
     * Never returns. It calls DataConsumer.checkInitialized(null) and then throws a NullPointerException.
     */
    @Override
    public final Object invoke() {
        DataConsumer.checkInitialized(null);
        throw null;
    }

    protected DataConsumer$dataProducerId$2() {
        super(0);
    }
}
