package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a segment in a switch program.<br />
 * A segment is defined by two chronological sequential switch points.<br />
 * Examples:
 * <ul>
 * <li>Tue,10:00 and Tue, 11:00</li>
 * <li>Fri,22:00 and Sun, 2:00 (Fri Sat Sun)</li>
 * </ul>
 */
public class Segment implements Cloneable {
    /**
     * Both fields are public and mutable, so callers can change them without the setters. Nothing
     * checks that first precedes second or that either is non-null.
     */
    public SwitchPoint firstSwitchPoint;
    public SwitchPoint secondSwitchPoint;

    /**
     * Constructs a {@link Segment} containing two {@link SwitchPoint}.
     *
     * @param firstSwitchPoint The first {@link SwitchPoint} 'in line'.
     * @param secondSwitchPoint The second {@link SwitchPoint} 'in line'.
     */
    public Segment(SwitchPoint firstSwitchPoint, SwitchPoint secondSwitchPoint) {
        // The arguments are stored in the order given; asList and the getters report that same
        // order with no sorting.
        this.firstSwitchPoint = firstSwitchPoint;
        this.secondSwitchPoint = secondSwitchPoint;
    }

    /**
     * Converts a {@link Segment} into a {@link List<SwitchPoint>}.
     * @return {@link List<SwitchPoint>} with {@link SwitchPoint}s in the same order as the {@link Segment} attributes.
     */
    public List<SwitchPoint> asList() {
        // A new list is built on every call, with first then second, so adding to or removing from
        // it leaves this segment's fields unchanged.
        List<SwitchPoint> listSwitchPoints = new ArrayList<>();
        listSwitchPoints.add(firstSwitchPoint);
        listSwitchPoints.add(secondSwitchPoint);
        return listSwitchPoints;
    }

    /***
     * Returns the first {@link SwitchPoint} 'in line'. <br />
     * Example:
     * <li>Tuesday, 6am</li>
     * <li>Tuesday, 10am</li>
     * 
     * The returned value is Tuesday,6am</br>
     * The returned value in the case of a wrap around (Fri Sat Sun) is always the most left one:<br />
     * <li>Friday, 6am</li>
     * <li>Sunday, 10am</li>
     * The returned value is Friday, 6am
     *
     * @return The {@link SwitchPoint} considered as first inside this segment.
     */
    public SwitchPoint getFirstSwitchPoint() {
        return firstSwitchPoint;
    }

    /***
     * Returns the second {@link SwitchPoint}. <br/>
     * 
     * Example:
     * <li>Tuesday, 6am</li>
     * <li>Tuesday, 10am</li>
     * 
     * The returned value is Tuesday,10am</br>
     * In case of a wrap around (Fri Sat Sun) it is:<br />
     * First SP: <br>
     * <li>Friday, 6am</li>
     * Second SP: <br>
     * <li>Sunday, 10am</li>
     * The returned value is of course Sunday, 10am
     * 
     * @return the second {@link SwitchPoint} 'in line'.
     */
    public SwitchPoint getSecondSwitchPoint() {
        return secondSwitchPoint;
    }

    /**
     * Sets the first {@link SwitchPoint} of this segment.
     * @param firstSwitchPoint The first {@link SwitchPoint}
     */
    public void setFirstSwitchPoint(SwitchPoint firstSwitchPoint) {
        this.firstSwitchPoint = firstSwitchPoint;
    }

    /**
     * Sets the second {@link SwitchPoint} of this segment.
     * @param secondSwitchPoint The second {@link SwitchPoint}
     */
    public void setSecondSwitchPoint(SwitchPoint secondSwitchPoint) {
        this.secondSwitchPoint = secondSwitchPoint;
    }

    @Override
    public Segment clone() {
        // Deep copy: each switch point is cloned, so editing the clone's points leaves this
        // segment alone. This throws NullPointerException when either point is null, as in
        // segments built by segmentForTimePoint with no second point.
        return new Segment(firstSwitchPoint.clone(), secondSwitchPoint.clone());
    }
}
