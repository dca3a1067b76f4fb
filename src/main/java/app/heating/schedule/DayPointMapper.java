/*
 * Converts one weekday of a switch program into the segments of a SpinnerModel, and turns edited
 * segments back into switch points, in one of two layouts chosen by kind. On the way out, each
 * SpinnerSegment carries a minute of the week in startAngle. Its sweepAngle carries either an
 * index into the program's level configs or a setpoint measurement. buildEntries reverses this: it
 * subtracts the day's minutes and looks the index up in the setpoint list it is given. For kind 0,
 * createViewModel emits one or three segments, and buildEntries drops the first of three, which
 * only fills from midnight.
 */
package app.heating.schedule;

import spinner.SpinnerModel;
import spinner.SpinnerSegment;

import app.schedule.program.ProgramUtils;

import android.content.Context;
import android.util.Pair;

import com.bosch.de.tt.heathub.domain.model.Program;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SetpointValue;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgramType;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.program.EditProgramDialogType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.HcModeChecks;

public final class DayPointMapper extends ProgramUtils {
	/**
	 * Selects the behaviour of every method: 0 picks the two-point day layout, any other value the
	 * general layout.
	 */
	public final int kind;

	public DayPointMapper(int kind) {
		super();
		this.kind = kind;
	}

	/**
	 * With kind 0 only flag1 matters, choosing the empty-day or the full-day dialog; otherwise
	 * only flag matters, choosing editable or non-editable.
	 */
	@Override
	public final EditProgramDialogType getEditDialogType(boolean flag, boolean flag1) {
		switch (kind) {
		case 0:
			return flag1 ? EditProgramDialogType.CAN_EMPTY_DAY : EditProgramDialogType.CAN_FULL_DAY;
		default:
			return flag ? EditProgramDialogType.EMS_EDITABLE : EditProgramDialogType.EMS_NON_EDITABLE;
		}
	}

	@Override
	public final SpinnerModel createViewModel(Context context, Program program, WeekDay weekday) {
		switch (kind) {
		case 0:
			Pair pair = ProgramUtils.getDayRange(weekday);
			int i = program.getSwitchPointTimeRaster();
			Pair pair1 = ProgramUtils.getSliderRange(program);
			List list = new ArrayList();
			List list1 = new ArrayList();
			List list4 = program.getSwitchPoints();
			// Collects this day's points in program order.
			if (list4 != null && !list4.isEmpty()) {
				int k = 0;
				while (k < list4.size()) {
					SwitchPoint switchpoint3 = (SwitchPoint) list4.get(k);
					if (switchpoint3.getDay() == weekday) {
						list1.add(switchpoint3);
					}
					k++;
				}
			}
			if (!list1.isEmpty()) {
				// Every entry of list1 is on weekday, so the body runs once, for j = 0, pairing
				// the first point with the second before the break; the day needs at least two
				// points, since get(j + 1) is read.
				for (int j = 0; j < list1.size(); j++) {
					if (((SwitchPoint) list1.get(j)).getDay() != weekday) {
						continue;
					}
					SwitchPoint switchpoint1 = (SwitchPoint) list1.get(j);
					SwitchPoint switchpoint2 = (SwitchPoint) list1.get(j + 1);
					SpinnerSegment spinnersegment;
					// Equal times collapse the day into one segment from minute 0, with the second
					// point's level.
					if (switchpoint1.getTime() == switchpoint2.getTime()) {
						SpinnerSegment spinnersegment2 = new SpinnerSegment();
						spinnersegment2.dashPattern = ProgramUtils.getLevelColors(context);
						spinnersegment2.strokeCount = 1;
						spinnersegment2.clockwise = true;
						spinnersegment2.startAngle = ProgramUtils.toMinuteOfWeek(weekday, 0);
						SetpointLevel setpointlevel2 = (SetpointLevel) switchpoint2.getSetpoint();
						// sweepAngle holds the level's index in getLevelConfigs rather than an
						// angle; indexOf yields -1 if the config is not in that list.
						spinnersegment2.sweepAngle = program.getLevelConfigs().indexOf(setpointlevel2.getTypedLevelConfig());
						spinnersegment = spinnersegment2;
					} else {
						// Otherwise three segments are built: from midnight with the second
						// point's level, then from the first point's time with its own level and
						// stroke 4, then from the second point's time with its level again; points
						// at 360 and 1320 give day starts 0, 360 and 1320.
						SpinnerSegment spinnersegment1 = new SpinnerSegment();
						spinnersegment1.dashPattern = ProgramUtils.getLevelColors(context);
						spinnersegment1.strokeCount = 1;
						spinnersegment1.startAngle = ProgramUtils.toMinuteOfWeek(weekday, 0);
						SetpointLevel setpointlevel1 = (SetpointLevel) switchpoint2.getSetpoint();
						spinnersegment1.sweepAngle = program.getLevelConfigs().indexOf(setpointlevel1.getTypedLevelConfig());
						list.add(spinnersegment1);
						SpinnerSegment spinnersegment3 = new SpinnerSegment();
						spinnersegment3.dashPattern = ProgramUtils.getLevelColors(context);
						spinnersegment3.strokeCount = 4;
						spinnersegment3.startAngle = ProgramUtils.toMinuteOfWeek(weekday, switchpoint1.getTime());
						spinnersegment3.clockwise = true;
						SetpointLevel setpointlevel = (SetpointLevel) switchpoint1.getSetpoint();
						spinnersegment3.sweepAngle = program.getLevelConfigs().indexOf(setpointlevel.getTypedLevelConfig());
						list.add(spinnersegment3);
						spinnersegment = new SpinnerSegment();
						spinnersegment.dashPattern = ProgramUtils.getLevelColors(context);
						spinnersegment.strokeCount = 1;
						spinnersegment.startAngle = ProgramUtils.toMinuteOfWeek(weekday, switchpoint2.getTime());
						SetpointLevel setpointlevel3 = (SetpointLevel) switchpoint2.getSetpoint();
						spinnersegment.sweepAngle = program.getLevelConfigs().indexOf(setpointlevel3.getTypedLevelConfig());
					}
					list.add(spinnersegment);
					break;
				}

			}
			int l = ProgramUtils.getSegmentCount(program);
			return new SpinnerModel(pair, i, pair1, list, l);
		default:
			// Other kinds take every point of this day plus the point in force at midnight.
			List list2 = new ArrayList();
			List list5 = program.getSwitchPoints();
			if (list5 != null && !list5.isEmpty()) {
				// Index of the last switch point before this day
				int i1 = -1;
				int j1 = 0;
				// The scan ends at the first point on a later day, so i1 is the last earlier point
				// only when the list is ordered by day.
				do {
					if (j1 >= list5.size()) {
						break;
					}
					SwitchPoint switchpoint = (SwitchPoint) list5.get(j1);
					if (switchpoint.getDay().ordinal() < weekday.ordinal()) {
						i1 = j1;
					} else if (switchpoint.getDay() == weekday) {
						list2.add(switchpoint);
					} else {
						break;
					}
					j1++;
				} while (true);
				// No earlier point this week: wrap round to the program's last point.
				if (i1 == -1) {
					i1 = list5.size() - 1;
				}
				// The carried-over point is put first unless the day's first point is at minute 0;
				// with no points on the day it becomes the only entry.
				if (list2.isEmpty() || ((SwitchPoint) list2.get(0)).getTime() != 0) {
					list2.add(0, (SwitchPoint) list5.get(i1));
				}
			}
			List list3 = new ArrayList();
			Pair pair2 = ProgramUtils.getSliderRange(program);
			if (!list2.isEmpty()) {
				for (int k1 = 0; k1 < list2.size(); k1++) {
					SwitchPoint switchpoint4 = (SwitchPoint) list2.get(k1);
					SpinnerSegment spinnersegment4 = new SpinnerSegment();
					spinnersegment4.dashPattern = ProgramUtils.getLevelColors(context);
					// The carried-over point belongs to another day, so its segment starts at this
					// day's minute 0.
					if (switchpoint4.getDay() != weekday) {
						spinnersegment4.startAngle = ProgramUtils.toMinuteOfWeek(weekday, 0);
					} else {
						spinnersegment4.startAngle = ProgramUtils.toMinuteOfWeek(switchpoint4.getDay(), switchpoint4.getTime());
					}
					// The successor in the whole program, wrapping from the last point to the
					// first, sets strokeCount: 4 when both are on this day, 2 when only this one
					// is, 3 when only the successor is, 1 otherwise or when the point is not
					// found; a carried-over point followed by points at 360 and 1320 gets 3, 4,
					// then 2 if the next point lies on another day.
					List list6 = program.getSwitchPoints();
					int l1 = list6.indexOf(switchpoint4);
					SwitchPoint switchpoint5;
					if (l1 == -1) {
						switchpoint5 = null;
					} else if (l1 < list6.size() - 1) {
						switchpoint5 = (SwitchPoint) list6.get(l1 + 1);
					} else {
						switchpoint5 = (SwitchPoint) list6.get(0);
					}
					if (switchpoint5 != null) {
						if (switchpoint4.getDay() == weekday && switchpoint5.getDay() == weekday) {
							spinnersegment4.strokeCount = 4;
						} else if (switchpoint4.getDay() == weekday && switchpoint5.getDay() != weekday) {
							spinnersegment4.strokeCount = 2;
						} else if (switchpoint4.getDay() != weekday && switchpoint5.getDay() == weekday) {
							spinnersegment4.strokeCount = 3;
						} else {
							spinnersegment4.strokeCount = 1;
						}
					} else {
						spinnersegment4.strokeCount = 1;
					}
					// Setpoint programs carry the measured value in sweepAngle, level programs the
					// level index.
					if (program.getType() == SwitchProgramType.SETPOINT) {
						spinnersegment4.sweepAngle = switchpoint4.getSetpoint().getMeasurement().getValue();
					} else {
						SetpointLevel setpointlevel = (SetpointLevel) switchpoint4.getSetpoint();
						spinnersegment4.sweepAngle = program.getLevelConfigs().indexOf(setpointlevel.getTypedLevelConfig());
					}
					// clockwise is false only when the value compares equal to the first bound of
					// the slider range.
					spinnersegment4.clockwise = Float.compare(spinnersegment4.sweepAngle, ((Float) pair2.first).floatValue()) != 0;
					list3.add(spinnersegment4);
				}

			}
			Pair pair3 = ProgramUtils.getDayRange(weekday);
			int j2 = program.getSwitchPointTimeRaster();
			int k2 = ProgramUtils.getSegmentCount(program);
			return new SpinnerModel(pair3, j2, pair2, list3, k2);
		}
	}

	/**
	 * Builds points on weekday; the value HcModeChecks.modeOf gives for i decides whether
	 * sweepAngle becomes a SetpointValue (2) or an index into list1 (3), and for any other value
	 * no setpoint is set.
	 */
	@Override
	public final LinkedList buildEntries(List list, int i, List list1, WeekDay weekday) {
		switch (kind) {
		case 0:
			LinkedList linkedlist = new LinkedList();
			// A single segment becomes two points at minute 0: the second takes list1[l], the
			// first list1[1] when l is 0 and list1[0] otherwise, so l = 2 gives list1[0] then
			// list1[2].
			if (list.size() == 1) {
				SwitchPoint switchpoint = new SwitchPoint();
				SwitchPoint switchpoint1 = new SwitchPoint();
				switchpoint.setTime(0);
				switchpoint1.setTime(0);
				switchpoint.setDay(weekday);
				switchpoint1.setDay(weekday);
				int l = (int) ((SpinnerSegment) list.get(0)).sweepAngle;
				Setpoint setpoint = (Setpoint) list1.get(l != 0 ? 0 : 1);
				switchpoint.setSetpoint(setpoint);
				switchpoint1.setSetpoint((Setpoint) list1.get(l));
				linkedlist.add(switchpoint);
				linkedlist.add(switchpoint1);
			} else {
				// With exactly two segments both are kept; with more, index 0 is skipped.
				for (int j = list.size() != 2 ? 1 : 0; j < list.size(); j++) {
					SpinnerSegment spinnersegment = (SpinnerSegment) list.get(j);
					SwitchPoint switchpoint2 = new SwitchPoint();
					// startAngle 1800 on a day with ordinal 1 gives time 360.
					int i1 = (int) spinnersegment.startAngle;
					// Minute of week to minute of day
					switchpoint2.setTime(i1 - weekday.ordinal() * 1440);
					switchpoint2.setDay(weekday);
					switch (HcModeChecks.modeOf(i)) {
					case 2:
						switchpoint2.setSetpoint(new SetpointValue(spinnersegment.sweepAngle));
						break;

					case 3:
						int k1 = (int) spinnersegment.sweepAngle;
						switchpoint2.setSetpoint((Setpoint) list1.get(k1));
						break;
					}
					linkedlist.add(switchpoint2);
				}

			}
			return linkedlist;
		default:
			// Every segment maps to one point; none is skipped.
			LinkedList linkedlist1 = new LinkedList();
			for (int j1 = 0; j1 < list.size(); j1++) {
				SpinnerSegment spinnersegment1 = (SpinnerSegment) list.get(j1);
				SwitchPoint switchpoint3 = new SwitchPoint();
				int l1 = (int) spinnersegment1.startAngle;
				switchpoint3.setTime(l1 - weekday.ordinal() * 1440);
				switchpoint3.setDay(weekday);
				switch (HcModeChecks.modeOf(i)) {
				case 2:
					switchpoint3.setSetpoint(new SetpointValue(spinnersegment1.sweepAngle));
					break;

				case 3:
					int i2 = (int) spinnersegment1.sweepAngle;
					switchpoint3.setSetpoint((Setpoint) list1.get(i2));
					break;
				}
				linkedlist1.add(switchpoint3);
			}

			return linkedlist1;
		}
	}
}
