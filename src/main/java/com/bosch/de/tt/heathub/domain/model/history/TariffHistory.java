/*
 * Tariff history whose chart values are hourly averages divided by 1000, colored slot by slot from
 * the optimizedHours list. getColorPattern reads optimizedHours, so setOptimizedHours must run
 * first. simpleAverage ignores the date, the chart type and the cumulative setting.
 */
package com.bosch.de.tt.heathub.domain.model.history;

import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.RecordUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TariffHistory extends History {
	public List optimizedHours;

	public TariffHistory(String identifier) {
		super(identifier);
	}

	@Override
	public List<Integer> getColorPattern(int colorHigh, int colorLow) {
		List<Integer> colorPattern = new ArrayList<>();

		// An entry above 0 gets colorHigh and zero or below gets colorLow, so there is one color
		// per optimizedHours entry.
		for (float value : (List<Float>) optimizedHours) {
			if (value > 0) {
				colorPattern.add(colorHigh);
			} else {
				colorPattern.add(colorLow);
			}
		}
		return colorPattern;
	}

	public List<Float> getOptimizedHours() {
		return optimizedHours;
	}

	public void setOptimizedHours(List<Float> optimizedHours) {
		this.optimizedHours = optimizedHours;
	}

	@Override
	public List<Float> simpleAverage(Date date, ChartType type) {
		List<Float> simpleAverage = new ArrayList<>();
		// At most the first 24 records, one per hour, whatever the chart type.
		int fixedRange = Math.min(24, records.size());

		for (int i = 0; i < fixedRange; i++) {
			HistoryRecord historyRecord = records.get(i);

			if (!RecordUtil.equalFloat(historyRecord.getC(), 0)) {
				float avg = RecordUtil.calculateAverage(historyRecord.getY(), historyRecord.getC());
				// A zero average is stored as 0, so the result holds one entry per record.
				if (!RecordUtil.equalFloat(avg, 0)) {
					// An average of 23456 becomes 23.456 and is then rounded to steps of 0.01.
					simpleAverage.add(RecordUtil.roundFloat(avg / 1000, 0.01f));
				} else {
					simpleAverage.add(0f);
				}
			} else {
				simpleAverage.add(0f);
			}
		}
		return simpleAverage;
	}
}
