/*
 * Holds a named list of history records and turns it into one chart value per slot. simpleAverage
 * works out how many leading records fall in the period up to the given date. It then passes each
 * record through getAverage, which subclasses override to rescale or reject the value. records is
 * shared state from setRecords and must be set before simpleAverage runs, or records.size()
 * throws. Whether values build on each other depends on the cumulative flag from the configuration
 * service.
 */
package com.bosch.de.tt.heathub.domain.model.history;

import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.RecordUtil;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class History {

	protected static final float DEFAULT_INVALID_VALUE = 0;
	protected static final float MIN_TEMPERATURE_SOLAR_YIELD = -1;

	protected String identifier;

	protected List<HistoryRecord> records;

	public History(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * Base value of one record, computed from its Y and C fields by RecordUtil; simpleAverage
	 * calls this only when C is non-zero.
	 */
	public float getAverage(HistoryRecord historyRecord, ChartType type) {
		return RecordUtil.calculateAverage(historyRecord.getY(), historyRecord.getC());
	}

	public List<Integer> getColorPattern(int mainColor, int backgroundColor) {
		return Collections.singletonList(mainColor);
	}

	public String getIdentifier() {
		return identifier;
	}

	public List<HistoryRecord> getRecords() {
		return records;
	}

	public void setRecords(List<HistoryRecord> records) {
		this.records = records;
	}

	public List<Float> simpleAverage(Date date, ChartType type) {
		boolean isCumulative = ServiceFactory.getInstance().getConfigurationService().isCumulative();
		List<Float> simpleAverage = new ArrayList<>();
		int range = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// range is the count of leading records that belong to the period; any other chart type
		// leaves it at 0 and yields an empty list.
		switch (type) {
		case CHART_DAY:
			// At 14:30 this takes the first 14 hourly records.
			range = calendar.get(Calendar.HOUR_OF_DAY);
			break;
		case CHART_WEEK:
			calendar.add(Calendar.DAY_OF_WEEK, -1);
			range = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			// Week slots are 6 hours long and Sunday counts as 0 after the one-day shift. So
			// Wednesday 13:00 becomes Tuesday, and 2 * 24 / 6 + 13 / 6 = 8 + 2 = 10 records.
			range = range * 24 / 6 + calendar.get(Calendar.HOUR_OF_DAY) / 6;
			break;
		case CHART_MONTH:
			range = calendar.get(Calendar.DAY_OF_MONTH);
			break;
		default:
			break;
		}

		// Capping at the record count keeps a partly filled list from being read past its end.
		int fixedRange = Math.min(range, records.size());
		float sum = 0;
		for (int i = 0; i < fixedRange; i++) {
			HistoryRecord historyRecord = records.get(i);
			if (historyRecord.getC() != 0) {
				// Cumulative mode keeps a running total across slots. A record with C of 0 adds a
				// 0 entry but leaves the total for later slots untouched.
				if (isCumulative) {
					sum += getAverage(historyRecord, type);
				} else {
					sum = getAverage(historyRecord, type);
				}
				simpleAverage.add(RecordUtil.roundFloat(sum, 0.1f));
			} else {
				simpleAverage.add(0f);
			}
		}
		return simpleAverage;
	}
}
