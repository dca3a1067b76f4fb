/*
 * Copies one result into a shared Criteria and then counts down a shared CountDownLatch, so
 * several instances over one Criteria and one latch let whoever awaits the latch go on once each
 * instance has been called. The integer given at construction picks the target: 0 bus type, 1
 * system type, 2 firmware version, 3 the HMI800Lite flag, 4 heating circuits, 5 DHW circuits, and
 * any other value solar circuits.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class CriteriaFillCallback implements Callback {
    // Selects which criteria property the result is written to.
    public final int kind;
    public final Criteria criteria;
    /**
     * Every branch counts this down once per onResult call, so a latch created with a count equal
     * to the number of instances reaches zero once each has reported.
     */
    public final CountDownLatch latch;

    public CriteriaFillCallback(Criteria criteria, CountDownLatch countDownLatch, int i) {
        this.kind = i;
        this.criteria = criteria;
        this.latch = countDownLatch;
    }

    @Override
    public void onResult(com.bosch.de.tt.heathub.callback.Error error, Object obj) {
        switch (this.kind) {
            case 0:
                // Each cast throws ClassCastException if the result type does not match the kind,
                // and then the countDown below it is not reached; a null result passes any cast
                // and is stored as null.
                this.criteria.setBusType((BusType) obj);
                this.latch.countDown();
                return;
            case 1:
                this.criteria.setSystemType((SystemType) obj);
                this.latch.countDown();
                return;
            case 2:
                this.criteria.setFirmwareVersion((String) obj);
                this.latch.countDown();
                return;
            case 3:
                // Boolean.TRUE.equals turns a null or non-Boolean result into false instead of
                // throwing; for example, a null result sets the flag to false.
                this.criteria.setHMI800Lite(Boolean.TRUE.equals(obj));
                this.latch.countDown();
                return;
            case 4:
                this.criteria.setHeatingCircuits((List) obj);
                this.latch.countDown();
                return;
            case 5:
                this.criteria.setDhwCircuits((List) obj);
                this.latch.countDown();
                return;
            // Any kind outside 0 to 5, negative values included, lands here; for example, kind 6
            // and kind -1 both set solar circuits.
            default:
                this.criteria.setSolarCircuits((List) obj);
                this.latch.countDown();
                return;
        }
    }
}
