/*
 * Helpers that turn a switch point's setpoint into a slider value and filter a program's switch
 * points to one weekday; per-day lookup is left abstract for subclasses.
 */
package app.schedule.program;

import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class SwitchPointUtils {

    public static float findLevelIndex(final SwitchPoint switchPoint, final List<? extends TypedLevelConfig> levels) {
        // A null switch point maps to 0.
        if (switchPoint == null) return 0;
        // Free setpoints return their measured value itself rather than an index, which is why the
        // result is a float.
        if (switchPoint.getSetpoint().getType() == SetpointType.FREE) {
            return switchPoint.getSetpoint().getMeasurement().getValue();
        }
        // Other setpoints are cast to TemperatureLevelValue and matched by level name. The first
        // match wins, and -1 means no level has that name.
        final String name = ((TemperatureLevelValue) switchPoint.getSetpoint()).getTypedLevelConfig().getName();
        for (int i = 0; i < levels.size(); i++)
            if (levels.get(i).getName().equals(name)) return i;
        return -1;
    }

    public static ArrayList<SwitchPoint> getSwitchPointsForDay(final SwitchProgram switchProgram, final WeekDay day) {
        final List<SwitchPoint> allPoints = switchProgram.getSwitchPoints();
        final ArrayList<SwitchPoint> points = new ArrayList<>();
        for (SwitchPoint switchPoint : allPoints) {
            // Matching points keep the program's list order.
            if (switchPoint.getDay() == day) points.add(switchPoint);
        }
        return points;
    }

    public abstract ArrayList<SwitchPoint> findPointsForDay(SwitchProgram switchProgram, final WeekDay day);
}
