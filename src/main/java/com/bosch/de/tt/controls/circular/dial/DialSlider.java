/*
 * Draws a rotating 24-hour dial on top of the spinner base class: background, base ring, schedule
 * segments filled with radial gradients, minute ticks and hour labels, a fixed marker at the top,
 * and selection thumbs. setCurrentTime turns a Date into minutes since the start of the week. That
 * value drives the rotation in getAngleOffset, the dark or bright colour of each tick, and which
 * model segment getCurrentTimeSegment returns. setRefreshPeriod starts a periodic Timer,
 * onAttachedToWindow restarts it and onDetachedFromWindow cancels it. Colours left at -1 fall back
 * to colour resources.
 */
package com.bosch.de.tt.controls.circular.dial;

import app.core.Dispatcher;

import app.util.AngleHelper;

import dial.DefaultDialSliderModel;
import dial.DialListener;
import slider.RefreshCallback;
import tasks.RefreshTask;

import app.util.HcModeChecks;

import dial.DialSliderBase;

import spinner.SpinnerModel;
import spinner.SpinnerSegment;
import spinner.SpinnerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class DialSlider extends DialSliderBase {
	public static final int ZERO = 0;
	public int darkColor;
	public int brightColor;
	public float currentMinutes;
	public Date currentTime;
	public Dispatcher refreshTimer;
	public WeakReference<DialListener> listenerRef;
	public int refreshPeriod;
	public Typeface font;

	public DialSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		// -1 is a sentinel: the colours fall back to resources in onDraw, and a period of -1 means
		// no refresh timer.
		this.darkColor = -1;
		this.brightColor = -1;
		this.refreshPeriod = -1;
	}

	public DialSlider(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		this.darkColor = -1;
		this.brightColor = -1;
		this.refreshPeriod = -1;
	}

	public void setBrightColor(int brightColor) {
		this.brightColor = brightColor;
	}

	public void setFont(Typeface font) {
		this.font = font;
	}

	public void setListener(DialListener listener) {
		super.setListener(listener);
		// Keeps a weak reference, so the view does not keep the listener reachable.
		this.listenerRef = new WeakReference(listener);
	}

	/**
	 * The period is in seconds, and any running timer is cancelled first, so repeated calls never
	 * stack timers. For example, 30 schedules the first run after 30000 ms and then one every
	 * 30000 ms, while -1 only stops refreshing.
	 */
	public void setRefreshPeriod(int delayInSeconds) {
		this.refreshPeriod = delayInSeconds;
		cancelRefreshTimer();

		if (delayInSeconds != -1) {
			long delayInMiliseconds = (long) (delayInSeconds * 1000);
			this.refreshTimer = new Dispatcher(new RefreshCallback(this));
			this.refreshTimer.secondary = new Timer();
			((Timer) this.refreshTimer.secondary).schedule(new RefreshTask(this.refreshTimer, 0), delayInMiliseconds,
					delayInMiliseconds);
		}

	}

	/**
	 * Cancel followed by purge drops the scheduled tasks, and cancelling an already cancelled
	 * Timer has no effect, so repeated calls are harmless.
	 */
	private void cancelRefreshTimer() {
		if (this.refreshTimer != null && this.refreshTimer.secondary != null) {
			((Timer) this.refreshTimer.secondary).cancel();
			((Timer) this.refreshTimer.secondary).purge();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-applies the stored period, so a timer stopped at detach resumes when the view is
		// attached again.
		this.setRefreshPeriod(this.refreshPeriod);
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelRefreshTimer();
		super.onDetachedFromWindow();
	}

	public void setDarkColor(int darkColor) {
		this.darkColor = darkColor;
	}

	public void setModel(DefaultDialSliderModel model) {
		super.setModel(model);
		this.invalidate();
	}

	/**
	 * Draws a radial line along the angle, in degrees, from heightVal out to r1 from the center.
	 * Because screen y points down, angles grow clockwise from the positive x axis.
	 */
	public final void drawTick(Canvas canvas, Paint circlePaint, float angle, float r1, float heightVal) {
		float stickStartX = (float) ((double) this.center.x
				+ (double) heightVal * Math.cos(Math.toRadians((double) angle)));
		float stickStartY = (float) ((double) this.center.y
				+ (double) heightVal * Math.sin(Math.toRadians((double) angle)));
		float stickStopX = (float) ((double) this.center.x + (double) r1 * Math.cos(Math.toRadians((double) angle)));
		float stickStopY = (float) ((double) this.center.y + (double) r1 * Math.sin(Math.toRadians((double) angle)));
		canvas.drawLine(stickStartX, stickStartY, stickStopX, stickStopY, circlePaint);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (this.getModel() != null) {
			if (this.backgroundDrawable != null) {
				// With model colour 1 the drawable becomes the view background. Otherwise it is
				// painted into the square that bounds innerRadius around the center.
				if (this.model.color == 1) {
					this.setBackground(this.backgroundDrawable);
				} else {
					this.backgroundDrawable.setBounds((int) (this.center.x - this.innerRadius),
							(int) (this.center.y - this.innerRadius), (int) (this.center.x + this.innerRadius),
							(int) (this.center.y + this.innerRadius));
					this.backgroundDrawable.draw(canvas);
				}
			}

			if (this.getModel().color != 1) {
				Paint paint = new Paint();
				int circleColor = this.getResources().getColor(R.color.dial_circle);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(circleColor);
				SpinnerModel model = this.model;
				// A null model falls back to 3. Modes 1 and 2 draw one full ring between the
				// radii, and mode 3 splits it into the yRange span, so yRange (0, 10) gives 10
				// pieces.
				int segmentDrawingMode = HcModeChecks.ordinalOf(model != null ? model.color : 3);
				switch (segmentDrawingMode) {
				case 1:
				case 2:
					SpinnerView.drawSegment(canvas, this.center, this.innerRadius, this.outerRadius, 0.0F, 360.0F,
							paint);
					break;
				case 3:
					int segmentCount = (int) (((Float) this.model.yRange.second).floatValue()
							- ((Float) this.model.yRange.first).floatValue());
					SpinnerView.drawSegments(canvas, this.center, this.innerRadius, this.outerRadius, 0.0F, 360.0F,
							paint, segmentCount, segmentCount);
				}

				if (this.getModel().color != 2) {
					List<SpinnerSegment> adjustedSegments = this.getAdjustedSegments();

					for (int i = 0; i < adjustedSegments.size(); ++i) {
						SpinnerSegment segment = (SpinnerSegment) adjustedSegments.get(i);
						// A segment that starts exactly at the upper end of xRange would have no
						// length, so it is skipped.
						if (segment.startAngle != ((Float) ((SpinnerView) this).getModel().xRange.second)
								.floatValue()) {
							Paint segmentPaint = new Paint();
							float centerX = this.center.x;
							float centerY = this.center.y;
							float radius = this.outerRadius;
							int[] colors = segment.dashPattern;
							float[] positions = new float[colors.length];
							// Spreads the gradient colours across the band between the two radii.
							// With innerRadius 80, outerRadius 100 and three colours, ratio is 0.8
							// and step is 0.0667, giving stops at 0.8, 0.867 and 0.933.
							float ratio = this.innerRadius / radius;
							float step = (1.0F - ratio) / (float) positions.length;

							for (int j = 0; j < positions.length; ++j) {
								positions[j] = (float) j * step + ratio;
							}

							RadialGradient gradient = new RadialGradient(centerX, centerY, radius, colors, positions,
									Shader.TileMode.CLAMP);
							segmentPaint.setShader(gradient);
							segmentPaint.setStyle(Paint.Style.STROKE);
							// Each segment runs from its own start to the next segment's start,
							// and the last one runs to 360 minus the offset. When several segments
							// share a start, only the last of them is drawn.
							if (i >= adjustedSegments.size() - 1 ||
									Float.compare(segment.startAngle,
											((SpinnerSegment) adjustedSegments.get(i + 1)).startAngle) != 0) {
								float startAngle =
										AngleHelper.angleFor(segment.startAngle, ((SpinnerView) this).getModel().xRange,
												this.getAngleOffset());
								float endAngle = i < adjustedSegments.size() - 1 ? AngleHelper
										.angleFor(((SpinnerSegment) adjustedSegments.get(i + 1)).startAngle,
												((SpinnerView) this).getModel().xRange, this.getAngleOffset()) :
										360.0F - this.getAngleOffset();
								switch (HcModeChecks.ordinalOf(((SpinnerView) this).getModel().color)) {
								case 2:
									// Scales sweepAngle by the band width per yRange unit. With
									// yRange (0, 10), a band of 20 and a sweep of 5, the thickness
									// is 10, so the segment ends at innerRadius + 10.
									float thickness =
											segment.sweepAngle * (this.outerRadius - this.innerRadius) / (((Float) this.model.yRange.second)
																									.floatValue()
													- ((Float) this.model.yRange.first).floatValue());
									float radius2 = this.innerRadius + thickness;
									SpinnerView.drawSegment(canvas, this.center, this.innerRadius, radius2, startAngle,
											endAngle, segmentPaint);
									break;
								case 3:
									SpinnerView.drawSegments(canvas, this.center, this.innerRadius, this.outerRadius,
											startAngle, endAngle, segmentPaint, Math.round(segment.sweepAngle),
											Math.round(((Float) this.model.yRange.second).floatValue()));
								}
							}
						}
					}
				}

				Paint textPaint = new Paint();
				textPaint.setAntiAlias(true);
				// Uses the font set through setFont, otherwise the Bosch typeface.
				textPaint.setTypeface(this.font != null ? this.font : BoschTextView.createBoschTypeface(this
						.getContext()));
				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setTextAlign(Paint.Align.CENTER);
				textPaint.setTextSize(this.innerRadius * 0.1F);
				int brightColor1 = this.brightColor == -1 ? this.getResources().getColor(R.color.dial_bright) : this
						.brightColor;
				int darkColor1 = this.darkColor == -1 ? this.getResources().getColor(R.color.dial_dark) : this.darkColor;
				Pair<Float, Float> range =
						this.getModel() != null ? ((SpinnerView) this).getModel().xRange : new Pair<>(0.0F, 1440.0F);

				// A tick every 12 minutes, a longer one on full hours and a label every three hours
				for (int dayHour = Math.round(((Float) range.first).floatValue());
					 (float) dayHour < ((Float) range.second).floatValue(); dayHour += 12) {
					// Ticks before the current week minute are drawn in the dark colour, and later
					// ticks in the bright colour.
					if ((float) dayHour < this.currentMinutes) {
						textPaint.setColor(darkColor1);
					} else {
						textPaint.setColor(brightColor1);
					}

					int hour = dayHour % 1440;
					// A full day of 1440 minutes maps to 360 degrees, so 4 minutes make one
					// degree. Subtracting the offset rotates the dial so that the current time
					// sits at the top.
					float angle = (float) dayHour * 360.0F / 1440.0F - this.getAngleOffset();
					float r1;
					// Full-hour ticks start at 0.92 of innerRadius, and the other ticks start at
					// 0.945, so they are shorter. Both end at 0.975.
					if (dayHour % 60 == 0) {
						r1 = this.innerRadius;
						this.drawTick(canvas, textPaint, angle, r1 * 0.92F, r1 * 0.975F);
					} else {
						r1 = this.innerRadius;
						this.drawTick(canvas, textPaint, angle, r1 * 0.945F, r1 * 0.975F);
					}

					// Labels every 180 minutes with the hour of the day. For example, dayHour 1620
					// gives 1620 % 1440 = 180 and 180 / 60 = 3, so the label is "3".
					if (dayHour % 180 == 0) {
						hour /= 60;
						String hourString = String.format(Locale.getDefault(), "%d", hour);
						float textX = this.center.x;
						float textY = this.center.y - this.innerRadius + this.innerRadius * 0.18F;
						canvas.save();
						// The text is drawn at the top of the dial (0.82 innerRadius above the
						// center), which is -90 degrees. Rotating by 90 + angle carries it to the
						// tick's angle.
						canvas.rotate(90.0F + angle, this.center.x, this.center.y);
						canvas.drawText(hourString, textX, textY, textPaint);
						canvas.restore();
					}
				}

				Rect clipBounds = canvas.getClipBounds();
				// A negative inset grows the bounds by 2.5% of outerRadius on each side before
				// they are passed to clipRect.
				clipBounds.inset(-((int) (this.outerRadius * 0.025D)), -((int) (this.outerRadius * 0.025D)));
				canvas.clipRect(clipBounds);
				// Marker triangle above the top of the dial
				int triangleHeight = (int) (this.outerRadius * 0.1D);
				// The marker is a flat-topped pentagon that points down. Its top sits 1.025
				// outerRadius above the center, and its sides run down two thirds of its height.
				// With outerRadius 200 it is 20 px tall, 28 px wide, and the sides end 13.3 px
				// below the top.
				int top = (int) ((double) this.center.y - (double) this.outerRadius * 1.025D);
				Paint trianglePaint = new Paint();
				trianglePaint.setAntiAlias(true);
				trianglePaint.setColor(this.getResources().getColor(R.color.dial_triangle));
				trianglePaint.setStyle(Paint.Style.FILL);
				Path path = new Path();
				int triangleWidth = (int) (this.outerRadius * 0.07D);
				path.moveTo(this.center.x - (float) triangleWidth, (float) top);
				path.lineTo(this.center.x - (float) triangleWidth, (float) top + (float) (triangleHeight * 2) / 3.0F);
				path.lineTo(this.center.x, (float) (top + triangleHeight));
				path.lineTo(this.center.x + (float) triangleWidth, (float) top + (float) (triangleHeight * 2) / 3.0F);
				path.lineTo(this.center.x + (float) triangleWidth, (float) top);
				path.close();
				canvas.drawPath(path, trianglePaint);
				path.reset();
				// Model colour 2 gets no thumbs or labels.
				if (this.getModel().color == 2) {
					return;
				}

				if (this.selection != null) {
					// strokeCount 2 or 4 shows the start thumb, and 3 or 4 shows the end thumb. A
					// label is drawn only when the selection mode matches that end. Its value is
					// rounded to the step, so a start of 47 with step 15 shows 45.
					if (this.selection.segment.strokeCount == 2 || this.selection.segment.strokeCount == 4) {
						this.drawThumb(canvas, this.selection.start);
						if (this.selection.mode == 2) {
							this.drawLabel(canvas, this.selection.start,
									Math.round(this.selection.start / this.selection.step) * this.selection.step);
						}
					}

					if (this.selection != null && (this.selection.segment.strokeCount == 3
							|| this.selection.segment.strokeCount == 4)) {
						this.drawThumb(canvas, this.selection.end);
						if (this.selection.mode == 3) {
							this.drawLabel(canvas, this.selection.end,
									Math.round(this.selection.end / this.selection.step) * this.selection.step);
						}
					}
				}

			}
		}
	}

	public void setCurrentTime(Date currentTime) {
		// A null date is ignored, and the previous time stays in place.
		if (currentTime != null) {
			this.currentTime = currentTime;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentTime);
			int hour = calendar.get(calendar.HOUR_OF_DAY);
			int minutes = calendar.get(calendar.MINUTE);
			// Calendar numbers Sunday as 1 and Monday as 2, so subtracting 2 makes Monday 0 and
			// maps Sunday's -1 to WeekDay.SUNDAY's ordinal. For example, Tuesday 08:30 gives 1440
			// + 480 + 30 = 1950.
			int
					dayOfWeek = calendar.get(calendar.DAY_OF_WEEK) - 2 == -1 ? WeekDay.SUNDAY.ordinal() : calendar
					.get(calendar.DAY_OF_WEEK) - 2;
			// Minutes elapsed in the current week
			this.currentMinutes = (float) (hour * 60 + dayOfWeek * 1440 + minutes);
			this.invalidate();
		}
	}

	@Override
	public float getAngleOffset() {
		int fullDayHalfHour = 1440;
		int tickFrequencyInMinutes = 12;
		// Dividing by 12 and multiplying by 12 in float does not round, so the result is
		// minute-of-day × 0.25 + 90. For 1950 minutes this is 510 × 0.25 + 90 = 217.5, and onDraw
		// then places minute 510 at -90 degrees, under the marker.
		return this.currentMinutes % (float) fullDayHalfHour / (float) tickFrequencyInMinutes *
				(float) tickFrequencyInMinutes * 360.0F / (float) fullDayHalfHour + 90.0F;
	}

	public SpinnerSegment getCurrentTimeSegment() {
		SpinnerSegment selectedSegment = null;

		// Walks the segments in list order and keeps the last one that starts before xRange.first
		// plus the minute of the day, stopping at the first one that does not. The list is
		// therefore expected in ascending order. With segments starting at 0, 360 and 720 and a
		// time of 510, the one at 360 is returned. The result is null when the first segment
		// already starts later.
		for (SpinnerSegment segment : (List<SpinnerSegment>) this.getModel().segments) {
			if (!(segment.startAngle < ((Float) this.getModel().xRange.first).floatValue() +
					this.currentMinutes % 1440.0F)) {
				break;
			}

			selectedSegment = segment;
		}

		return selectedSegment;
	}

	@Override
	public DefaultDialSliderModel getModel() {
		return (DefaultDialSliderModel) super.getModel();
	}
}
