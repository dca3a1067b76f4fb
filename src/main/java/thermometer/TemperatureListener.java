package thermometer;

/**
 * Told of the temperature that the thermometer was dragged to.
 */
public interface TemperatureListener {

    void onTemperatureChanged(float newTemperature);
}
