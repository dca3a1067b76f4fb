/*
 * Drives several multi-request chains of the core resource services through one Callback class.
 * Kind 0 retries a float read over a sequence of paths. Kind 1 gathers holiday start and end dates
 * for every circuit and blocks until all have arrived. Kind 2 fans out temperature level reads for
 * one circuit and hands the collection to a background task. The default branch finishes one of
 * those level reads. Kind 2 creates the kind 3 callbacks for its per-level requests, so one chain
 * spans several instances.
 */
package requests;

import app.evlazo.callbacks.SetPointLevelsTask;
import app.evlazo.callbacks.ConnectResults;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.ApiError;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.TemperatureLevelValue;
import com.bosch.de.tt.heathub.service.RequestService;
import com.bosch.de.tt.heathub.service.talneren.TalneRenRequestService;
import com.bosch.de.tt.heathub.service.talneren.request.setup.RequestSetup;
import com.bosch.de.tt.heathub.service.configuration.model.SwitchPointLevelConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.service.coreresource.CoreResourceManagerService;
import com.bosch.de.tt.heathub.util.Utils;
import com.bosch.tt.icomdata.block.FloatValue;

import app.core.Dispatcher;
import app.talneren.request.DateRangeCallback;
import app.talneren.request.ResponseHandler;
import app.tasks.HolidayConfigCallback;
import app.common.ConfigFlagHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * One callback type serves several core-resource steps. The fields are untyped, and what each
 * holds depends on kind, which the constructor sets. Kind 0 keeps a path iterator and a
 * RequestSetup. Kind 1 keeps ConnectResults and a Dispatcher. Kinds 2 and 3 keep a component, a
 * second value and a handler. Every branch casts the fields back, so a field of the wrong type
 * fails with ClassCastException.
 */
public final class CompositeResultCallback implements Callback {
	/**
	 * Each constructor sets these fields once for onResult's branch to read. label is the string
	 * handed on to every nested request.
	 */
	public final Object service;
	public final String label;
	public final Object state;
	public final Object extra;
	public final Object holder;
	public final int kind;

	/**
	 * marker becomes kind. For the per-level reads it is 3, which falls to the default branch.
	 */
	public CompositeResultCallback(CoreResourceManagerService service, Serializable component, Object p2, String key, Object context, int marker) {
		this.kind = marker;
		this.service = service;
		// For kind 3, state holds the level config, extra the circuit and holder the
		// ResponseHandler. For kind 2, state holds the circuit, extra the list of configs and
		// holder the DualCallback.
		this.state = component;
		this.extra = p2;
		this.label = key;
		this.holder = context;
	}

	/**
	 * Kind 0 keeps the remaining paths in state and the name in extra. Both are passed back to
	 * fetchFloatValues on a retry, together with label.
	 */
	public CompositeResultCallback(TalneRenRequestService service, Iterator iterator, String key, String name, RequestSetup setup) {
		this.kind = 0;
		this.service = service;
		this.state = iterator;
		this.label = key;
		this.extra = name;
		this.holder = setup;
	}

	/**
	 * Kind 1 keeps the caller's callback in extra and the Dispatcher in holder. The Dispatcher's
	 * primary field must hold a Calendar and its secondary field the list of circuit names.
	 */
	public CompositeResultCallback(CoreResourceManagerService service, ConnectResults state, Callback callback, Dispatcher holder, String key) {
		this.kind = 1;
		this.service = service;
		this.state = state;
		this.extra = callback;
		this.holder = holder;
		this.label = key;
	}

	@Override
	public final void onResult(Error optError, Object value) {
		switch (this.kind) {
			case 0: {
				final FloatValue _value = (FloatValue) value;
				final RequestSetup requestSetup = (RequestSetup) this.holder;
				final Iterator _paths = (Iterator) this.state;
				// The error is cast to ApiError, so any other Error subtype throws here.
				ApiError error = (ApiError) optError;

				if (error != null) {
					// Try the next path; report the error only when none is left.
					if (_paths.hasNext()) {
						// The same iterator is passed on, so each retry advances it and no path is
						// read twice. Only the error from the last path reaches the setup's
						// callback.
						TalneRenRequestService.fetchFloatValues((TalneRenRequestService) this.service, _paths, this.label, (String) this.extra);
					} else {
						requestSetup.getCallback().onResult(error, null);
					}

				} else {
					// Success on any path ends the chain, and the setup kept at construction
					// receives the value.
					requestSetup.getCallback().onResult(null, _value);
				}

				return;
			}
			case 1: {
				Void _value = (Void) value;
				final Callback _callback = (Callback) this.extra;
				final ConnectResults connectResults = (ConnectResults) this.state;

				// The error is reported whenever one is set. Otherwise the
				// dates are fetched.
				if (connectResults.error != null) {
					_callback.onResult(connectResults.error, null);
				} else {
					final CoreResourceManagerService resourceManager = (CoreResourceManagerService) this.service;
					final Dispatcher context = (Dispatcher) this.holder;
					final List _circuits = (List) context.secondary;
					final Calendar _entry = (Calendar) context.primary;
					// One cache is shared by all the ConfigFlagHolders of this call, and this same
					// list is what _callback receives.
					final ArrayList cache = new ArrayList<>();
					// The latch gets one count per circuit, and each ConfigFlagHolder receives the
					// latch and the shared cache. With no circuits the count is zero, so an empty
					// cache is reported at once.
					final CountDownLatch latch = new CountDownLatch(_circuits.size());
					final Iterator iterator = _circuits.iterator();

					while (iterator.hasNext()) {
						// Each circuit name is both the ConfigFlagHolder's key and the first
						// argument of its date request.
						String key = (String) iterator.next();
						ConfigFlagHolder flagHolder = new ConfigFlagHolder(_entry, key, cache, latch);
						RequestService requestService = resourceManager.requestService;
						DateRangeCallback callback = new DateRangeCallback(flagHolder, 1);
						// Example: three circuits send three requests and give a latch of 3. The
						// await below returns only when that latch reaches zero.
						requestService.getStartEndDate(key, this.label, callback);
					}

					// Wait for all start and end date requests before reporting.
					try {
						// This blocks the calling thread with no timeout.
						latch.await();
						_callback.onResult(null, cache);
					} catch (InterruptedException e) {
						// An interruption is only logged, and _callback gets no result.
						Log.e("CoreResourceManagerService", "Error occurred while fetching holiday mode start and end date!");
					}
				}

				return;
			}
			case 2: {
				final List names = (List) value;
				// With an error, no level is requested, and the DualCallback gets the error with
				// both results null.
				if (optError == null) {
					CoreResourceManagerService manager = (CoreResourceManagerService) this.service;
					Circuit sourceCircuit = (Circuit) this.state;
					List configs = (List) this.extra;
					DualCallback _callback = (DualCallback) this.holder;
					// Only the configs that Utils.intersect keeps against the returned names are
					// requested. The latch is sized to that list before any request is sent, so
					// replies that arrive at once are still counted.
					List _intersection = Utils.intersect(configs, names, "name");
					ArrayList _values = new ArrayList<>();
					ArrayList _dates = new ArrayList<>();
					// Example: four configs of which two match the returned names give a latch of
					// 2 and exactly two level requests.
					CountDownLatch count = new CountDownLatch(_intersection.size());
					Iterator iterator = _intersection.iterator();

					while (iterator.hasNext()) {
						TypedLevelConfig _config = (TypedLevelConfig) iterator.next();
						// All the handlers share _dates, _values and count, so the replies from
						// every level collect in the same two lists.
						ResponseHandler handler = new ResponseHandler(3, _dates, _values, count);
						RequestService service = manager.requestService;
						// Arguments are placed so the default branch finds them: state is the
						// config, extra is the circuit, holder is the handler, and kind is 3.
						CompositeResultCallback callback = new CompositeResultCallback(manager, _config, sourceCircuit, this.label, handler, 3);
						service.getTemperatureLevelValue(sourceCircuit, _config, this.label, callback);
					}

					// The latch and the shared lists go to SetPointLevelsTask on its own thread,
					// so this call returns without waiting for the level replies. The thread
					// starts only after every request has been sent.
					Thread thread = new Thread(new SetPointLevelsTask(count, _dates, sourceCircuit, names, _callback, _values, _intersection));
					thread.start();
				} else {
					((DualCallback) this.holder).onResult(optError, null, null);
				}

				return;
			}
			// Finishes one level read started by kind 2. A switch-point level is routed through
			// HolidayConfigCallback, which gets this instance; all other outcomes go straight to
			// the handler.
			default: {
				Measurement _value = (Measurement) value;
				final ResponseHandler handler = (ResponseHandler) this.holder;
				if (optError != null) {
					// An error skips the config and is passed to the handler with no data.
					handler.onResult(optError, null);
				} else {
					TypedLevelConfig _config = (TypedLevelConfig) this.state;
					// A switch-point level also needs its activation status, so a further request
					// is sent whose HolidayConfigCallback receives this callback and the
					// measurement. Other levels are wrapped with their config and go straight to
					// the handler.
					if (_config instanceof SwitchPointLevelConfig) {
						SwitchPointLevelConfig switchPointConfig = (SwitchPointLevelConfig) _config;
						RequestService _requestService = ((CoreResourceManagerService) this.service).requestService;
						Circuit circuit = (Circuit) this.extra;
						HolidayConfigCallback _callback = new HolidayConfigCallback(8, switchPointConfig, this, _value);
						_requestService.getActivatedTemperatureLevel(circuit, switchPointConfig, this.label, _callback);
					} else {
						// The measurement is paired with its config, so the result carries the
						// level it belongs to.
						TemperatureLevelValue data = new TemperatureLevelValue(_value, _config);
						handler.onResult(null, data);
					}
				}
			}
		}
	}
}
