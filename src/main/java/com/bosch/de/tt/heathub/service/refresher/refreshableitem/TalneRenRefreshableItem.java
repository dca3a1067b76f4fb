/*
 * All four fields are final and set once in the constructor; the three-argument constructor
 * supplies a default comparator. refresh does no work of its own and hands the whole item to a
 * fresh TalneRenRefreshTask on each call.
 */
package com.bosch.de.tt.heathub.service.refresher.refreshableitem;

import comparator.ValueComparator;

import app.refresh.task.TalneRenRefreshTask;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Comparator;
import java.util.Map;

/**
 * A Service that also acts as a refreshable item. It holds two requests, a comparator and a value
 * map, and hands itself to TalneRenRefreshTask when refreshed.
 */
public class TalneRenRefreshableItem<T> extends Service implements RefreshableItem {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public final RefresherRequest<T> primaryRequest;

    public final RefresherRequest<T> secondaryRequest;

    public final Comparator<T> comparator;

    public final Map<String, Integer> valueMap;

    public TalneRenRefreshableItem(RefresherRequest<T> primaryRequest, RefresherRequest<T> secondaryRequest,
                               Map<String, Integer> valueMap) {

        // When no comparator is passed, a ValueComparator built with 5 is used.
        this(primaryRequest, secondaryRequest, new ValueComparator<T>(5), valueMap);
    }

    public TalneRenRefreshableItem(RefresherRequest<T> primaryRequest, RefresherRequest<T> secondaryRequest,

                               Comparator<T> comparator, Map<String, Integer> valueMap) {

        this.primaryRequest = primaryRequest;
        this.secondaryRequest = secondaryRequest;
        this.comparator = comparator;
        this.valueMap = valueMap;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells Android that clients cannot bind to this service.
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void refresh() {
        // A new task is created on every call, so repeated refreshes each start their own task
        // rather than reusing one.
        new TalneRenRefreshTask(this).execute();
    }
}
