/*
 * Read-only bean with no setters or constructor arguments, so its fields keep their defaults
 * unless a deserializer fills them by reflection.
 */
package com.bosch.de.tt.heathub.mvc.info;

/**
 * A service message as earlier versions of the app stored it in the shared preferences, read
 * once by the migration: its code, text and read state.
 */
public class InfoServiceMessage {
    private String code;
    private String text;
    private boolean status;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public boolean getStatus() {
        return status;
    }
}
