/*
 * Named pages only; the constants carry no values or behaviour of their own.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

/**
 * Which smart grid page the tariff screen shows: its root, the about page or the subscription.
 */
public enum TBSOGridScreenType {
    ROOT,
    SMART_GRID_ABOUT,
    SMART_GRID_SUBSCRIPTION
}
