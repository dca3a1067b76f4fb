package com.bosch.de.tt.heathub.mvc.general.model;

/**
 * Basic model class holding a title, a unit of measure and an item.
 *
 */
public class ControlItem<T> {

    public final String title;

    /**
     * Stored as Object. getItem casts it back to T without a check.
     */
    public final Object item;

    public final String unitOfMeasure;

    /**
     * Control constructor.
     *
     * @param title title of the control
     */
    public ControlItem(String title) {
        // With a title only, the unit becomes "" and the item null.
        this(title, "");
    }

    /**
     * Returns the item of the control.
     *
     * @return the item
     */
    public T getItem() {
        // Unchecked cast. A mismatch only fails where the caller uses the result as T.
        return (T) item;
    }

    /**
     * Gets the title of the {@link ControlItem}.
     *
     * @return The title of the {@link ControlItem}
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the current unit of measure of the {@link ControlItem}.
     *
     * @return The current unit
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * Control constructor.
     *
     * @param title          title of the control
     * @param unitOfMeasure  the unit of measure of the item
     */
    public ControlItem(String title, String unitOfMeasure) {
        // With no item supplied, getItem returns null.
        this(title, unitOfMeasure, null);
    }

    /**
     * Control constructor.
     *
     * @param title         title of the control
     * @param unitOfMeasure the unit of measure for the item
     * @param item          item of the control
     */
    public ControlItem(String title, String unitOfMeasure, T item) {
        this.title = title;
        this.item = item;
        this.unitOfMeasure = unitOfMeasure;
    }
}
