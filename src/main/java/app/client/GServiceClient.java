/*
 * Sends tariff reads as GET messages over a TalneRen connection through a shared executor, each
 * with its own listener that turns the answer into a callback result. Each listener is attached
 * before its message is queued, so it is in place before the executor can run the message.
 */
package app.client;

import app.callback.ResultCallback;
import app.message.TariffIdsListener;
import app.message.TariffListener;

import com.bosch.tt.talneren.GetMessage;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.TalneRen;

/**
 * Reads the tariff service through the gateway's connection: lists of tariff choices, a tariff's
 * information and tariff recordings. Each read is a message on the executor; its listener parses the answer for the
 * callback.
 */
public final class GServiceClient {
    public final int kind;
    public final TalneRen talneRen;
    public final MessageExecutor messageExecutor;

    public GServiceClient(int kind, TalneRen talneRen, MessageExecutor messageExecutor) {
        this.kind = kind;
        this.talneRen = talneRen;
        this.messageExecutor = messageExecutor;
    }

    /**
     * Reads the array stored under key in the answer of path, as a list of strings.
     */
    public void requestList(String path, String key, ResultCallback callback) {
        GetMessage message = new GetMessage(path, talneRen, -1L);
        // The key tells the listener which array of the answer to return as strings.
        message.addMessageListener(new TariffIdsListener(this, key, callback, message));
        messageExecutor.add(message);
    }

    /**
     * Reads a tariff's information for the gateway.
     */
    public void requestTariffInfo(String path, String gatewayId, ResultCallback callback) {
        GetMessage message = new GetMessage(path, talneRen, gatewayId);
        // The last listener argument tells the answers apart: 1 for tariff information here, 0 for
        // recordings below.
        message.addMessageListener(new TariffListener(this, callback, message, 1));
        messageExecutor.add(message);
    }

    /**
     * Reads the recordings of a tariff for the given query, in the currency when one is given.
     */
    public void requestRecordings(String tariffId, String params, String currency, ResultCallback callback) {
        // params is appended as given, so it must already be a query string; for example tariff
        // t1, params from=a and currency EUR give
        // /gservice_tariff/recordings/t1?from=a&currency=EUR, and without a currency nothing
        // follows params.
        String path = "/gservice_tariff/recordings/" + tariffId + "?" + params
                + (currency != null ? "&currency=" + currency : "");
        GetMessage message = new GetMessage(path, talneRen, -1L);
        message.addMessageListener(new TariffListener(this, callback, message, 0));
        messageExecutor.add(message);
    }
}
