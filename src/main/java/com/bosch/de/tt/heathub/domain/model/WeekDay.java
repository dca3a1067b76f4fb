/*
 * Seven days, with Monday at ordinal 0 and Sunday at 6.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * Days of a switch program's week. The order is Monday first: ordinals index the days of a week.
 */
public enum WeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
