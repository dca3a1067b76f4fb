package com.bosch.de.tt.heathub.util;

import app.controller.DispatchRunnable2;

import H3.D_2;

import android.app.Activity;

import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.de.tt.heathub.service.ConsentDisplayListener;
import com.bosch.de.tt.heathub.service.ConsentService;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import tasks.h_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import u2.g_2;

/**
 * Chains the consent dialogs (privacy policy, terms of use, usage statistics). It also serves as a
 * completion callback; in that role the fields hold the callback's objects instead.
 */
public final class ConsentFlowListener implements ConsentDisplayListener, g_2 {
    // 0: present privacy policy next, 1: present terms of use next, other: usage statistics next.
    public final int step;
    public final Object countrycode;
    public final Object consentService;
    public final boolean isLoginFlow;
    public final Object activity;

    /**
     * Constructor for the completion-callback role. Here countrycode, consentService and activity
     * hold the target, the completion and the result passed to c().
     */
    public ConsentFlowListener(int step, Object countrycode, Object consentService, Object activity, boolean isLoginFlow) {
        this.step = step;
        this.countrycode = countrycode;
        this.consentService = consentService;
        this.isLoginFlow = isLoginFlow;
        this.activity = activity;
    }

    /**
     * Constructor for the consent-chain role. The parameter order differs from the other
     * constructor.
     */
    public ConsentFlowListener(ConsentService consentService, final String countryCode, final boolean isLoginFlow, Activity activity, int step) {
        this.step = step;
        this.consentService = consentService;
        this.countrycode = countryCode;
        this.isLoginFlow = isLoginFlow;
        this.activity = activity;
    }

    @Override
    public void onConsentDisplay(final Boolean displayed) {
        // Each step presents one dialog and passes a listener for the next step. The order is
        // privacy policy, then terms of use, then usage statistics, then CountrySelectedListener.
        switch (step) {
            case 0: {
                // These casts hold only when the consent-chain constructor was used.
                String countryCode = (String) countrycode;
                ConsentService service = (ConsentService) consentService;
                Activity screen = (Activity) activity;
                // When "displayed" is false, the chain continues. When it is true, the chain stops
                // and the screen closes unless the Hub is connected. A null Boolean throws on
                // unboxing.
                if (!displayed) {
                    // Without a given country, use the only available one, if there is exactly one.
                    if (countryCode == null || countryCode.isEmpty()) {
                        List<Country> availableCountries = service.getAvailableCountries();
                        // Stays null when there are zero or several available countries.
                        countryCode = availableCountries.size() == 1 ? availableCountries.get(0).getCode() : null;
                    }
                    service.presentPrivacyPolicyIfNeeded(
                            new ConsentFlowListener(service, countryCode, isLoginFlow, screen, 1), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
            case 1: {
                ConsentService service = (ConsentService) consentService;
                String countryCode = (String) countrycode;
                Activity screen = (Activity) activity;
                if (!displayed) {
                    service.presentTermsOfUseIfNeeded(
                            new ConsentFlowListener(service, countryCode, isLoginFlow, screen, 2), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
            default: {
                ConsentService service = (ConsentService) consentService;
                String countryCode = (String) countrycode;
                Activity screen = (Activity) activity;
                if (!displayed) {
                    service.presentUsageStatisticsIfNeeded(
                            new CountrySelectedListener(screen, countryCode, isLoginFlow), countryCode);
                } else if (!ServiceFactory.getInstance().getResourceManagerService()
                        .isConnected()) {
                    screen.finish();
                }
                return;
            }
        }
    }

    @Override
    public void c(Exception exception) {
        // These casts hold only when the completion-callback constructor was used.
        O3.b_2 target = (O3.b_2) countrycode;
        h_2 completion = (h_2) consentService;
        H3.b_2 result = (H3.b_2) activity;
        // On failure the exception is forwarded and the wait is skipped.
        if (exception != null) {
            completion.b(exception);
            return;
        }
        if (isLoginFlow) {
            CountDownLatch latch = new CountDownLatch(1);
            // The latch is handed to the started thread, and this thread then waits on it.
            new Thread(new DispatchRunnable2(15, target, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executor = D_2.a;
            // Waits up to two seconds for the latch, ignoring interrupts until the wait is over.
            boolean interrupted = false;
            try {
                // 2 s is 2,000,000,000 ns. After an interrupt, the remaining time is recomputed
                // from the fixed deadline, so the total wait stays at most two seconds.
                long remainingNanos = unit.toNanos(2L);
                long end = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        // The await result is ignored, so completion proceeds after a timeout as
                        // well. A remaining time of zero or less returns at once.
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        remainingNanos = end - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt flag that was swallowed during the wait.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached both after the latch opens and after the timeout.
        completion.c(result);
    }
}
