/*
 * Re-submits a message to the executor after swapping its listeners for a single RetryingListener
 * that holds the original listeners, a shared counter and the attempt limit. The static accessors
 * and notify helpers give other code access to the condition, the executor and the fan-out to
 * saved listeners.
 */
package com.bosch.tt.talneren.retryer;

import b2.RetryingListener;

import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.MessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Retryer {

	private HTTPRetryCondition condition;
	private MessageExecutor executor;

	public Retryer(final MessageExecutor executor, final HTTPRetryCondition condition) {
		this.executor = executor;
		this.condition = condition;
	}

	public static HTTPRetryCondition getCondition(Retryer retryer) {
		return retryer.condition;
	}

	public static MessageExecutor getExecutor(Retryer retryer) {
		return retryer.executor;
	}

	public static void notifyError(Retryer retryer, String error, ArrayList<MessageListener> listeners) {
		retryer.onErrorNotification(error, listeners);
	}

	public static void notifySuccess(Retryer retryer, String message, ArrayList<MessageListener> listeners) {
		retryer.onSuccessNotification(message, listeners);
	}

	/**
	 * Calls each listener in list order; an empty list notifies no one.
	 */
	private void onErrorNotification(String error, List<MessageListener> listeners) {
		for (MessageListener messageListener : listeners) {
			messageListener.onError(error);
		}
	}

	private void onSuccessNotification(String message, List<MessageListener> listeners) {
		for (MessageListener messageListener : listeners) {
			messageListener.onSuccess(message);
		}
	}

	public void retry(Message message, int maxCount) {
		// The copy keeps the original listeners after the message's own list is cleared on the
		// next line.
		ArrayList<MessageListener> messageListeners = new ArrayList<>(message.getMessageListeners());
		message.removeAllMessageListeners();
		// A fresh counter starts at zero for each retry call and is shared by reference with the
		// listener.
		AtomicInteger counter = new AtomicInteger(0);
		message.addMessageListener(new RetryingListener(this, messageListeners, message, counter, maxCount));
		// The listener is attached before queuing, so any reply to the message goes through the
		// wrapper.
		executor.add(message);
	}
}
