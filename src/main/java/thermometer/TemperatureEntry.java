package thermometer;

/**
 * One step of the thermometer scale: its value, its label, and whether the label is drawn on the
 * scale (the off state's is).
 */
public class TemperatureEntry {
    public final String label;
    public final float value;
    public boolean labeled;

    public TemperatureEntry(String label, float value, boolean labeled) {
        this.label = label;
        this.value = value;
        this.labeled = labeled;
    }
}
