/*
 * Static wrappers over AudioAttributes.Builder; each setter returns the builder it gets, so calls
 * chain and build comes last.
 */
package notification;

import android.media.AudioAttributes;

/**
 * Builds the audio attributes of a notification's sound, step by step.
 */
public final class AudioAttributesHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private AudioAttributesHelper() {
    }

    public static AudioAttributes.Builder newBuilder() {
        return new AudioAttributes.Builder();
    }

    public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
        return builder.setUsage(usage);
    }

    public static AudioAttributes build(AudioAttributes.Builder builder) {
        return builder.build();
    }
}
