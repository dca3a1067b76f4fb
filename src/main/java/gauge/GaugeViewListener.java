package gauge;

/** A listener that a gauge view accepts; the gauge tells it nothing yet. */
public interface GaugeViewListener {
}
