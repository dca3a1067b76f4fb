/*
 * Holds an EMS holiday period together with its heating and hot-water circuit settings. The
 * inherited start/end date string drives holidayModeStatus and the parsed startDate and endDate.
 * updateStartEndDate and delete write into the existing date block rather than replacing it, so
 * that block must already be present. The static getString helpers map the mode enums to the text
 * values held in the circuit-mode blocks.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * EMS holiday mode with its dates, status and circuit modes.
 *
 */
public class EMSHolidayMode extends HolidayMode {

	/** Local logger */
	public static final Logger logger = Logger.getLogger(EMSHolidayMode.class
			.getName());

	public static final String DELETE_RESOURCE_VALUE ="TRUE";
	public static final String HOLIDAY_MODE_STRING_SUFIX ="holiday_mode_";
	
	public static final String ECO="ECO";
	public static final String OFF="OFF";
	public static final String FIX_TEMP="FIX_TEMP";
	/**
	 * Shares the text "OFF" with the heating-circuit OFF, so the value alone does not say which
	 * circuit kind it came from.
	 */
	public static final String DHW_OFF="OFF";
	public static final String DHW_TD_OFF="TD_OFF";
	public static final String DHW_NOT_SET="NOT_SET";
	public static final String AUTO_SAT="AUTO_SAT";
	
	/**
	 * Sentinel range meaning no holiday is set. delete writes it back, and updateHolidayModeStatus
	 * maps it to HOLIDAY_MODE_NOT_SET without parsing any dates.
	 */
	public static final String DEFAULT_DATE= "2009-01-01/2009-01-01";
	
	public static enum HolidayModeHCMode{HOLIDAY_MODE_HC_NOT_SET,HOLIDAY_MODE_HC_AUTO_SAT,HOLIDAY_MODE_HC_FIX_TEMP,HOLIDAY_MODE_HC_OFF,HOLIDAY_MODE_HC_ECO}
	public static enum HolidayModeDHWMode{HOLIDAY_MODE_DHW_NOT_SET,HOLIDAY_MODE_DHW_OFF,HOLIDAY_MODE_DHW_TD_OFF}
	public static enum HolidayModeStatus{HOLIDAY_MODE_NOT_SET,HOLIDAY_MODE_SET_ACTIVE,HOLIDAY_MODE_SET_INACTIVE}
	

	/**
	 * Stays NOT_SET until updateHolidayModeStatus runs or setHolidayModeStatus is called.
	 */
	public HolidayModeStatus holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
	public Calendar startDate;
	public Calendar endDate;

	public StringValue dhwCircuitMode;

	public ArrayData assignedCircuits;
	public StringValue heatingCircuitMode;
	
	public FloatValue fixedTemperatureValue;

	/**
	 * Default constructor for EMS holiday mode blocks
	 * 
	 * @param template
	 * @throws SemanticException
	 */
	public EMSHolidayMode(RefEnumTemplate template) throws SemanticException {
		super(template);
	}
	/**
	 * Resets the status and writes the sentinel into the date block, but leaves startDate and
	 * endDate holding their last parsed values.
	 */
	public void delete(){
		this.holidayModeStatus = HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
		this.startAndEndDate.setValue(DEFAULT_DATE);
	}

	public ArrayData getAssignedCircuits() {
		return assignedCircuits;
	}

	public StringValue getDhwCircuitMode() {
		return dhwCircuitMode;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	/**
	 * Only OFF and TD_OFF map to text; HOLIDAY_MODE_DHW_NOT_SET falls through to an empty string.
	 * A null mode throws NullPointerException at the switch.
	 */
	public static String getStringFromDHWMode(HolidayModeDHWMode mode) {
		switch (mode) {
		case HOLIDAY_MODE_DHW_OFF:
			return DHW_OFF;
		case HOLIDAY_MODE_DHW_TD_OFF:
			return DHW_TD_OFF;
		}
		return "";
	}
	/**
	 * HOLIDAY_MODE_HC_NOT_SET has no case, so it yields an empty string. A null mode throws
	 * NullPointerException.
	 */
	public static String getStringFromHCMode(HolidayModeHCMode mode) {
		switch (mode) {
		case HOLIDAY_MODE_HC_ECO:
			return ECO;	
		case HOLIDAY_MODE_HC_AUTO_SAT:
			return AUTO_SAT;
		case HOLIDAY_MODE_HC_FIX_TEMP:
			return FIX_TEMP;
		case HOLIDAY_MODE_HC_OFF:
			return OFF;
		}
		return "";
	}
	public FloatValue getFixedTemperatureValue() {
		return fixedTemperatureValue;
	}

	public StringValue getHeatingCircuitMode() {
		return heatingCircuitMode;
	}

	public HolidayModeStatus getHolidayModeStatus() {
		return holidayModeStatus;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	@Override
	public String getInfo() {
		return "";
	}

	public void setAssignedCircuits(ArrayData assignedCircuits) {
		this.assignedCircuits = assignedCircuits;
	}

	public void setDhwCircuitMode(StringValue dhwStrValue) {
		this.dhwCircuitMode = dhwStrValue;
	}

	public void setFixedTemperatureValue(FloatValue fixedTemperatureValue) {
		this.fixedTemperatureValue = fixedTemperatureValue;
	}

	public void setHeatingCircuitMode(StringValue strValue) {
		this.heatingCircuitMode = strValue;
	}

	public void setHolidayModeStatus(HolidayModeStatus holidayModeStatus) {
		this.holidayModeStatus = holidayModeStatus;
	}

	/**
	 * Swaps in a new date block and recomputes the status. updateStartEndDate instead writes the
	 * text into the current block.
	 */
	public void setupStartEndDate (StringValue startAndEndDate,String regionName){
		this.setStartAndEndDate(startAndEndDate);
		updateHolidayModeStatus(regionName);
	}
	public void updateStartEndDate (String startAndEndDate,String regionName){
		this.startAndEndDate.setValue(startAndEndDate);
		updateHolidayModeStatus(regionName);
	}

	/**
	 * The status is decided before parsing: SET_ACTIVE when today falls inside the range,
	 * otherwise SET_INACTIVE. A parse failure afterwards downgrades it to NOT_SET. On the sentinel
	 * path it returns early, leaving the dates untouched.
	 */
	public final void updateHolidayModeStatus   (String regionName){
		if (startAndEndDate.getValue().equals(DEFAULT_DATE)){
			holidayModeStatus= HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
			return;
		}
		if (TimeUtils.isTodayBetweenHolidayDate(startAndEndDate.getValue(), regionName)){
			holidayModeStatus= HolidayModeStatus.HOLIDAY_MODE_SET_ACTIVE;
		}else {
			holidayModeStatus= HolidayModeStatus.HOLIDAY_MODE_SET_INACTIVE;
		}
		// New Calendar objects are created on each call, so references obtained earlier from
		// getStartDate or getEndDate keep their old values.
		startDate= Calendar.getInstance();
		endDate =Calendar.getInstance();
		// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
		// over instead of throwing.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			String start = TimeUtils.getStartDateFromStringValue(startAndEndDate);
			String end= TimeUtils.getEndDateFromStringValue(startAndEndDate);

			startDate.setTime(formatter.parse(start));
			endDate.setTime(formatter.parse(end));

		} catch (ParseException e) {
			logger.severe("Error parsing dates in holiday mode status - "+e.getMessage());
			holidayModeStatus= HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
		}catch (java.lang.ArrayIndexOutOfBoundsException e){
			logger.severe("Error parsing the dates , only one date was sent - " + startAndEndDate.getValue());
			holidayModeStatus= HolidayModeStatus.HOLIDAY_MODE_NOT_SET;
		}
	}

}
