package gauge;

/** What a gauge measures, which chooses its colours. */
public enum GaugeKind {
    FAN, POWER, WATER, FUEL, TEMPERATURE
}
