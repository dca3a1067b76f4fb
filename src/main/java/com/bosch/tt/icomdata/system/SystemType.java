/*
 * Lists the system types, each paired with the lowercase text that getText returns.
 */
package com.bosch.tt.icomdata.system;

public enum SystemType {
    BOILER("boiler"),
    HEATPUMP("heatpump"),
    UNSUPPORTED("unsupported");

    public final String text;

    SystemType(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
