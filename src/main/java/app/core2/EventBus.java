/*
 * Keeps listener registrations as a map from event class to a concurrent map of each listener to
 * the executor it should be called on.
 */
package app.core2;

import app.concurrent.MainThreadExecutor;
import app.events.EventListener;
import app.events.Publisher;
import app.events.Subscriber;
import app.model.Event;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventBus implements Publisher, Subscriber {

    public final MainThreadExecutor mainThread;
    public final HashMap listenersByType;
    public ArrayDeque pendingEvents;

    public EventBus() {
        this.mainThread = MainThreadExecutor.INSTANCE;
        this.listenersByType = new HashMap<>();
        this.pendingEvents = new ArrayDeque<>();
    }

    public final void subscribe(Executor executor, EventListener listener) {
        synchronized (this) {
            Objects.requireNonNull(executor);
            // Every subscription is filed under the Event class itself, so all listeners share one
            // inner map.
            Class eventClass = Event.class;
            // The inner map is created on first subscription, and the check-and-put runs under the
            // bus lock.
            if (!listenersByType.containsKey(eventClass)) {
                listenersByType.put(eventClass, new ConcurrentHashMap());
            }
            ConcurrentHashMap listeners = (ConcurrentHashMap) listenersByType.get(eventClass);
            // Subscribing the same listener again replaces its executor instead of adding a second
            // entry.
            listeners.put(listener, executor);
        }
    }
}
