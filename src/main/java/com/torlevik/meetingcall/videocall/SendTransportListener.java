/*
 * Handles mediasoup send-transport events for a CallController session. On connect it sends
 * "connectWebRtcTransport" over the protoo client with the transport id and DTLS parameters, then
 * subscribes a pair of ConnectCallback objects with codes 0 and 1 and records the pair in the
 * session's request queue. On produce it hands a ProduceRequest to session.requestProduce and
 * returns the resulting producer id to the transport. Each event emits a telemetry trace when
 * telemetry is set, and any exception from tracing is logged under "VideoSDK" rather than
 * rethrown.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.SendTransport;
import io.github.garvitia.mediasoup.Transport;

import org.json.JSONObject;

public final class SendTransportListener implements SendTransport.Listener {

    public final CallController session;

    public SendTransportListener(CallController session) {
        this.session = session;
    }

    @Override
    public void onConnect(Transport transport, String dtlsParameters) {
        // Once the session is closed, connect events are ignored and no request is sent.
        if (session.closed) {
            return;
        }
        LogFactory.log();
        // Tracing is wrapped so that a telemetry failure cannot prevent the connect request below.
        try {
            VideoSdkTelemetry telemetry = session.telemetry;
            if (telemetry != null) {
                telemetry.traceAutoComplete("this._sendTransport `connect` Event : Transport is about to establish the ICE+DTLS connection", null, null, 2, "SUCCESS");
            }
        } catch (Exception exception) {
            LogFactory.tag("VideoSDK");
            LogWriter.error(exception.getMessage());
        }
        CallController session = this.session;
        RequestQueue requestQueue = session.requestQueue;
        ProtooClient protooClient = session.protooClient;
        JSONObject jSONObject = new JSONObject();
        JsonUtils.put(jSONObject, "transportId", transport.getId());
        JsonUtils.put(jSONObject, "dtlsParameters", JsonUtils.toJson(dtlsParameters));
        PendingRequest3 asyncRequest = protooClient.asyncRequest("connectWebRtcTransport", jSONObject);
        ConnectCallback connectCallback = new ConnectCallback(this, 0);
        ConnectCallback connectCallback2 = new ConnectCallback(this, 1);
        // The same CallbackPair is both subscribed to the request's outcome and kept in the
        // session's request queue.
        CallbackPair callbackPair = new CallbackPair(connectCallback, connectCallback2);
        asyncRequest.subscribe(callbackPair);
        requestQueue.add(callbackPair);
    }

    @Override
    public void onConnectionStateChange(Transport transport, String connectionState) {
        // Unlike the other events, there is no closed check here, so state changes are still
        // logged and traced after close.
        LogFactory.log(AnalyticsLogger.concat("onConnectionStateChange: ", connectionState));
        try {
            VideoSdkTelemetry telemetry = session.telemetry;
            if (telemetry != null) {
                telemetry.traceAutoComplete("_sendTransport Event connectionStateChange " + connectionState, null, null, 2, "SUCCESS");
            }
        } catch (Exception exception) {
            LogFactory.tag("VideoSDK");
            LogWriter.error(exception.getMessage());
        }
    }

    @Override
    public String onProduce(Transport transport, String kind, String rtpParameters, String appData) {
        // A closed session answers with an empty producer id instead of issuing a produce request.
        if (session.closed) {
            return "";
        }
        LogFactory.log("onProduce() ");
        try {
            VideoSdkTelemetry telemetry = session.telemetry;
            if (telemetry != null) {
                telemetry.traceAutoComplete("this._sendTransport `produce` Event : Transmit information about a new producer", null, null, 2, "SUCCESS");
            }
        } catch (Exception exceptionMessage) {
            LogFactory.tag("VideoSDK");
            LogWriter.error(exceptionMessage.getMessage());
        }
        Object[] objArr = new Object[1];
        ProduceRequest produceRequest = new ProduceRequest(transport, kind, rtpParameters, appData);
        // The id comes back directly from requestProduce, so it is available before onProduce
        // returns it to the transport.
        String produceId = session.requestProduce(produceRequest);
        objArr[0] = AnalyticsLogger.concat("producerId: ", produceId);
        LogFactory.log(objArr);
        return produceId;
    }

    @Override
    public String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol, String appData) {
        // Every data-producer request gets null, and no request is sent to the server.
        return null;
    }
}
