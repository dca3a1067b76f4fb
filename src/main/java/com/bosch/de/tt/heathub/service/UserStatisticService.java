/*
 * Declares the reporting calls the app makes for usage statistics: button presses and generic
 * events, push notification and service sharing states with their failures, the count of paired
 * gateways, the phone language and library errors given as JSON with a URL.
 */
package com.bosch.de.tt.heathub.service;

import android.content.Context;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;

/**
 * Usage statistics and crash reports of the app, sent only while the user allows them.
 */
public interface UserStatisticService {

    /**
     * Takes an Android Context, the only call here that is not a report.
     */
    void initializeUserStatisticsManager(Context context);

    void sendButtonEvent(String buttonName);

    void sendChangePushNotificationState(boolean enabled);

    void sendComlibErrors(String json, String url);

    void sendEvent(String event);

    void sendFailChangePushNotificationState(String error);

    void sendFailGettingPushNotificationState(String error);

    void sendNumberOfPairedGateways(int numberOfGateways);

    void sendPhoneLanguage(String language);

    void sendPushNotificationState(boolean enabled);

    /**
     * Service sharing states travel as plain ints, while their failures are passed as error
     * strings.
     */
    void sendServiceSharingChangeRemoteAccessState(int state);

    void sendServiceSharingChangeRemoteMonitoringState(int state);

    void sendServiceSharingFailChangingRemoteAccessState(String error);

    void sendServiceSharingFailChangingRemoteMonitoringState(String error);

    void sendServiceSharingFailGettingRemoteAccessState(String error);

    void sendServiceSharingFailGettingRemoteMonitoringState(String error);

    void sendServiceSharingRemoteAccessState(int state);

    void sendServiceSharingRemoteMonitoringState(int state);

    void setCurrentSystemProperties(BusType busType, SystemType systemType, String firmwareVersion);

    /**
     * Takes a boxed Boolean, so callers can pass null; what null means is left to the
     * implementation.
     */
    void setEnabled(Boolean enabled);
}
