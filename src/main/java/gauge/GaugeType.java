package gauge;

/** How a gauge is drawn: with its scale, with its scale and editable, or plain. */
public enum GaugeType {
    SIMPLE, NORMAL, NORMAL_EDITABLE;

    /** The value of the gauge's gaugeType attribute that selects this type. */
    public final int index = ordinal();
}
