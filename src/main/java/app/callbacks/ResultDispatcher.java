/*
 * Routes the outcome of an asynchronous Callback to one of thirteen handlers chosen by kind, each
 * casting target to the class that handler expects. Several handlers turn raw device data into
 * domain values, such as switch programs, reference key sets, array values and holiday modes, and
 * pass them on with the error. Others store an error and release a latch, update a controller on
 * its UI thread, or start a follow-up request. Kinds 1 and 0 chain: kind 1 may start a token
 * migration whose callback is a kind-0 dispatcher wrapping it, so both reach the same
 * GAlarmRegisterCallback.
 */
package app.callbacks;

import app.core.Dispatcher;

import app.core2.CounterHolder;

import app.talneren.request.HolidayModeRequestCallback;
import app.talneren.request.SettingCallback;
import app.talneren.request.SwitchProgramCallback;

import app.ui.ErrorRunnable;
import app.evlazo.callbacks.ActiveHolidayCallback;
import app.evlazo.callbacks.BooleanCallback;
import app.evlazo.callbacks.EmsHolidayCallback;
import program.ProgramTimeCallback;
import app.push.PushTokenInfo;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.CanSwitchProgram;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSSwitchProgram;
import com.bosch.de.tt.heathub.domain.model.Setpoint;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.domain.model.SetpointValue;
import com.bosch.de.tt.heathub.domain.model.SwitchPoint;
import com.bosch.de.tt.heathub.domain.model.SwitchProgramType;
import com.bosch.de.tt.heathub.domain.model.WeekDay;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.mvc.program.ProgramController;
import com.bosch.de.tt.heathub.mvc.settings.SettingsController;
import com.bosch.de.tt.heathub.mvc.settings.holidaymode.EMSHolidayModeController;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.util.AsyncAwait;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ResultDispatcher implements Callback {
    // Selects which result handler runs in onResult
    public final int kind;
    // Object the result is delivered to
    public final Object target;

    /**
     * kind must match the class of target, because onResult casts without checking; a mismatch
     * only fails, with ClassCastException, once a result arrives.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Error error, Object result) {
        // Any kind outside 0 to 11 falls to the default handler, which treats target as an
        // EMSHolidayModeController.
        switch (kind) {
            case 0:
                // The error is only logged here and is still forwarded below, so the caller gets
                // null on success and the error otherwise.
                if (error != null) {
                    Log.e("GAlarmService", "Error in firebase token update!");
                }
                // target is the kind-1 dispatcher that created this one, and its target is the
                // Dispatcher holding the registration callback, so this reaches the same
                // GAlarmRegisterCallback as the status check.
                final GAlarmRegisterCallback callback = (GAlarmRegisterCallback) ((Dispatcher) ((ResultDispatcher) target).target).secondary;
                callback.callback.onResult(error, null);
            return;
            case 1:
                // A null result counts as not registered.
                final boolean bool = result != null && (Boolean)result;
                Dispatcher dispatcher = (Dispatcher) target;
                GAlarmRegisterCallback callback2 = (GAlarmRegisterCallback) dispatcher.secondary;
                // Already registered, so the flow finishes without error.
                if (bool) {
                    callback2.callback.onResult(null, null);
                } else if (error == null) {
                    PushTokenInfo tokenInfo = (PushTokenInfo) dispatcher.primary;
                    String token = tokenInfo.token;
                    Context context = tokenInfo.context;
                    final String key = PushTokenInfo.storageKey(token);
                    // Mode 0 is Context.MODE_PRIVATE; an entry stored under this token's key means
                    // a migration runs before the flow finishes.
                    boolean stored = context.getSharedPreferences("push_storage", 0).contains(key);
                    if (stored) {
                        // Completion moves to the kind-0 handler, which forwards the migration's
                        // error.
                        callback2.service.migrateToken(new ResultDispatcher(this, 0), callback2.gateway);
                    } else {
                        callback2.callback.onResult(null, null);
                    }
                } else {
                    // A failed status check ends the flow with that error and skips the storage
                    // lookup.
                    Log.e("GAlarmService", "Error in firebase token registration status checking!");
                    callback2.callback.onResult(error, null);
                }
            return;
            case 2:
                final SwitchProgram program = (SwitchProgram) result;
                SwitchProgramCallback callback3 = (SwitchProgramCallback) target;
                Objects.toString(callback3.circuit);
                TalneRenRequestService service = callback3.service;
                Callback callback4 = callback3.callback;
                final String name = callback3.text;
                final List levels = callback3.items;
                // An error takes precedence over any result, and the conversion runs only when
                // program is non-null.
                if (error != null) {
                    callback4.onResult(error, null);
                } else if (program != null) {
                    // The gateway's bus type picks the domain subclass: CAN gets CanSwitchProgram,
                    // and any other bus gets EMSSwitchProgram.
                    final boolean can = service.getCurrentGateway().getBusType() == BusType.BUS_TYPE_CAN;
                    final com.bosch.de.tt.heathub.domain.model.SwitchProgram domain;
                    if (can) {
                        domain = new CanSwitchProgram(name);
                    } else {
                        domain = new EMSSwitchProgram(name);
                    }
                    domain.setMaxNrOfSwitchPointsPerWeek(program.getMaxNbOfSwitchPointsPerWeek());
                    domain.setMaxNrOfSwitchPointsPerDay(program.getMaxNbOfSwitchPointsPerDay());
                    domain.setSwitchPointTimeRaster(program.getSwitchPointTimeRaster());
                    domain.setWriteable(program.isWriteable());
                    // levels is also the lookup list for named setpoints below, so each item must
                    // be a SetpointLevel or the cast fails.
                    domain.setSupportedSetpointLevels(levels);
                    if (program.getOriginalSwitchPoints() != null) {
                        final List result2 = new ArrayList(program.getOriginalSwitchPoints().size());
                        for (final com.bosch.tt.icomdata.block.SwitchPoint temp : program.getOriginalSwitchPoints()) {
                            SwitchPoint point = new SwitchPoint();
                            final String setpointName = temp.getSetpoint();
                            // A non-numeric setpoint names one of the supported temperature levels
                            Setpoint setpoint = null;
                            // Example: a setpoint "20.5" becomes a SetpointValue of 20.5, while a
                            // name is compared with each level's config name and the first equal
                            // one is taken.
                            if (!NumberUtils.isNumeric(setpointName)) {
                                for (final Object item : levels) {
                                    final SetpointLevel level = (SetpointLevel) item;
                                    if (level.getTypedLevelConfig().getName().equals(setpointName)) {
                                        setpoint = level;
                                        break;
                                    }
                                }
                            } else {
                                setpoint = new SetpointValue(Float.valueOf(setpointName));
                            }
                            if (setpoint != null) {
                                point.setSetpoint(setpoint);
                                point.setTime(temp.getTime());
                                WeekDay day = null;
                                // Any dayOfWeek other than MO to SU leaves day null on the point.
                                switch (temp.getDayOfWeek()) {
                                    case MO:
                                        day = WeekDay.MONDAY;
                                    break;
                                    case TU:
                                        day = WeekDay.TUESDAY;
                                    break;
                                    case WE:
                                        day = WeekDay.WEDNESDAY;
                                    break;
                                    case TH:
                                        day = WeekDay.THURSDAY;
                                    break;
                                    case FR:
                                        day = WeekDay.FRIDAY;
                                    break;
                                    case SA:
                                        day = WeekDay.SATURDAY;
                                    break;
                                    case SU:
                                        day = WeekDay.SUNDAY;
                                    break;
                                }
                                point.setDay(day);
                                result2.add(point);
                            } else {
                                // One unmatched name aborts the whole conversion: the points built
                                // so far are dropped and no program is delivered.
                                callback4.onResult(new Error("No corresponding temperature level object found for the received key"), null);
                                return;
                            }
                        }
                        domain.saveSwitchPoints(result2);
                    } else {
                        // A program without original switch points still gets an empty list saved,
                        // so it is delivered with no points rather than failing.
                        final List list = new ArrayList<SwitchPoint>();
                        domain.saveSwitchPoints(list);
                    }
                    callback4.onResult(null, domain);
                } else {
                    final String s = "The received program is null!";
                    // Having no error and no program is reported as a communication error.
                    callback4.onResult(new Error(s, ErrorType.COMMUNICATION_ERROR), null);
                }
            return;
            case 3:
                final RefEnum refs = (RefEnum)result;
                final Set set = new HashSet<String>();
                Set set2 = set;
                // Without a result the caller gets an empty set, otherwise the key set of the
                // references map; the error is passed in both cases.
                if (refs != null) {
                    set2 = refs.getReferences().keySet();
                }
                final SettingCallback callback5 = (SettingCallback) target;
                callback5.callback.onResult(error, set2);
            return;
            case 4:
                final ArrayData data = (ArrayData)result;
                final List result3 = new ArrayList<>();
                final HolidayModeRequestCallback callback6 = (HolidayModeRequestCallback) target;
                List list3 = result3;
                // Same pattern as kind 3: an empty list when no data arrived, otherwise the
                // block's values.
                if (data != null) {
                    list3 = data.getValues();
                }
                callback6.callback.onResult(error, list3);
            return;
            case 5:
                final EMSHolidayModeDHWMode mode = (EMSHolidayModeDHWMode)result;
                EmsHolidayCallback callback8 = (EmsHolidayCallback) target;
                if (error == null) {
                    // An UNDEFINED mode without an error becomes a communication error, but the
                    // mode is still passed along.
                    if (mode == EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                        error = new Error("Unsupported DHW mode detected", ErrorType.COMMUNICATION_ERROR);
                    }
                    callback8.onResult(error, mode);
                } else {
                    // On error the mode is forced to UNDEFINED, whatever the result held.
                    callback8.onResult(error, EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED);
                }
            return;
            case 6:
                // The error is stored in the CounterHolder before the AsyncAwait count is
                // decremented, so it is already set when the count is released; the result is
                // ignored.
                final app.talneren.request.StepCallback callback9 = (app.talneren.request.StepCallback) target;
                ((CounterHolder) callback9.value).error = error;
                ((AsyncAwait) callback9.target).countDown();
            return;
            case 7:
                final EMSHolidayModeConfiguration holidayModeConfig = (EMSHolidayModeConfiguration)result;
                ActiveHolidayCallback callback10 = (ActiveHolidayCallback) target;
                // Configuration and error go through unchanged, including a null configuration.
                callback10.callback.onResult(error, holidayModeConfig);
            return;
            case 8:
                final Date date = (Date)result;
                AlternativeHomeFloorPage page = (AlternativeHomeFloorPage) target;
                // The received date goes into a StepCallback built with kind 13 and this
                // dispatcher, which becomes the callback of the active holiday configuration
                // request for the page's circuit.
                final StepCallback callback11 = new StepCallback(13, (Object)this, date);
                page.resourceManager.getActiveHolidayModeConfiguration(page.circuit, page.getControllerKey(), callback11);
            return;
            case 9:
                com.bosch.de.tt.heathub.domain.model.SwitchProgram program2 = (com.bosch.de.tt.heathub.domain.model.SwitchProgram)result;
                boolean loaded = false;
                // loaded stays false on error; without an error the program counts as loaded
                // unless its type is UNKNOWN, and the answer always goes out with a null error.
                if (error == null) {
                    loaded = program2.getType() != SwitchProgramType.UNKNOWN;
                }
                final StepCallback callback12 = (StepCallback) target;
                ((BooleanCallback) callback12.target).onResult(null, loaded);
            return;
            case 10:
                final Date date2 = (Date)result;
                ProgramController controller6 = (ProgramController) target;
                // On success the offset is taken between the received date and the current time;
                // on error both dates are the current time, which gives an offset near zero.
                if (error == null) {
                    int defaultIndex = ProgramController.defaultIndex;
                    controller6.timeOffset = TimeUtils.getTimeOffsetInSeconds(date2, new Date());
                } else {
                    Date date4 = new Date();
                    int defaultIndex2 = ProgramController.defaultIndex;
                    controller6.timeOffset = TimeUtils.getTimeOffsetInSeconds(date4, new Date());
                }
                // Both branches continue on the UI thread with a kind-5 ProgramTimeCallback.
                controller6.runOnUiThread(new ProgramTimeCallback(this, 5));
            return;
            case 11:
                final Boolean bool2 = (Boolean)result;
                SettingsController controller7 = (SettingsController) target;
                // On success the reported state is sent to statistics and shown on the switch; on
                // error the failure message is sent and the switch is shown off.
                if (error == null) {
                    controller7.userStatisticService4.sendPushNotificationState(bool2);
                    controller7.setPushNotificationSwitch(bool2, true);
                } else {
                    String message = error.getMessage();
                    controller7.userStatisticService4.sendFailGettingPushNotificationState(message);
                    controller7.setPushNotificationSwitch(false, true);
                }
            return;
            default:
                final EMSHolidayModeController controller8 = (EMSHolidayModeController) target;
                // The result is ignored, and the error is handed to an ErrorRunnable posted to the
                // controller's activity UI thread.
                controller8.activity.runOnUiThread(new ErrorRunnable(controller8, error));
            return;
        }
    }
}
