package gauge;

/** How a gauge is drawn: with its scale, with its scale and editable, or plain. */
public enum GaugeType {
    NORMAL, NORMAL_EDITABLE, SIMPLE
}
