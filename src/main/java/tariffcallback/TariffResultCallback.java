/*
 * Adapts an app-side ResultCallback answer to the heathub Callback through
 * GTariffService.dispatchResult. Errors, and any kind above 1, pass straight through. For kinds 0
 * and 1 the result is cast to RecordingConfig, and each RecordingPoint is mapped in order, giving
 * one list entry per point.
 */
package tariffcallback;

import app.callback.ResultCallback;
import app.error.ApiErrorWrapper;
import app.model.RecordingConfig;
import app.model.RecordingPoint;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.history.HistoryRecord;
import com.bosch.de.tt.heathub.service.tariff.GTariffService;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer of the tariff service, handed on as an app error and result. Kinds 2 to 5 are the
 * wizard's lists, handed on as they are. Kind 0 turns the recording into price records (sum and
 * count per slot), kind 1 into the optimised hours (one value per slot).
 */
public final class TariffResultCallback implements ResultCallback {
    public final GTariffService service;
    public final Callback callback;
    public final int kind;

    public TariffResultCallback(GTariffService service, Callback callback, int kind) {
        this.service = service;
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * The service field stays null here, and onResult never reads it.
     */
    public TariffResultCallback(int kind, Callback callback) {
        this(null, callback, kind);
    }

    @Override
    public void onResult(ApiErrorWrapper error, Object result) {
        if (error != null || kind > 1) {
            GTariffService.dispatchResult(error, result, callback);
            return;
        }
        List<Object> values = new ArrayList<>();
        for (Object item : ((RecordingConfig) result).getRecording()) {
            RecordingPoint point = (RecordingPoint) item;
            // A missing value counts as 0. For example, a point with c 2 and y 0.6 becomes
            // HistoryRecord(2, 0.6) for kind 0, or 0.6 for kind 1; a point without y gives 0.
            float y = point.getYValue() != null ? point.getYValue() : 0f;
            float c = point.getCValue() != null ? point.getCValue() : 0f;
            // Kind 1 adds y boxed as a Float.
            values.add(kind == 0 ? new HistoryRecord(c, y) : (Object) y);
        }
        GTariffService.dispatchResult(null, values, callback);
    }
}
