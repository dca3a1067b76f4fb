/*
 * Declares the operations on one gateway connection: connect, live or from a demo file, then
 * disconnect. It sends reads, writes and allowed-value queries, each reporting its outcome through
 * a callback. A pending request can be dropped by its resource name.
 */
package com.bosch.de.tt.heathub.service.talneren.adapter;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import java.util.List;

/**
 * The connection to one gateway, through which requests are sent.
 */
public interface CommunicationAdapter {

    void connectToGateway(Gateway gateway, boolean isLocalConnection, Callback<Void> callback);

    void disconnect(Callback<Void> disconnectCallback);

    void removeFromQueue(String resourceName);

    void getAllowedValuesRequest(String resourceName, Callback<List<String>> callback);

    void getAllowedValuesRequest(String resourceName, String jsonArray, Callback<List<String>> callback);

    /**
     * Overload that takes a demo file name in place of the local-connection flag.
     */
    void connectToGateway(Gateway gateway, String demoFileName, Callback<Void> callback);

    Gateway getCurrentGateway();

    <T> void putRequest(String resourceName, T object, String jsonBody, Callback<Void> callback);

    <T> void putRequest(String resourceName, T object, Callback<Void> callback);

    <T, U extends T> void getRequest(String resourceName, Class<U> entityClass, String jsonBody, Callback<T> callback);

    <T, U extends T> void getRequest(String resourceName, Class<U> entityClass, Callback<T> callback);

    /**
     * Count of requests still in progress on this connection.
     */
    int getNumberOfOngoingRequests();
}
