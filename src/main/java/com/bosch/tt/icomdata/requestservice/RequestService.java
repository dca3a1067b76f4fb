/*
 * Builds GET and PUT messages for a path and sends them through a Retryer, so failed requests can
 * be run again. The constructor sets up a retry condition on HTTP statuses 500 and 504 and builds
 * the Retryer from it and the given executor. sendMessage attaches the listeners and then hands
 * the message to the Retryer with the current retry count.
 */
package com.bosch.tt.icomdata.requestservice;

import listener.MessageListenerAdapter;

import com.bosch.tt.talneren.AbortedMessageListener;
import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.GetMessage;
import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.MessageListener;
import com.bosch.tt.talneren.PutMessage;
import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.talneren.retryer.HTTPRetryCondition;
import com.bosch.tt.talneren.retryer.Retryer;
import com.bosch.tt.icomdata.block.WeekDayNameList;

public class RequestService {

    public final TalneRen provider;
    public final MessageExecutor messageExecutor;
    public final Retryer retryer;
    /**
     * Starts at 3 and is read at each send, so setRetryNumber affects only messages sent
     * afterwards.
     */
    public int retryNumber = 3;
    public HTTPRetryCondition condition;

    public RequestService(final TalneRen provider, final MessageExecutor messageExecutor) {
        // Only these two status codes are put in the retry condition.
        WeekDayNameList exceptionStatusList = new WeekDayNameList();
        exceptionStatusList.add("500");
        exceptionStatusList.add("504");
        condition = new HTTPRetryCondition(exceptionStatusList);

        this.provider = provider;
        this.messageExecutor = messageExecutor;
        retryer = new Retryer(messageExecutor, condition);
    }

    /**
     * The path is turned into text with toString; the overloads that take eTag pass it on to the
     * message's constructor.
     */
    public Message createGetMessage(final Path path, final long timeout) {
        return new GetMessage(path.toString(), provider, timeout);
    }

    public Message createGetMessage(final Path path, final long timeout, final String eTag) {
        return new GetMessage(path.toString(), provider, timeout, eTag);
    }

    public Message createPutMessage(final Path path, final String content, final long timeout) {
        return new PutMessage(path.toString(), content, provider, timeout);
    }

    public Message createPutMessage(final Path path, final String content, final long timeout, final String eTag) {
        return new PutMessage(path.toString(), content, provider, timeout, eTag);
    }

    public HTTPRetryCondition getCondition() {
        return condition;
    }

    public MessageExecutor getMessageExecutor() {
        return messageExecutor;
    }

    public TalneRen getProvider() {
        return provider;
    }

    public int getRetryNumber() {
        return retryNumber;
    }

    /**
     * Passes null as the aborted-message listener.
     */
    public void sendMessage(final Message message, final MessageListener listener) {
        sendMessage(message, listener, null);
    }

    /**
     * Listeners are set before the message is handed to the Retryer, which gets retryNumber as
     * read at this call; the caller's listener is wrapped in a MessageListenerAdapter with 1.
     */
    public void sendMessage(Message message, MessageListener messageListener, AbortedMessageListener abortedMessageListener){
        message.addMessageListener(new MessageListenerAdapter(messageListener, 1));
        message.setAbortedMessageListener(abortedMessageListener);
        retryer.retry(message, retryNumber);
    }

    public void setCondition(final HTTPRetryCondition condition) {
        this.condition = condition;
    }

    public void setRetryNumber(final int retryNumber) {
        this.retryNumber = retryNumber;
    }
}
