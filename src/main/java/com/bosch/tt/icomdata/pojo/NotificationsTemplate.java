/*
 * Wraps notifications in a list under "values"; semanticCheck runs the inherited checks, requires
 * the list, then checks each notification for a non-null act and ccd.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * List of every notification from the gateway.
 *
 */
public class NotificationsTemplate extends AdvancedTemplate {

    @SerializedName("values")
    private List<NotificationTemplate> values;

    public List<NotificationTemplate> getValues() {
        return values;
    }

    @Override
    public void semanticCheck() throws SemanticException {
        super.semanticCheck();
        if (values == null) {
            throw new SemanticException();
        }
        // An empty list passes; the first notification missing act or ccd ends the loop by
        // throwing.
        for (final NotificationTemplate template : values) {
            template.semanticCheck();
        }
    }

    public void setValues(final List<NotificationTemplate> values) {
        this.values = values;
    }
}
