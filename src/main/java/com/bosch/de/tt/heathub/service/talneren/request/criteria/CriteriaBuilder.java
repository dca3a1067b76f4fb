/*
 * Declares one asynchronous query whose Criteria result describes the connected system, for use by
 * later requests.
 */
package com.bosch.de.tt.heathub.service.talneren.request.criteria;

import com.bosch.de.tt.heathub.callback.Callback;

/**
 * Finds out what the connected system is (bus, system type, firmware, circuits), which decides
 * the paths and features of later requests.
 */
public interface CriteriaBuilder {

    void getCriteria(Callback<Criteria> callback);
}
