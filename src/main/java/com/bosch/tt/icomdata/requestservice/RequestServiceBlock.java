/*
 * Builds request messages for block data and sends each one with a BlockResponseHandler that
 * carries the caller's listener. Every request kind has five overloads that chain down to one full
 * overload, adding defaults along the way: timeout -1L, refEnumIds null and abort listener null.
 * The full overload creates the message first, because the handler needs it, and then passes the
 * message, handler and abort listener to the inherited sendMessage. All kinds except requestSet
 * build a get message, and requestRecording adds its item template to the path first.
 */
package com.bosch.tt.icomdata.requestservice;

import app.response.BlockResponseHandler;

import com.bosch.tt.talneren.AbortedMessageListener;
import com.bosch.tt.talneren.TalneRen;
import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.talneren.path.PathID;
import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.CANHolidayModeListener;
import com.bosch.tt.icomdata.block.listeners.CircuitListener;
import com.bosch.tt.icomdata.block.listeners.DHWCircuitListener;
import com.bosch.tt.icomdata.block.listeners.ExtraDHWListener;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HCModeListener;
import com.bosch.tt.icomdata.block.listeners.HeatingCircuitListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

import java.util.logging.Logger;

/**
 * RequestService for the type Block.
 */
public class RequestServiceBlock extends RequestService {
	/**
	 * Public static logger named after this class, so any code can log under that name.
	 */
	public static final Logger logger = Logger.getLogger(RequestServiceBlock.class.getName());

	/**
	 * Passes both collaborators to RequestService; the request methods below rely on the inherited
	 * createGetMessage, createPutMessage and sendMessage.
	 */
	public RequestServiceBlock(final TalneRen talneRen, final MessageExecutor executor) {
		super(talneRen, executor);
	}

	//@formatter:off
	public void requestApList(		final Path path, final ApListListener listener)			{requestApList(path, listener, -1L);}
	/**
	 * Shortest overloads, starting with requestApList above: each passes -1L as the timeout and
	 * continues down the chain. For example, requestFloatValue(p, l) becomes (p, l, -1L), then (p,
	 * l, -1L, null), then (p, l, -1L, null, null), which finally builds and sends the message. The
	 * value -1L is passed on unchanged to createGetMessage or createPutMessage.
	 */
	public void requestApProp(		final Path path, final ApPropListener listener)			{requestApProp(path, listener, -1L);}
	public void requestArrayData(	final Path path, final ArrayDataListener listener)		{requestArrayData(path, listener, -1L);}
	public void requestCANHolidayMode(final Path path, final CANHolidayModeListener listener)	{requestCANHolidayMode(path, listener, -1L);}
	public void requestCircuit(		final Path path, final CircuitListener listener)		{requestCircuit(path, listener, -1L);}
	public void requestDHWCircuit(	final Path path, final DHWCircuitListener listener)		{requestDHWCircuit(path, listener, -1L);}
	public void requestExtraDHW(	final Path path, final ExtraDHWListener listener)		{requestExtraDHW(path, listener, -1L);}
	public void requestFloatValue(	final Path path, final FloatValueListener listener)		{requestFloatValue(path, listener, -1L);}
	public void requestGroupValue(	final Path path, final GroupValueListener listener)		{requestGroupValue(path, listener, -1L);}
	public void requestHCMode(		final Path path, final HCModeListener listener)			{requestHCMode(path, listener, -1L);}
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener listener){requestHeatingCircuit(path, listener, -1L);}
	public void requestHistoricalData(final Path path, final HistoricalDataListener listener){requestHistoricalData(path, listener, -1L);}
	public void requestNotifications(final Path path, final NotificationsListener listener)	{requestNotifications(path, listener, -1L);}
	/**
	 * Recording and set requests take an item template before the listener, and every overload of
	 * those two kinds keeps it in that position down to the full method.
	 */
	public void requestRecording(	final Path path, final String itemTemplate, final RecordingListener listener){requestRecording(path, itemTemplate, listener, -1L);}
	public void requestRefEnum(		final Path path, final RefEnumListener listener)		{requestRefEnum(path, listener, -1L);}
	/**
	 * The template passed here reaches createPutMessage, not the path, because requestSet is the
	 * only kind that builds a put message.
	 */
	public void requestSet(			final Path path, final String itemTemplate,final SetListener listener){requestSet(path, itemTemplate, listener, -1L);}
	public void requestStringValue(	final Path path, final StringValueListener listener)	{requestStringValue(path, listener, -1L);}
	public void requestSwitchProgram(final Path path, final SwitchProgramListener listener)	{requestSwitchProgram(path, listener, -1L);}
	public void requestSystemInfo(	final Path path, final SystemInfoListener listener)		{requestSystemInfo(path, listener, -1L);}

	/**
	 * Overloads with a refEnumIds string but no timeout. They use -1L and go straight to the
	 * four-argument tier that takes both a timeout and a string. Because that tier's third
	 * parameter is a long, a null third argument resolves to these String overloads instead.
	 */
	public void requestApList(		final Path path, final ApListListener listener, 			final String refEnumIds)		{requestApList(path, listener, -1L, refEnumIds);}
	public void requestApProp(		final Path path, final ApPropListener listener, 			final String refEnumIds)		{requestApProp(path, listener, -1L, refEnumIds);}
	public void requestArrayData(	final Path path, final ArrayDataListener listener, 			final String refEnumIds)		{requestArrayData(path, listener, -1L, refEnumIds);}
	public void requestCANHolidayMode(final Path path, final CANHolidayModeListener listener, 	final String refEnumIds)		{requestCANHolidayMode(path, listener, -1L, refEnumIds);}
	public void requestCircuit(		final Path path, final CircuitListener listener, 			final String refEnumIds)		{requestCircuit(path, listener, -1L, refEnumIds);}
	public void requestDHWCircuit(	final Path path, final DHWCircuitListener listener, 		final String refEnumIds)		{requestDHWCircuit(path, listener, -1L, refEnumIds);}
	public void requestExtraDHW(	final Path path, final ExtraDHWListener listener, 			final String refEnumIds)		{requestExtraDHW(path, listener, -1L, refEnumIds);}
	public void requestFloatValue(	final Path path, final FloatValueListener listener, 		final String refEnumIds)		{requestFloatValue(path, listener, -1L ,refEnumIds);}
	public void requestGroupValue(	final Path path, final GroupValueListener listener, 		final String refEnumIds)		{requestGroupValue(path, listener, -1L, refEnumIds);}
	public void requestHCMode(		final Path path, final HCModeListener listener, 			final String refEnumIds)		{requestHCMode(path, listener, -1L, refEnumIds);}
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener listener, 	final String refEnumIds)		{requestHeatingCircuit(path, listener, -1L, refEnumIds);}
	public void requestHistoricalData(final Path path, final HistoricalDataListener listener, 	final String refEnumIds)		{requestHistoricalData(path, listener, -1L, refEnumIds);}
	public void requestNotifications(final Path path, final NotificationsListener listener, 	final String refEnumIds)		{requestNotifications(path, listener, -1L, refEnumIds);}
	/**
	 * In the recording chain, the string given here finally reaches createGetMessage as the
	 * timeLastSeen parameter.
	 */
	public void requestRecording(	final Path path, final String itemTemplate, final RecordingListener listener, final String refEnumIds)	{requestRecording(path, itemTemplate, listener, -1L, refEnumIds);}
	public void requestRefEnum(		final Path path, final RefEnumListener listener, 			final String refEnumIds)		{requestRefEnum(path, listener, -1L, refEnumIds);}
	/**
	 * In the set chain, the string given here finally reaches createPutMessage as refValue.
	 */
	public void requestSet(			final Path path, final String itemTemplate, final SetListener listener, final String refEnumIds)		{requestSet(path, itemTemplate, listener, -1L, refEnumIds);}
	public void requestStringValue(	final Path path, final StringValueListener listener, 		final String refEnumIds)		{requestStringValue(path, listener, -1L, refEnumIds);}
	public void requestSwitchProgram(final Path path, final SwitchProgramListener listener, 	final String refEnumIds)		{requestSwitchProgram(path, listener, -1L, refEnumIds);}
	public void requestSystemInfo(	final Path path, final SystemInfoListener listener, 		final String refEnumIds)		{requestSystemInfo(path, listener, -1L, refEnumIds);}

	/**
	 * Overloads with a timeout only; refEnumIds becomes null. Java picks these for numeric third
	 * arguments: requestHCMode(p, l, 5000) widens the int 5000 to long and lands here. It then
	 * goes on as (p, l, 5000L, null) and ends at the full overload with a null abort listener.
	 */
	public void requestApList(		final Path path, final ApListListener listener, 		final long timeout)					{requestApList(path, listener,timeout, null);}
	public void requestApProp(		final Path path, final ApPropListener listener,			final long timeout)					{requestApProp(path, listener,timeout, null);}
	public void requestArrayData(	final Path path, final ArrayDataListener listener,		final long timeout)					{requestArrayData(path, listener,timeout, null);}
	public void requestCANHolidayMode(final Path path, final CANHolidayModeListener listener,final long timeout)					{requestCANHolidayMode(path, listener,timeout, null);}
	public void requestCircuit(		final Path path, final CircuitListener listener,		final long timeout)					{requestCircuit(path, listener,timeout, null);}
	public void requestDHWCircuit(	final Path path, final DHWCircuitListener listener,		final long timeout)					{requestDHWCircuit(path, listener,timeout, null);}
	public void requestExtraDHW(	final Path path, final ExtraDHWListener listener,		final long timeout)					{requestExtraDHW(path, listener,timeout, null);}
	public void requestFloatValue(	final Path path, final FloatValueListener listener,		final long timeout)					{requestFloatValue(path, listener,	timeout, null);}
	public void requestGroupValue(	final Path path, final GroupValueListener listener,		final long timeout)					{requestGroupValue(path, listener,timeout, null);}
	public void requestHCMode(		final Path path, final HCModeListener listener,			final long timeout)					{requestHCMode(path, listener,timeout, null);}
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener listener,final long timeout)			{requestHeatingCircuit(path, listener,timeout, null);}
	public void requestHistoricalData(final Path path, final HistoricalDataListener listener,final long timeout)			{requestHistoricalData(path, listener,timeout, null);}
	public void requestNotifications(final Path path, final NotificationsListener listener,final long timeout)				{requestNotifications(path, listener, timeout, null);}
	/**
	 * The recording template stays in front of the listener in this tier, so it isn't confused
	 * with the String-taking overload.
	 */
	public void requestRecording(	final Path path, final String itemTemplate, final RecordingListener listener, final long timeout)		{requestRecording(path, itemTemplate, listener,timeout, null);}
	public void requestRefEnum(		final Path path, final RefEnumListener listener,		final long timeout)					{requestRefEnum(path, listener,timeout, null);}
	/**
	 * The set chain passes a null string here, so createPutMessage receives a null refValue unless
	 * the caller uses a longer overload.
	 */
	public void requestSet(			final Path path, final String itemTemplate, final SetListener listener, final long timeout)	{requestSet(path, itemTemplate, listener, timeout, null);}
	public void requestStringValue(	final Path path, final StringValueListener listener,	final long timeout)					{requestStringValue(path, listener, timeout, null);}
	public void requestSwitchProgram(final Path path, final SwitchProgramListener listener,	final long timeout)					{requestSwitchProgram(path, listener, timeout, null);}
	public void requestSystemInfo(	final Path path, final SystemInfoListener listener,		final long timeout)					{requestSystemInfo(path, listener, timeout, null);}

	/**
	 * Last tier before the full methods: it only adds a null AbortedMessageListener. Callers that
	 * need to hear about aborted messages must call the full overload directly.
	 */
	public void requestApList(		final Path path, final ApListListener listener, 		final long timeout, final String refEnumIds)	{requestApList(path, listener, timeout, refEnumIds, null);}
	public void requestApProp(		final Path path, final ApPropListener listener,			final long timeout, final String refEnumIds)	{requestApProp(path, listener, timeout, refEnumIds, null);}
	public void requestArrayData(	final Path path, final ArrayDataListener listener,		final long timeout, final String refEnumIds)	{requestArrayData(path, listener, timeout, refEnumIds, null);}
	public void requestCANHolidayMode(final Path path, final CANHolidayModeListener listener,	final long timeout, final String refEnumIds)	{requestCANHolidayMode(path, listener, timeout, refEnumIds, null);}
	public void requestCircuit(		final Path path, final CircuitListener listener,		final long timeout, final String refEnumIds)	{requestCircuit(path, listener, timeout, refEnumIds, null);}
	public void requestDHWCircuit(	final Path path, final DHWCircuitListener listener,		final long timeout, final String refEnumIds)	{requestDHWCircuit(path, listener, timeout, refEnumIds, null);}
	public void requestExtraDHW(	final Path path, final ExtraDHWListener listener,		final long timeout, final String refEnumIds)	{requestExtraDHW(path, listener, timeout, refEnumIds, null);}
	public void requestFloatValue(	final Path path, final FloatValueListener listener,		final long timeout, final String refEnumIds)	{requestFloatValue(path, listener, timeout, refEnumIds, null);}
	public void requestGroupValue(	final Path path, final GroupValueListener listener, 	final long timeout, final String refEnumIds)	{requestGroupValue(path, listener, timeout, refEnumIds, null);}
	public void requestHCMode(		final Path path, final HCModeListener listener, 		final long timeout, final String refEnumIds)	{requestHCMode(path, listener, timeout, refEnumIds, null);}
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener listener,final long timeout, final String refEnumIds)	{requestHeatingCircuit(path, listener, timeout, refEnumIds, null);}
	public void requestHistoricalData(final Path path, final HistoricalDataListener listener,final long timeout, final String refEnumIds)	{requestHistoricalData(path, listener, timeout, refEnumIds, null);}
	public void requestNotifications(final Path path, final NotificationsListener listener,	final long timeout, final String refEnumIds)	{requestNotifications(path, listener, timeout, refEnumIds, null);}
	/**
	 * Forwards the template, listener, timeout and string to the six-argument recording method
	 * with a null abort listener.
	 */
	public void requestRecording(	final Path path, final String itemTemplate, final RecordingListener listener, final long timeout, final String refEnumIds)	{requestRecording(path,itemTemplate,  listener, timeout, refEnumIds, null);}
	public void requestRefEnum(		final Path path, final RefEnumListener listener, 		final long timeout, final String refEnumIds)	{requestRefEnum(path, listener, timeout, refEnumIds, null);}
	public void requestSet(			final Path path, final String itemTemplate, final SetListener listener, final long timeout, final String refEnumIds){requestSet(path, itemTemplate, listener, timeout, refEnumIds, null);}
	public void requestStringValue(	final Path path, final StringValueListener listener, 	final long timeout, final String refEnumIds)	{requestStringValue(path, listener, timeout, refEnumIds, null);}
	public void requestSwitchProgram(final Path path, final SwitchProgramListener listener,	final long timeout, final String refEnumIds)	{requestSwitchProgram(path, listener, timeout, refEnumIds, null);}
	public void requestSystemInfo(	final Path path, final SystemInfoListener listener,		final long timeout, final String refEnumIds)	{requestSystemInfo(path, listener, timeout, refEnumIds,null);}

	/**
	 * Full ApList request. The message is created first because BlockResponseHandler takes it as a
	 * constructor argument. The handler also gets the listener and the tag 8. Each full overload
	 * in this class passes a different tag, so the tag separates the request kinds inside the
	 * handler.
	 */
	public void requestApList(		final Path path, final ApListListener listener, 		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 8),abortListener);
	}

	/**
	 * Same get-message flow as requestApList, with tag 9.
	 */
	public void requestApProp(		final Path path, final ApPropListener listener,			final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 9),abortListener);
	}

	/**
	 * The fifth parameter is named strTimeLastSeen, but the shorter overloads pass their
	 * refEnumIds into it. It ends up in the same argument position of createGetMessage as in the
	 * other kinds. The handler tag is 12.
	 */
	public void requestArrayData(	final Path path, final ArrayDataListener listener,		final long timeout, final String strTimeLastSeen, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, strTimeLastSeen);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 12),abortListener);
	}

	/**
	 * Holiday-mode request: get message, handler tag 18.
	 */
	public void requestCANHolidayMode(final Path path, final CANHolidayModeListener listener,	final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 18),abortListener);
	}

	/**
	 * Circuit request: get message, handler tag 3.
	 */
	public void requestCircuit(		final Path path, final CircuitListener listener,		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 3),abortListener);
	}

	/**
	 * DHW circuit request: get message, handler tag 5.
	 */
	public void requestDHWCircuit(	final Path path, final DHWCircuitListener listener,		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 5),abortListener);
	}

	/**
	 * Extra DHW request: get message, handler tag 7.
	 */
	public void requestExtraDHW(	final Path path, final ExtraDHWListener listener,		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 7),abortListener);
	}

	/**
	 * Float value request: get message, handler tag 15.
	 */
	public void requestFloatValue(	final Path path, final FloatValueListener listener, 	final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 15),abortListener);
	}

	/**
	 * Group value request: get message, handler tag 16.
	 */
	public void requestGroupValue(	final Path path, final GroupValueListener listener, 	final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 16),abortListener);
	}

	/**
	 * HC mode request: get message, handler tag 13.
	 */
	public void requestHCMode(		final Path path, final HCModeListener listener, 		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 13),abortListener);
	}

	/**
	 * Heating circuit request: get message, handler tag 4.
	 */
	public void requestHeatingCircuit(final Path path, final HeatingCircuitListener listener,final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 4),abortListener);
	}

	/**
	 * Historical data request: get message, handler tag 17.
	 */
	public void requestHistoricalData(final Path path, final HistoricalDataListener listener,final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 17),abortListener);
	}

	/**
	 * Notifications request: get message, handler tag 19.
	 */
	public void requestNotifications(final Path path, final NotificationsListener listener,final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 19),abortListener);
	}

	/**
	 * Recording request. Unlike the other get requests, it is not addressed by the path alone.
	 */
	public void requestRecording(	final Path path, final String itemTemplate, final RecordingListener listener, final long timeout,final String timeLastSeen, final AbortedMessageListener abortListener){
		// Adds the item template to the path as a parameter and wraps the result in a PathID, so
		// the template becomes part of what the message addresses.
		final PathID pathID = new PathID(path.appendParameter(itemTemplate));
		// The PathID, not the original path, goes to createGetMessage. The sixth-tier string
		// travels in the same position as refEnumIds does for the other kinds.
		final Message msg = createGetMessage(pathID, timeout, timeLastSeen);
		// Tag 20 is the largest tag used in this class.
		sendMessage(msg, new BlockResponseHandler(listener, msg, 20),abortListener);
	}

	/**
	 * RefEnum request: get message, handler tag 2, the smallest tag used in this class.
	 */
	public void requestRefEnum(		final Path path, final RefEnumListener listener,		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 2),abortListener);
	}

	/**
	 * Set request, the only full overload that builds a put message. The string the shorter
	 * overloads call refEnumIds arrives here as refValue.
	 */
	public void requestSet(			final Path path, final String itemTemplate, final SetListener listener, final long timeout,final String refValue, final AbortedMessageListener abortListener){
		// createPutMessage receives the path and the item template separately, unlike
		// requestRecording, which merges the two into a PathID before building its message.
		final Message msg = createPutMessage(path, itemTemplate, timeout, refValue);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 11),abortListener);
	}

	/**
	 * String value request: get message, handler tag 14.
	 */
	public void requestStringValue(	final Path path, final StringValueListener listener,	final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 14),abortListener);
	}

	/**
	 * Switch program request: get message, handler tag 6.
	 */
	public void requestSwitchProgram(final Path path, final SwitchProgramListener listener,	final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 6),abortListener);
	}

	/**
	 * System info request: get message, handler tag 10.
	 */
	public void requestSystemInfo(	final Path path, final SystemInfoListener listener,		final long timeout, final String refEnumIds, final AbortedMessageListener abortListener){
		final Message msg = createGetMessage(path, timeout, refEnumIds);
		sendMessage(msg, new BlockResponseHandler(listener, msg, 10),abortListener);
	}

}
