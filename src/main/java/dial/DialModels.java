/*
 * Factory for the dial models: emptyDay gives a ring with no segments, and fromProgram maps a
 * program day and stamps it with the value at the current clock time.
 */
package dial;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;

import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.WeekDay;

import java.util.Calendar;
import java.util.Collections;

import app.schedule.program.ProgramUtils;

/**
 * Builds the dial models of the home and program pages.
 */
public final class DialModels {

    private DialModels() {
    }

    /** A dial for the day with no program: an empty ring over the temperature range. */
    public static DefaultDialSliderModel emptyDay(WeekDay day) {
        return new DefaultDialSliderModel(new Pair<>(0f, 30f), Color.WHITE, Collections.emptyList(), 3, day);
    }

    /**
     * The dial of the program's day, with the segments the mapper makes of it, and the value in
     * force now as its current value.
     */
    public static DefaultDialSliderModel fromProgram(Context context, Program program, WeekDay day,
                                                     ProgramUtils mapper) {
        DefaultDialSliderModel model = new DefaultDialSliderModel(mapper.createViewModel(context, program, day));
        Calendar now = Calendar.getInstance();
        // Today's clock time is placed on the given day: 14:30 gives minute 870 of the day, which
        // toMinuteOfWeek turns into that day's minute of the week.
        float minute = ProgramUtils.toMinuteOfWeek(day, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
        Float value = model.valueAt(minute);
        // When no segment starts at or before that minute, the current value falls back to 0.
        model.currentValue = new Pair<>(minute, value != null ? value : 0f);
        return model;
    }
}
