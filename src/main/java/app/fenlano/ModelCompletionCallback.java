/*
 * Passes a completion to TBSOModel.onTbsoStateResult with the held model, the flag fixed at
 * construction and the reported error. The result is cast to Void, so only null gets through.
 */
package app.fenlano;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;

public final class ModelCompletionCallback implements Callback {
    public final TBSOModel model;
    public final boolean flag;

    public ModelCompletionCallback(TBSOModel model, boolean flag) {
        this.model = model;
        this.flag = flag;
    }

    @Override
    public final void onResult(com.bosch.de.tt.heathub.callback.Error error, Object result) {
        Void unused = (Void) result;
        TBSOModel.onTbsoStateResult(this.model, this.flag, error);
    }
}
