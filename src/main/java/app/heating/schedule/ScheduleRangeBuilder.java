/*
 * Splits one day of a switch program into TimeBlocks, each a level index with start and end
 * minutes between 0 and 1440. Kind 0 reads exactly two points on the day and yields three blocks.
 * Any other kind covers the day from its own points plus the point carried over from before it.
 */
package app.heating.schedule;

import app.schedule.program.SwitchPointUtils;

import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgram;
import com.bosch.de.tt.heathub.domain.model.WeekDay;

import weekview.TimeBlock;

import app.util.Concat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleRangeBuilder extends SwitchPointUtils {
	/**
	 * Selects the splitting rule: 0 or any other value.
	 */
	public final int kind;

	public ScheduleRangeBuilder(int kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final ArrayList findPointsForDay(SwitchProgram switchprogram, WeekDay weekday) {
		switch (kind) {
		case 0:
			// Kind 0: any count other than two gives an empty list; points at 360 and 1320 give
			// blocks 0 to 360 and 1320 to 1440 with the second point's level, and 360 to 1320 with
			// the first's.
			List list = SwitchPointUtils.getSwitchPointsForDay(switchprogram, weekday);
			List list1 = new ArrayList();
			if (list.size() == 2) {
				SwitchPoint switchpoint = (SwitchPoint) list.get(0);
				SwitchPoint switchpoint1 = (SwitchPoint) list.get(1);
				TimeBlock tempo = new TimeBlock();
				tempo.level = SwitchPointUtils.findLevelIndex(switchpoint1, switchprogram.getLevelConfigs());
				tempo.start = 0;
				tempo.end = switchpoint.getTime();
				list1.add(tempo);
				TimeBlock tempo1 = new TimeBlock();
				tempo1.level = SwitchPointUtils.findLevelIndex(switchpoint, switchprogram.getLevelConfigs());
				tempo1.start = switchpoint.getTime();
				tempo1.end = switchpoint1.getTime();
				list1.add(tempo1);
				TimeBlock tempo2 = new TimeBlock();
				tempo2.level = SwitchPointUtils.findLevelIndex(switchpoint1, switchprogram.getLevelConfigs());
				tempo2.start = switchpoint1.getTime();
				tempo2.end = 1440;
				list1.add(tempo2);
			}
			return (ArrayList) list1;
		default:
			List list2 = SwitchPointUtils.getSwitchPointsForDay(switchprogram, weekday);
			ArrayList arraylist;
			if (list2.isEmpty()) {
				// No switch point on this day: the last one before it covers the whole day
				SwitchPoint switchpoint2 = null;
				SwitchPoint switchpoint8;
				// The loop stops at the first point not on an earlier day, so switchpoint2 ends as
				// the last earlier point when the list is ordered by day.
				for (SwitchPoint switchpoint4 : switchprogram.getSwitchPoints()) {
					if (switchpoint4.getDay().ordinal() < weekday.ordinal()) {
						switchpoint2 = switchpoint4;
						continue;
					}
					if (switchpoint4.getDay().ordinal() >= weekday.ordinal()) {
						break;
					}
				}

				// With no earlier point the week wraps and the program's last point applies.
				if (switchpoint2 == null) {
					List list5 = switchprogram.getSwitchPoints();
					List list6 = switchprogram.getSwitchPoints();
					SwitchPoint switchpoint7 = (SwitchPoint) list5.get(list6.size() - 1);
					switchpoint8 = switchpoint7;
				} else {
					switchpoint8 = switchpoint2;
				}
				TimeBlock tempo4 = new TimeBlock();
				tempo4.level = SwitchPointUtils.findLevelIndex(switchpoint8, switchprogram.getLevelConfigs());
				tempo4.start = 0;
				tempo4.end = 1440;
				arraylist = new ArrayList(Collections.singletonList(tempo4));
			} else {
				List list3 = new ArrayList();
				int j = 0;
				for (int l = list2.size(); j < l; j++) {
					SwitchPoint switchpoint6 = (SwitchPoint) list2.get(j);
					if (j == 0 && switchpoint6.getTime() > 0) {
						// Fill the start of the day with the preceding switch point
						List list8 = switchprogram.getSwitchPoints();
						// An index of 0 or -1 wraps to the program's last point as the
						// predecessor.
						int i = list8.indexOf(switchpoint6);
						SwitchPoint switchpoint10;
						if (i <= 0) {
							SwitchPoint switchpoint9 = (SwitchPoint) list8.get(list8.size() - 1);
							switchpoint10 = switchpoint9;
						} else {
							SwitchPoint switchpoint11 = (SwitchPoint) list8.get(i - 1);
							switchpoint10 = switchpoint11;
						}
						TimeBlock tempo3 = new TimeBlock();
						tempo3.level = SwitchPointUtils.findLevelIndex(switchpoint10, switchprogram.getLevelConfigs());
						tempo3.start = 0;
						tempo3.end = switchpoint6.getTime();
						list3.add(tempo3);
					} else if (!list3.isEmpty()) {
						((TimeBlock) Concat.fromEnd(list3, 1)).end = switchpoint6.getTime();
					}
					// A first point at minute 0 gets no filler block; each later point sets the
					// end of the block before it to its own time.
					TimeBlock tempo6 = new TimeBlock();
					tempo6.level = SwitchPointUtils.findLevelIndex(switchpoint6, switchprogram.getLevelConfigs());
					tempo6.start = switchpoint6.getTime();
					// The point is compared by identity; only the block of the point
					// fromEnd(list2, 1) returns is closed at 1440 here, while the others get their
					// end from the following point.
					if (switchpoint6 == Concat.fromEnd(list2, 1)) {
						tempo6.end = 1440;
					}
					list3.add(tempo6);
				}

				arraylist = (ArrayList) list3;
			}
			return arraylist;
		}
	}
}
