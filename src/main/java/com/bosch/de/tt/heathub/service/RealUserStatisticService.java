/*
 * Sends usage metrics and communication-error reports to Firebase Analytics and turns Analytics
 * and Crashlytics collection on or off. initializeUserStatisticsManager must run first: it
 * initialises the default Firebase app and sets firebaseAnalytics, which every send method and
 * setEnabled use. Most send methods go through logEvent, which puts one string under a tag in a
 * Bundle and logs it under an event name; integer remote-access and remote-monitoring states are
 * turned into text first. The gateway properties stored by setCurrentSystemProperties are attached
 * to each communication-error report.
 */
package com.bosch.de.tt.heathub.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.tt.talneren.retryer.HTTPException;
import com.google.firebase.analytics.FirebaseAnalytics;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import com.google.firebase.FirebaseApp;

/**
 * This class represents the user statistic manager, which sends some metrics to Firebase.
 */
public class RealUserStatisticService implements UserStatisticService{

    public static final String TAG = "RealUserStatisticService";

    /**
     * Null until initializeUserStatisticsManager runs; a send before that throws
     * NullPointerException, except in sendComlibErrors, which catches it and drops the report.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Basic gateway properties.
     */
    public BusType busType = null;

    /**
     * Basic gateway properties.
     */
    public SystemType systemType = null;

    /**
     * Basic gateway properties.
     */
    public String firmwareVersion = "";

    /**
     * The defaults here and in setCurrentSystemProperties keep busType, systemType and
     * firmwareVersion non-null, so sendComlibErrors can use systemType and firmwareVersion without checks.
     */
    public RealUserStatisticService(){
        busType = BusType.BUS_TYPE_UNSUPPORTED;
        systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
    }

    /**
     * Each event carries exactly one string parameter; callers pick the event name, the parameter
     * key and its value.
     */
    public final void logEvent(String event, String tag, String value){
        Bundle bundle = new Bundle();
        bundle.putString(tag, value);
        firebaseAnalytics.logEvent(event, bundle);
    }

    @Override
    public void initializeUserStatisticsManager(Context context){
        // The Firebase app is initialised before the Analytics instance is requested, and
        // setEnabled later relies on this default app to find Crashlytics.
        FirebaseApp.initializeApp(context);
        // Initialize Firebase.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void sendButtonEvent(String buttonName){
        logEvent("Navigation_Buttons", "Navigation_Button", buttonName);
    }

    @Override
    public void sendChangePushNotificationState(boolean enabled){
        // Starts as "Disable" and is replaced only for true, so the value is always one of the two
        // strings.
        String enabledString = "Disable";
        if (enabled){
            enabledString = "Enable";
        }
        logEvent("Push_Notification", "Change_Push_Notification_State", enabledString);
    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void sendComlibErrors(String json, String url){
        try{
            Gson gson = new Gson();
            // Gson yields an HTTPException from the JSON; null input gives a null result, so
            // getCode below throws and is caught, and malformed JSON throws JsonSyntaxException,
            // which is caught too, so in both cases nothing is logged.
            HTTPException httpException = gson.fromJson(json,
                    TypeToken.get(HTTPException.class));
            Bundle bundle = new Bundle();
            bundle.putString("Comlib_error", httpException.getCode());
            bundle.putString("Request_Path", url);
            // systemType cannot be null here, because both the constructor and
            // setCurrentSystemProperties replace null with the unsupported default.
            bundle.putString("Gateway_SystemType", this.systemType.toString());
            bundle.putString("Gateway_Firmware_Version", this.firmwareVersion);
            firebaseAnalytics.logEvent("Comlib_Errors", bundle);
        } catch(NullPointerException | JsonSyntaxException ignored){
            // unparsable errors are not reported
        }
    }

    @Override
    public void sendEvent(String event){
        // Logs the bare event name with no parameters, for events that need no detail.
        firebaseAnalytics.logEvent(event, null);
    }

    @Override
    public void sendFailChangePushNotificationState(String error){
        logEvent("Push_Notification", "Fail_Change_Push_Notification_State", error);
    }

    @Override
    public void sendFailGettingPushNotificationState(String error){
        logEvent("Push_Notification", "Fail_Getting_Push_Notification_State", error);
    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void sendNumberOfPairedGateways(int numberOfGateways){
        Bundle bundle = new Bundle();
        // The count is sent as an integer parameter, not as text, unlike the events built by
        // logEvent.
        bundle.putInt("Number_of_Paired_Gateways", numberOfGateways);
        firebaseAnalytics.logEvent("Paired_Gateways", bundle);
    }

    @Override
    public void sendPhoneLanguage(String language){
        logEvent("Language", "Phone_Language", language);
    }

    @Override
    public void sendPushNotificationState(boolean enabled){
        String enabledString = "Disable";
        if (enabled){
            enabledString = "Enable";
        }
        logEvent("Push_Notification", "Push_Notification_State", enabledString);
    }

    @Override
    public void sendServiceSharingChangeRemoteAccessState(int state){
        String stateString = "Not_Available";
        // Maps the state: -1 gives "Not_Available", 0 "Disable", 1 "Enable", and any other value,
        // for example 2, gives "Wrong_State"; every branch assigns, so the initial value is never
        // sent.
        switch(state){
            case -1:
                stateString = "Not_Available";
                break;
            case 0:
                stateString = "Disable";
                break;
            case 1:
                stateString = "Enable";
                break;
            default:
                stateString = "Wrong_State";
                break;
        }
        logEvent("Service_Sharing", "Change_Allow_Remote_Access_To_State", stateString);
    }

    @Override
    public void sendServiceSharingChangeRemoteMonitoringState(int state){
        String stateString = "Not_Available";
        // Same mapping as for remote access: -1, 0 and 1 get their names and anything else becomes
        // "Wrong_State".
        switch(state){
            case -1:
                stateString = "Not_Available";
                break;

            case 0:
                stateString = "Disable";
                break;

            case 1:
                stateString = "Enable";
                break;

            default:
                stateString = "Wrong_State";
                break;
        }
        logEvent("Service_Sharing", "Change_Allow_Remote_Monitoring_To_State", stateString);
    }

    @Override
    public void sendServiceSharingFailChangingRemoteAccessState(String error){
        logEvent("Service_Sharing", "Fail_Change_Allow_Remote_Access_State", error);
    }

    @Override
    public void sendServiceSharingFailChangingRemoteMonitoringState(String error){
        // Each failure method sends the error text as given under its own tag in the
        // Service_Sharing event.
        logEvent("Service_Sharing", "Fail_Change_Allow_Rem_Monitoring_State", error);
    }

    @Override
    public void sendServiceSharingFailGettingRemoteAccessState(String error){
        logEvent("Service_Sharing", "Fail_Get_Allow_Remote_Access_State", error);
    }

    @Override
    public void sendServiceSharingFailGettingRemoteMonitoringState(String error){
        logEvent("Service_Sharing", "Fail_Get_Allow_Remote_Monitoring_State", error);
    }

    @Override
    public void sendServiceSharingRemoteAccessState(int state){
        String stateString = "Not_Available";
        // Same mapping as the change methods, but reported as the current state rather than a
        // change.
        switch(state){
            case -1:
                stateString = "Not_Available";
                break;

            case 0:
                stateString = "Disable";
                break;

            case 1:
                stateString = "Enable";
                break;

            default:
                stateString = "Wrong_State";
                break;
        }
        logEvent("Service_Sharing", "Allow_Remote_Access_State", stateString);
    }

    @Override
    public void sendServiceSharingRemoteMonitoringState(int state){
        String stateString = "Not_Available";
        // Same mapping again, reported under the current remote-monitoring state tag.
        switch(state){
            case -1:
                stateString = "Not_Available";
                break;

            case 0:
                stateString = "Disable";
                break;

            case 1:
                stateString = "Enable";
                break;

            default:
                stateString = "Wrong_State";
                break;
        }
        logEvent("Service_Sharing", "Allow_Remote_Monitoring_State", stateString);
    }

    @Override
    public void setCurrentSystemProperties(BusType busType, SystemType systemType,
            String firmwareVersion){
        // Each null argument resets its field to the default: BUS_TYPE_UNSUPPORTED,
        // SYSTEM_TYPE_UNSUPPORTED or an empty firmware string. This keeps the fields non-null for
        // sendComlibErrors and drops any earlier value instead of keeping it.
        if(null != busType){
            this.busType = busType;
        } else{
            this.busType = BusType.BUS_TYPE_UNSUPPORTED;
        }

        if(null != systemType){
            this.systemType = systemType;
        } else{
            this.systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
        }

        if(null != firmwareVersion){
            this.firmwareVersion = firmwareVersion;
        } else{
            this.firmwareVersion = "";
        }
    }

    @Override
    public void setEnabled(Boolean enabled){
        // Analytics is switched before Crashlytics is looked up, so if the Crashlytics component
        // is missing the exception comes after Analytics collection has already changed, and the
        // two settings can differ. A null Boolean fails when unboxed for this call.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        // Looks up Crashlytics as a component of the default Firebase app, which
        // initializeUserStatisticsManager set up.
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if(crashlytics == null){
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        crashlytics.setCrashlyticsCollectionEnabled(enabled);
    }
}
