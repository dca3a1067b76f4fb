/*
 * Fields and setters only collect values; nothing reaches Android until build, which makes a fresh
 * Notification.Builder on every call. The public notification is only a carrier: build reads its
 * icon, sound and audio attributes and returns a different Notification.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a notification on a channel: the icon, sound and audio attributes are set on
 * {@link #notification} directly, the texts, style, intent and auto-cancel through this builder.
 */
public final class NotificationBuilder {
    /** Texts longer than this are cut, as the system keeps no more of them. */
    private static final int MAX_LENGTH = 5 * 1024;

    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    private final Context context;
    private final String channelId;
    private ExpandedTextStyle style;
    private boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Callers apply this themselves, because build does not cut any text. For example, 6000
     * characters become the first 5120, and null passes through.
     */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setStyle(ExpandedTextStyle style) {
        this.style = style;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /**
     * The suppression covers the deprecated sound and audio attribute fields and setSound.
     */
    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel)
                .setSound(notification.sound, notification.audioAttributes);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        return builder.build();
    }
}
