/*
 * Supplies the gateway's date and time, or its offset from the device clock in seconds, from one
 * cached offset. Both getters read the same cache key. On a miss they ask RequestService and give
 * a DateTimeCallback the caller's callback, with mode 0 for a date and 1 for an offset.
 * computeAndCacheTimeOffset is the static step that stores an offset under that key.
 */
package com.bosch.de.tt.heathub.service.repository;

import datetime.DateTimeCallback;

import com.bosch.de.tt.heathub.cache.CacheItem;
import com.bosch.de.tt.heathub.cache.memory.MemoryCache;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.service.RequestService;
import com.bosch.de.tt.heathub.util.TimeUtils;

import java.util.Date;

public class DateTimeRepository {

    public final MemoryCache cache;
    public final RequestService requestService;

    public DateTimeRepository(RequestService requestService) {
        this.requestService = requestService;
        cache = new MemoryCache();
    }

    public void getDateTime(String gatewayId, Callback<Date> callback) {

        CacheItem cacheItem = cache.getValue("cacheKeyDateTimeOffset");

        if (cacheItem != null) {

            // A cache hit answers at once with no request, and the date is derived from the cached
            // seconds offset.
            Date date = TimeUtils.dateWithSecondsOffset((Long) cacheItem.getValue());
            callback.onResult(null, date);

        } else {

            DateTimeCallback futureCallback = new DateTimeCallback(this, callback, 0);
            requestService.getDateTime(gatewayId, futureCallback);
        }
    }

    public void getDateTimeOffset(String gateway, Callback<Long> callback) {

        CacheItem cacheItem = cache.getValue("cacheKeyDateTimeOffset");
        if (cacheItem != null) {
            Long aLong = (Long) cacheItem.getValue();
            // getClass throws NullPointerException here if the cached value is null, before the
            // callback runs.
            aLong.getClass();
            callback.onResult(null, aLong);
        } else {
            DateTimeCallback futureCallback = new DateTimeCallback(this, callback, 1);
            requestService.getDateTime(gateway, futureCallback);
        }
    }

    public static long computeAndCacheTimeOffset(DateTimeRepository repository, com.bosch.de.tt.heathub.callback.Error error, Date date) {

        long offset = 0L;

        // On error the offset stays 0 and is still cached, so later calls get a zero offset
        // without asking the gateway again.
        if (error == null) {
            offset = TimeUtils.getTimeOffsetInSeconds(date, new Date());
        }

        repository.cache.setValue(new CacheItem(offset), "cacheKeyDateTimeOffset");

        return offset;
    }
}
