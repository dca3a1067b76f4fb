/*
 * Turns an incoming alarm push payload into a local in-app broadcast and a system notification.
 * onAlarmMessageReceived parses the payload's badge as a number and passes it, with the gateway id
 * and the sound field as message text, to sendNotification. sendNotification acts only when that
 * number is positive. It builds the message text, broadcasts it locally under INTENT_NAME, and
 * registers a notification channel on newer platforms. It then posts a notification that opens the
 * splash screen. The posted id comes from the gateway id, so a later alarm for the same gateway
 * replaces the earlier notification.
 */
package com.bosch.de.tt.heathub.service.alarm.galarm;

import channel.ChannelFactory;

import notification.AudioAttributesHelper;
import notification.ExpandedTextStyle;
import notification.NotificationBuilder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.PushPayload;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.splashscreen.SplashScreenController;

import push.AlarmMessageService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public class GAlarmNotificationHandler
        extends AlarmMessageService {
    /**
     * Action name of the local broadcast; receivers registered for it find the final message text
     * under the INTENT_MESSAGE_DESCRIPTION extra.
     */
    public static final String INTENT_NAME = "pushNotificationToActivity";
    public static final String INTENT_MESSAGE_DESCRIPTION = "message";

    /**
     * The badge acts only as a gate. "3" parses and is posted, while "0" or "-1" parse but post
     * nothing. A null or non-numeric badge such as "abc" makes parseInt throw
     * NumberFormatException, so the alarm is only logged.
     */
    @Override
    public void onAlarmMessageReceived(PushPayload payload) {
        try {
            sendNotification(
                    Integer.parseInt(payload.badge),
                    payload.gatewayUuid,
                    payload.sound);
        } catch (NumberFormatException e) {
            Log.e("GAlarmNotificationHandler", "The received badge value is not a number!");
        }
    }

    /**
     * notificationId only decides whether anything happens; the id the notification is posted
     * under is computed by gatewayNotificationId from gatewayUuid.
     */
    public void sendNotification(int notificationId, String gatewayUuid, String message) {
        if (notificationId > 0) {
            Intent intent = new Intent(this, SplashScreenController.class);
            // If the splash screen is already in the task, the activities above it are closed
            // instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                // FLAG_ONE_SHOT lets the tap intent be sent only once, and FLAG_IMMUTABLE keeps
                // the receiving side from altering the wrapped intent.
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            // A non-empty message arrives URL-encoded, so "Burner%20fault" or "Burner+fault"
            // becomes "Burner fault". An empty or null message falls back to the title string
            // followed by ": " and the gateway id.
            if (message != null && !message.isEmpty()) {
                try {
                    message = URLDecoder.decode(message, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.getMessage();
                }
            } else {
                message = getResources().getString(R.string.galarm_notification_title) + ": " +
                        gatewayUuid;
            }

            // Both paths end with the info string, e.g. "Burner fault" becomes "Burner fault. "
            // followed by that string.
            message = message + ". " + getResources().getString(R.string.galarm_notification_info);

            Intent msgIntent = new Intent(INTENT_NAME);
            msgIntent.putExtra(INTENT_MESSAGE_DESCRIPTION, message);
            // The broadcast goes out before any notification work and even when no
            // NotificationManager is available later.
            LocalBroadcastManager.getInstance(this).sendBroadcast(msgIntent);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from Android O onward. The channel id is the app
            // name, the same id the builder below is given, which ties the posted notification to
            // this channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager != null) {
                    ChannelFactory.prepare();
                    String channelId = getString(R.string.app_name);
                    String channelName = getString(R.string.app_name);
                    NotificationChannel channel = ChannelFactory.create(channelId, channelName);
                    String description =
                            "Notifications received from app: " + getString(R.string.app_name);
                    channel.setDescription(description);

                    notificationManager.createNotificationChannel(channel);
                }
            }

            NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.app_name));
            builder.notification.icon = R.drawable.ic_application_small;

            // The same message feeds both the collapsed text and the expanded big-text style, each
            // passed through limitLength.
            CharSequence title = NotificationBuilder.limitLength(getResources().getString(R.string.app_name));
            CharSequence text = NotificationBuilder.limitLength(message);
            ExpandedTextStyle bigStyle = new ExpandedTextStyle();
            builder.contentTitle = title;
            builder.contentText = text;
            bigStyle
                    .bigText = NotificationBuilder.limitLength(message);
            builder.setStyle(bigStyle);

            builder.setAutoCancel(true);
            builder.notification.sound = notificationSound;
            // -1 is the platform's default stream value, so the audio attributes set below decide
            // how the default notification sound is routed.
            builder.notification.audioStreamType = -1;
            AudioAttributes audioAttr =
                    AudioAttributesHelper.build(
                            AudioAttributesHelper.setUsage(
                                    AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(),
                                            AudioAttributes.CONTENT_TYPE_SONIFICATION),
                                    AudioAttributes.USAGE_NOTIFICATION));
            builder.notification.audioAttributes = audioAttr;
            builder.contentIntent = pendingIntent;

            // Without a NotificationManager nothing is posted, though the local broadcast above
            // has already been sent.
            if (notificationManager != null) {
                notificationManager.notify(gatewayNotificationId(gatewayUuid), builder.build());
            }
        }
    }

    /**
     * A numeric id such as "42" becomes 42, and a non-numeric one such as "gw-1a" becomes its
     * string hash code. A null id makes parseInt throw, and Objects.hashCode then yields 0.
     */
    private static int gatewayNotificationId(String gatewayUuid) {
        try {
            return Integer.parseInt(gatewayUuid);
        } catch (NumberFormatException e) {
            return Objects.hashCode(gatewayUuid);
        }
    }
}
