package com.bosch.de.tt.heathub.util;

import app.controller.DispatchRunnable;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Holds a latch of count steps and the error or value they produce. The callback is also held
 * strongly until the steps are done: often nothing else refers to it, and a callback collected
 * meanwhile would lose the result.
 */
public class AsyncAwait<T> {
  public final WeakReference<Callback<T>> callbackRef;
  private final Callback<T> callback;
  public final CountDownLatch latch;
  public Error error;
  public T value;

  public AsyncAwait(int count, Callback<T> callback) {
    latch = new CountDownLatch(count);
    callbackRef = new WeakReference<>(callback);
    this.callback = callback;
  }

  public void await() {
    // Runs the awaiting work on a new thread
    new Thread(new DispatchRunnable(this, 12)).start();
  }

  public synchronized void countDown() {
    latch.countDown();
  }

  public long getCount() {
    return latch.getCount();
  }

  public Error getError() {
    return error;
  }

  public void setError(Error error) {
    this.error = error;
  }

  public T getValue() {
    return value;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
