/*
 * NotificationBuilder turns bigText into a BigTextStyle when this style is set.
 */
package notification;

/**
 * The expanded form of a notification: its long text.
 */
public final class ExpandedTextStyle {
    public CharSequence bigText;
}
