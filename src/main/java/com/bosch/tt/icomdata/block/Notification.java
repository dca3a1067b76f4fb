package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;

/**
 * Wrapper over one notification template. Getters read that template directly.
 */
public class Notification {

    public final NotificationTemplate template;

    public Notification(NotificationTemplate template) {
        this.template = template;
    }

    /**
     * Returns act.
     * 
     * @return {@link String}
     */
    public String getAct() {
        return template.getAct();
    }

    /**
     * Returns cat.
     * 
     * @return {@link String}
     */
    public String getCat() {
        return template.getCat();
    }

    /**
     * Returns ccd.
     * 
     * @return int
     */
    public int getCcd() {
        // Returns a primitive int, although the constructor below takes a boxed Integer for ccd.
        return template.getCcd();
    }

    /**
     * Returns dcd.
     * 
     * @return {@link String}
     */
    public String getDcd() {
        return template.getDcd();
    }

    /**
     * Returns dlv.
     * 
     * @return {@link String}
     */
    public String getDlv() {
        return template.getDlv();
    }

    /**
     * Returns fc.
     * 
     * @return {@link String}
     */
    public String getFc() {
        return template.getFc();
    }

    /**
     * Returns orig.
     * 
     * @return {@link String}
     */
    public String getOrig() {
        return template.getOrig();
    }

    /**
     * Creates a new Notification from the given values.
     * 
     * @param dlv
     * @param cat
     * @param dcd
     * @param orig
     * @param act
     * @param ccd
     * @param fc
     */
    public Notification(String dlv, String cat, String dcd, String orig, String act, Integer ccd, String fc) {
        // Creates its own template. Argument order dlv, cat, dcd, orig, act, ccd, fc must match
        // Notifications.setValues.
        template = new NotificationTemplate(dlv, cat, dcd, orig, act, ccd, fc);
    }

}
