/*
 * Routes the outcome of a request back to its issuer, chosen by an integer type fixed at
 * construction. The request layer calls onSuccess with the raw response string or onError with the
 * error text, and both switch on type to decide how to cast the two Object fields. For block types
 * a success body goes through JSONResponse, TemplateFactory and ObjectFactory before the typed
 * listener gets the block, and any failure on that path becomes onError. Type 0 clears an
 * adapter's gateway and answers a Callback. Type 1 completes an executor's current task under a
 * lock and then starts the next one.
 */
package app.response;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.tt.talneren.Message;
import com.bosch.tt.talneren.MessageListener;
import com.bosch.tt.talneren.QueuableExecutor;
import com.bosch.tt.talneren.retryer.JSONResponse;
import com.bosch.tt.icomdata.block.ApList;
import com.bosch.tt.icomdata.block.ApProp;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.CANHolidayMode;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.ExtraDHW;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.GroupValue;
import com.bosch.tt.icomdata.block.HCMode;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.HistoricalData;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SystemInfo;
import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.BlockListener;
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
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;
import com.bosch.tt.icomdata.requestservice.RequestServiceBlock;

import java.util.logging.Level;

/**
 * This class handles responses to requests. Response can be success or error.
 * The type selects how the response is handled; for type 0 and 1 the fields hold
 * the adapter or executor and its callback or lock instead of a message and a block listener.
 */
public final class BlockResponseHandler implements MessageListener {
    /**
     * Selects the branch in both onSuccess and onError: 0 and 1 are the adapter and executor
     * cases, 2 to 19 name block listener kinds, and every other value, negatives and anything
     * above 19 included, falls to the Recording branch.
     */
    public final int type;
    /**
     * For block types this must be a Message, which is passed back to the listener so it can tell
     * which request answered. For type 0 it must be an IComDataCommunicationAdapter and for type 1
     * a QueuableExecutor. A mismatch only shows up as a ClassCastException when a response
     * arrives.
     */
    public final Object message;
    /**
     * Must implement the listener interface that matches type, for example ApListListener for 8 or
     * SetListener for 11. For type 0 it is a Callback and for type 1 the QueuableExecutor used as
     * the lock. The constructors do not check this.
     */
    public final Object listener;

    /**
     * Untyped form used when message and listener are not a Message and a BlockListener, as for
     * types 0 and 1. Note the argument order type, message, listener.
     */
    public BlockResponseHandler(int type, Object message, Object listener) {
        this.type = type;
        this.message = message;
        this.listener = listener;
    }

    /**
     * Typed form for block requests; the arguments come in the order listener, message, type,
     * unlike the other constructor, so swapping constructors means reordering arguments.
     */
    public BlockResponseHandler(BlockListener blockListener, Message message, int type) {
        this.type = type;
        this.listener = blockListener;
        this.message = message;
    }

    /**
     * Each branch ends in a return, so exactly one branch runs and no fall-through reaches the
     * next case.
     */
    @Override
    public void onSuccess(String rsp) {
        // Each parsing branch catches Exception around both the parse and the listener's
        // onSuccess. So an exception thrown inside the listener's own onSuccess also leads to its
        // onError, after onSuccess has already been entered.
        switch (type) {
            // The disconnected gateway is cleared before the callback runs, so the adapter no
            // longer counts as connected while the callback executes. The callback receives null
            // for both arguments on success.
            case 0: {
                ((IComDataCommunicationAdapter) message).gateway = null;
                ((Callback) listener).onResult(null, null);
                return;
            }
            // The whole notify-then-finish pair runs while holding the lock object in listener.
            // That keeps another thread using the same lock from seeing a task that was notified
            // but not yet finished.
            case 1: {
                synchronized ((QueuableExecutor) listener) {
                    QueuableExecutor executor = (QueuableExecutor) message;
                    // The current task is read again for the finish step rather than reused from
                    // here. Both reads happen under the same lock, so they refer to the same task
                    // unless notifyTaskSuccess itself changes it.
                    QueuableExecutor.notifyTaskSuccess(executor, QueuableExecutor.getCurrentTask(executor), rsp);
                    QueuableExecutor sameExecutor = (QueuableExecutor) message;
                    // The finish must follow the notification. If the order were reversed,
                    // getCurrentTask would no longer return the task that produced rsp.
                    QueuableExecutor.finishTask(sameExecutor, QueuableExecutor.getCurrentTask(sameExecutor));
                }
                // Runs outside the synchronized block, so the next task starts without holding the
                // lock.
                QueuableExecutor.executeNext((QueuableExecutor) message);
                return;
            }
            // Example: with rsp holding a JSON body for an enumeration, the body becomes a
            // RefEnumTemplate, ObjectFactory builds a RefEnum from it, and
            // RefEnumListener.onSuccess receives rsp, the request Message and that RefEnum.
            case 2: {
                try {
                    // A malformed rsp makes JSONResponse or TemplateFactory throw. The catch then
                    // turns the success into onError with the same rsp string rather than letting
                    // the exception escape to the caller.
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    RefEnum refEnum = ObjectFactory.create(apPropTemplate, RefEnum.class);
                    ((RefEnumListener) listener).onSuccess(rsp, (Message) message, refEnum);
                } catch (Exception e) {
                    ((RefEnumListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a RefEnumTemplate, the same template kind as type 2, but
            // ObjectFactory builds a Circuit from it.
            case 3: {
                try {
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    Circuit fc = ObjectFactory.create(apPropTemplate, Circuit.class);
                    ((CircuitListener) listener).onSuccess(rsp, (Message) message, fc);
                } catch (Exception e) {
                    ((CircuitListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a RefEnumTemplate and builds a HeatingCircuit from it.
            case 4: {
                try {
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    HeatingCircuit hc = ObjectFactory.create(apPropTemplate, HeatingCircuit.class);
                    ((HeatingCircuitListener) listener).onSuccess(rsp, (Message) message, hc);
                } catch (Exception e) {
                    ((HeatingCircuitListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a RefEnumTemplate and builds a DHWCircuit from it.
            case 5: {
                try {
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    DHWCircuit dhw = ObjectFactory.create(apPropTemplate, DHWCircuit.class);
                    ((DHWCircuitListener) listener).onSuccess(rsp, (Message) message, dhw);
                } catch (Exception e) {
                    ((DHWCircuitListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Uses its own SwitchProgramTemplate rather than the RefEnum template.
            case 6: {
                try {
                    SwitchProgramTemplate switchProgramTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), SwitchProgramTemplate.class);
                    SwitchProgram switchProgram = ObjectFactory.create(switchProgramTemplate, SwitchProgram.class);
                    ((SwitchProgramListener) listener).onSuccess(rsp, (Message) message, switchProgram);
                } catch (Exception e) {
                    ((SwitchProgramListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a RefEnumTemplate and builds an ExtraDHW from it.
            case 7: {
                try {
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    ExtraDHW extraDHW = ObjectFactory.create(apPropTemplate, ExtraDHW.class);
                    ((ExtraDHWListener) listener).onSuccess(rsp, (Message) message, extraDHW);
                } catch (Exception e) {
                    ((ExtraDHWListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Example: with type 8 the body becomes an ApListTemplate, then an ApList, and
            // ApListListener.onSuccess(rsp, message, apList) is called.
            case 8: {
                try {
                    ApListTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), ApListTemplate.class);
                    ApList apList = ObjectFactory.create(apPropTemplate, ApList.class);
                    ((ApListListener) listener).onSuccess(rsp, (Message) message, apList);
                } catch (Exception e) {
                    ((ApListListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as an ApPropTemplate and builds an ApProp from it.
            case 9: {
                try {
                    ApPropTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), ApPropTemplate.class);
                    ApProp apProp = ObjectFactory.create(apPropTemplate, ApProp.class);
                    ((ApPropListener) listener).onSuccess(rsp, (Message) message, apProp);
                } catch (Exception e) {
                    ((ApPropListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a SystemInfoTemplate and builds a SystemInfo from it.
            case 10: {
                try {
                    SystemInfoTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), SystemInfoTemplate.class);
                    SystemInfo systemInfo = ObjectFactory.create(apPropTemplate, SystemInfo.class);
                    ((SystemInfoListener) listener).onSuccess(rsp, (Message) message, systemInfo);
                } catch (Exception e) {
                    ((SystemInfoListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // The only block branch that parses nothing: any success response, empty or not, is
            // reported as is. onError is reached only if SetListener.onSuccess throws.
            case 11: {
                try {
                    ((SetListener) listener).onSuccess(rsp, (Message) message);
                } catch (Exception e) {
                    ((SetListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as an ArrayDataTemplate and builds an ArrayData from it.
            case 12: {
                try {
                    ArrayDataTemplate arrayDataTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), ArrayDataTemplate.class);
                    ArrayData arrayData = ObjectFactory.create(arrayDataTemplate, ArrayData.class);
                    ((ArrayDataListener) listener).onSuccess(rsp, (Message) message, arrayData);
                } catch (Exception e) {
                    ((ArrayDataListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as an HCModeTemplate and builds an HCMode from it.
            case 13: {
                try {
                    HCModeTemplate hcModeTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), HCModeTemplate.class);
                    HCMode hcMode = ObjectFactory.create(hcModeTemplate, HCMode.class);
                    ((HCModeListener) listener).onSuccess(rsp, (Message) message, hcMode);
                } catch (Exception e) {
                    ((HCModeListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a StringValueTemplate and builds a StringValue from it.
            case 14: {
                try {
                    StringValueTemplate stringValueTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), StringValueTemplate.class);
                    StringValue stringValue = ObjectFactory.create(stringValueTemplate, StringValue.class);
                    ((StringValueListener) listener).onSuccess(rsp, (Message) message, stringValue);
                } catch (Exception e) {
                    ((StringValueListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a FloatValueTemplate and builds a FloatValue from it.
            case 15: {
                try {
                    FloatValueTemplate floatValueTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), FloatValueTemplate.class);
                    FloatValue floatValue = ObjectFactory.create(floatValueTemplate, FloatValue.class);
                    ((FloatValueListener) listener).onSuccess(rsp, (Message) message, floatValue);
                } catch (Exception e) {
                    ((FloatValueListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a GroupValueTemplate and builds a GroupValue from it.
            case 16: {
                try {
                    GroupValueTemplate groupValueTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), GroupValueTemplate.class);
                    GroupValue groupValue = ObjectFactory.create(groupValueTemplate, GroupValue.class);
                    ((GroupValueListener) listener).onSuccess(rsp, (Message) message, groupValue);
                } catch (Exception e) {
                    ((GroupValueListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a HistoricalDataTemplate and builds a HistoricalData from it.
            case 17: {
                try {
                    HistoricalDataTemplate historicalDataTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), HistoricalDataTemplate.class);
                    HistoricalData historicalData = ObjectFactory.create(historicalDataTemplate, HistoricalData.class);
                    ((HistoricalDataListener) listener).onSuccess(rsp, (Message) message, historicalData);
                } catch (Exception e) {
                    ((HistoricalDataListener) listener).onError(rsp, (Message) message);
                    // Only this branch logs a parse failure, and it logs after the listener's
                    // onError has returned, at SEVERE with just the exception message.
                    RequestServiceBlock.logger.log(Level.SEVERE, e.getMessage());
                }
                return;
            }
            // Parses the body as a RefEnumTemplate and builds a CANHolidayMode from it.
            case 18: {
                try {
                    RefEnumTemplate apPropTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RefEnumTemplate.class);
                    CANHolidayMode canHolidayMode = ObjectFactory.create(apPropTemplate, CANHolidayMode.class);
                    ((CANHolidayModeListener) listener).onSuccess(rsp, (Message) message, canHolidayMode);
                } catch (Exception e) {
                    ((CANHolidayModeListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Parses the body as a NotificationsTemplate and builds a Notifications from it.
            case 19: {
                try {
                    NotificationsTemplate notificationsTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), NotificationsTemplate.class);
                    Notifications notifications = ObjectFactory.create(notificationsTemplate, Notifications.class);
                    ((NotificationsListener) listener).onSuccess(rsp, (Message) message, notifications);
                } catch (Exception e) {
                    ((NotificationsListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
            // Catches every type not listed above, so an out-of-range type still produces a
            // listener call. The listener must be a RecordingListener, or the cast fails.
            default: {
                try {
                    RecordingTemplate recordingTemplate = TemplateFactory.create(new JSONResponse((rsp)).getBody(), RecordingTemplate.class);
                    Recording recording = ObjectFactory.create(recordingTemplate, Recording.class);
                    ((RecordingListener) listener).onSuccess(rsp, (Message) message, recording);
                } catch (Exception e) {
                    ((RecordingListener) listener).onError(rsp, (Message) message);
                }
                return;
            }
        }
    }

    /**
     * Mirrors onSuccess branch for branch but does no parsing. Except for types 0 and 1, it passes
     * the error text and the request Message unchanged to the matching listener's onError.
     */
    @Override
    public void onError(String errorResponse) {
        // Cases use return instead of break, so removing one would not fall into the next case's
        // cast.
        switch (type) {
            case 0:
                // The app lets the gateway go even when the disconnect is refused (the demo
                // provider refuses every disconnect), so the adapter no longer counts as
                // connected; handleError then reports the error to the callback.
                ((IComDataCommunicationAdapter) message).gateway = null;
                // handleErrorResponse receives the adapter, the raw error text and the callback,
                // and how the error reaches the callback is decided there.
                IComDataCommunicationAdapter.handleErrorResponse((IComDataCommunicationAdapter) message, errorResponse, (Callback) listener);
                return;
            // Same locking and ordering as the success path, but the current task is reported
            // through notifyTaskError, so a failed task still gets finished and the queue keeps
            // moving.
            case 1:
                // Locks on listener while acting on message, just as in onSuccess, so both paths
                // serialize on the same object.
                synchronized ((QueuableExecutor) listener) {
                    QueuableExecutor executor = (QueuableExecutor) message;
                    QueuableExecutor.notifyTaskError(executor, QueuableExecutor.getCurrentTask(executor), errorResponse);
                    QueuableExecutor sameExecutor = (QueuableExecutor) message;
                    QueuableExecutor.finishTask(sameExecutor, QueuableExecutor.getCurrentTask(sameExecutor));
                }
                // Called after the lock is released, so a failing task never stalls the tasks
                // queued behind it.
                QueuableExecutor.executeNext((QueuableExecutor) message);
                return;
            // Each block case casts listener to the interface for its type and forwards the error
            // string and request Message untouched.
            case 2:
                ((RefEnumListener) listener).onError(errorResponse, (Message) message);
                return;
            case 3:
                ((CircuitListener) listener).onError(errorResponse, (Message) message);
                return;
            case 4:
                ((HeatingCircuitListener) listener).onError(errorResponse, (Message) message);
                return;
            case 5:
                ((DHWCircuitListener) listener).onError(errorResponse, (Message) message);
                return;
            case 6:
                ((SwitchProgramListener) listener).onError(errorResponse, (Message) message);
                return;
            case 7:
                ((ExtraDHWListener) listener).onError(errorResponse, (Message) message);
                return;
            case 8:
                ((ApListListener) listener).onError(errorResponse, (Message) message);
                return;
            case 9:
                ((ApPropListener) listener).onError(errorResponse, (Message) message);
                return;
            case 10:
                ((SystemInfoListener) listener).onError(errorResponse, (Message) message);
                return;
            case 11:
                ((SetListener) listener).onError(errorResponse, (Message) message);
                return;
            case 12:
                ((ArrayDataListener) listener).onError(errorResponse, (Message) message);
                return;
            case 13:
                ((HCModeListener) listener).onError(errorResponse, (Message) message);
                return;
            case 14:
                ((StringValueListener) listener).onError(errorResponse, (Message) message);
                return;
            case 15:
                ((FloatValueListener) listener).onError(errorResponse, (Message) message);
                return;
            case 16:
                ((GroupValueListener) listener).onError(errorResponse, (Message) message);
                return;
            // Type 17 is the only block type that also logs on the error path.
            case 17:
                // Logged at WARNING before the listener is told. In the success path a parse
                // failure is logged at SEVERE and after the listener.
                RequestServiceBlock.logger.log(Level.WARNING, errorResponse);
                ((HistoricalDataListener) listener).onError(errorResponse, (Message) message);
                return;
            case 18:
                ((CANHolidayModeListener) listener).onError(errorResponse, (Message) message);
                return;
            case 19:
                ((NotificationsListener) listener).onError(errorResponse, (Message) message);
                return;
            // Matches the default in onSuccess, so any unknown type is handled as a Recording
            // request on both paths.
            default:
                ((RecordingListener) listener).onError(errorResponse, (Message) message);
                return;
        }
    }
}
