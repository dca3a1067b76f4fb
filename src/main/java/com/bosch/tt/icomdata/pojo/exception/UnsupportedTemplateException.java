/*
 * Carries the TemplateType that TemplateFactory could not turn into a template, and builds its
 * message from that type's description.
 */
package com.bosch.tt.icomdata.pojo.exception;

import com.bosch.tt.icomdata.pojo.TemplateType;

public class UnsupportedTemplateException extends Exception {

    public final TemplateType type;

    public UnsupportedTemplateException(TemplateType type) {
        this.type = type;
    }

    @Override
    public String getMessage() {
        return "Oops! Unknown template type: " + type.getDescription();
    }
}
