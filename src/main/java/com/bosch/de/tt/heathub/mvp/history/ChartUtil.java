/*
 * Builds the x-axis label lists for each chart type and reads the per-type correction factor from
 * the configuration service. The adapter sizes the x axis from the label count, so the number of
 * labels returned here sets how many data positions a chart shows.
 */
package com.bosch.de.tt.heathub.mvp.history;

import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.util.HcModeChecks;

public class ChartUtil {

    /**
     * Line width and circle radius in dp; the adapter converts both to pixels with the charting
     * library's Utils.convertDpToPixel before use.
     */
    public static final float WIDTH_LINE = 1f;

    public static final float WIDTH_CIRCLE = 3.5f;

    /**
     * Same as the two-argument form with no hour suffix.
     */
    public static List<String> getAxisPerType(ChartType chartType) {
        return getAxisPerType(chartType, false);
    }

    /**
     * Week charts return their own list directly; month and day charts fill the shared axis list
     * and fall through to the final return.
     */
    public static List<String> getAxisPerType(ChartType chartType, boolean withTime) {
        List<String> axis = new ArrayList<>();
        switch (chartType) {
            case CHART_WEEK:
                List<String> weekDays = WeekDayUtils.getTranslatedShortWeekDays();;
                List<String> computedWeekDays = new ArrayList<>();
                // Splits each day into four 6-hour slots (24 / 4 = 6), so a week uses four x
                // positions per day.
                final int blocksPerDay = 4;
                for (String weekDay : weekDays) {
                    // With time, a day name D yields "D 00:00", "D 06:00", "D 12:00" and "D
                    // 18:00"; without it, D is repeated four times.
                    if (withTime) {
                        for (int i = 0; i < blocksPerDay; i++) {
                            computedWeekDays.add(HcModeChecks.newBuilder(weekDay)
                                    .append(String.format(" %02d:00", i * (24 / blocksPerDay))).toString());
                        }
                    } else {
                        computedWeekDays.addAll(Collections.nCopies(blocksPerDay, weekDay));
                    }
                }
                // Appends one empty label after the last slot, so seven day names give 7 × 4 + 1 =
                // 29 labels.
                computedWeekDays.add("");
                return computedWeekDays;
            case CHART_MONTH:
                Calendar calendar = Calendar.getInstance();
                // Uses the actual length of the current month, so February gives labels "1" to
                // "28" or "29", and other months up to "31".
                int monthSize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 1; i <= monthSize; i++) {
                    axis.add(String.valueOf(i));
                }
                break;
            // Day charts, and any unlisted type, get 24 hourly labels "0" to "23".
            case CHART_DAY:
            default:
                for (int i = 0; i <= 23; i++) {
                    axis.add(String.valueOf(i));
                }
                break;
        }
        return axis;
    }

    /**
     * Picks the configured factor for the chart type; any type not listed falls back to the day
     * factor.
     */
    public static float getCorrectionFactor(ChartType chartType) {
        ConfigurationService configurationService = ServiceFactory.getInstance().getConfigurationService();
        switch (chartType) {
            case CHART_DAY:
                return configurationService.getDayCorrectionFactor();
            case CHART_WEEK:
                return configurationService.getWeekCorrectionFactor();
            case CHART_MONTH:
                return configurationService.getMonthCorrectionFactor();
            default:
                return configurationService.getDayCorrectionFactor();
        }
    }
}
