/*
 * Exposes a NotificationsTemplate's list of notification entries as Notification wrappers and lets
 * callers replace that list with copies. The template passed to the constructor is the only state.
 * This block has no toJSON of its own.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

public class Notifications extends AdvancedBlock {

    public final NotificationsTemplate template;

    public Notifications(NotificationsTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns values.
     * 
     * @return {@link List} of {@link Notification}
     */
    public List<Notification> getValues() {
        // A fresh list is built on each call, but each Notification shares its entry with the
        // template, not a copy.
        List<Notification> newValues = new ArrayList<Notification>();
        for (NotificationTemplate entry : template.getValues()) {
            newValues.add(new Notification(entry));
        }
        return newValues;
    }

    /**
     * Sets values.
     * 
     * @param values of type {@link List} of {@link Notification}
     */
    public void setValues(List<Notification> values) {
        List<NotificationTemplate> newTemplates = new ArrayList<NotificationTemplate>();
        for (Notification entry : values) {
            // getCcd returns an int, so it is boxed with Integer.valueOf before being passed on.
            // The fields go in dlv, cat, dcd, orig, act, ccd, fc order, the same order the
            // Notification constructor uses.
            newTemplates.add(new NotificationTemplate(entry.getDlv(), entry.getCat(), entry.getDcd(), entry.getOrig(),
                    entry.getAct(), Integer.valueOf(entry.getCcd()), entry.getFc()));
        }
        template.setValues(newTemplates);
    }

}
