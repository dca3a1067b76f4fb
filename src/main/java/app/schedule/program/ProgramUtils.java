/*
 * Static helpers that turn a program's type and a weekday into layout numbers: segment count,
 * minute-of-week positions, a day's minute span, level colours and a slider value range.
 * Subclasses supply view model creation, entry building and the edit dialog type.
 */
package app.schedule.program;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Pair;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.program.EditProgramDialogType;

import java.util.LinkedList;
import java.util.List;

import spinner.SpinnerModel;

public abstract class ProgramUtils {

    public static int getSegmentCount(Program program) {
        switch (program.getType()) {
            case SWITCHPOINT_LEVEL:
            case TEMP_LEVEL:
                return 4;
            case MIXED:
            case SETPOINT:
                return 3;
            default:
                return 1;
        }
    }

    // 1440 minutes per day
    public static float toMinuteOfWeek(WeekDay day, int minute) {
        // Day ordinal times 1440 plus the minute, so ordinal 2 at minute 90 gives 2970; the result
        // depends on WeekDay's declaration order.
        return (1440 * day.ordinal()) + minute;
    }

    public static Pair<Float, Float> getDayRange(WeekDay day) {
        float begin = 1440 * day.ordinal();
        // The end is inclusive: ordinal 0 spans 0 to 1439 and ordinal 1 spans 1440 to 2879, so
        // adjacent days never share a minute.
        float end = 1440 * (day.ordinal() + 1) - 1;
        return new Pair<>(begin, end);
    }

    public static int[] getLevelColors(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            return new int[]{
                    resources.getColor(R.color.program_level_low),
                    resources.getColor(R.color.program_level_middle),
                    resources.getColor(R.color.program_level_high)
            };
        }
        // Without a context no resources can be read, so one fallback colour is returned instead
        // of three.
        return new int[]{Color.RED};
    }

    public static Pair<Float, Float> getSliderRange(Program program) {
        switch (program.getType()) {
            case SWITCHPOINT_LEVEL:
            case TEMP_LEVEL:
                final List<?> levels = program.getLevelConfigs();
                // Level programs slide over level indices, so four levels give 0 to 3. With zero
                // or one level the range becomes 0 to 1 so it never collapses; other types use a
                // fixed 0 to 30.
                return levels.size() > 1 ? new Pair<>(0.0F, (float) (levels.size() - 1)) : new Pair<>(0.0F, 1.0F);
            default:
                return new Pair<>(0.0F, 30.0F);
        }
    }

    public abstract SpinnerModel createViewModel(final Context context, final Program program, final WeekDay day);

    public abstract LinkedList buildEntries(final List levels, final int segments, final List labels, final WeekDay day);

    public abstract EditProgramDialogType getEditDialogType(final boolean amplitude, final boolean exists);
}
