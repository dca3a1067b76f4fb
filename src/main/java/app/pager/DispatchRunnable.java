/*
 * Runs one of four deferred actions picked by kind, each casting target to a different type: a
 * repeating refresh tick for TalneRenRefresherService, installing a spinner listener on
 * SelectorView, rebuilding an AlternativeHomeController roof model, or invalidating an
 * IndicatorView.
 */
package app.pager;

import com.bosch.de.tt.controls.selector.SelectorView;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModel;
import com.bosch.de.tt.heathub.mvc.alternativehome.roofcontrol.model.AlternativeHomeRoofModelMapper;
import com.bosch.de.tt.heathub.mvc.fragment.IndicatorView;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.refresher.TalneRenRefresherService;
import com.bosch.de.tt.heathub.service.refresher.refreshableitem.RefreshableItem;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * i must match a case in run() whose cast fits target. Any value not matched (29 is the one
     * used) takes the default branch, which casts to IndicatorView.
     */
    public DispatchRunnable(Object target, int i) {
        kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                TalneRenRefresherService service = (TalneRenRefresherService)
                        this.target;
                // Items are refreshed only while the resource manager reports no ongoing requests;
                // otherwise this tick does nothing but reschedule.
                if (ServiceFactory.getInstance().getResourceManagerService()
                        .getNumberOfOngoingRequests() == 0) {
                    if (service.refreshableItems.size() > 0) {
                        // Takes the head of the list, so queued items refresh in insertion order,
                        // one per tick.
                        RefreshableItem item = (RefreshableItem) service.refreshableItems.get(0);
                        service.refreshableItems.remove(0);
                        item.refresh();
                    } else if (service.handler != null) {
                        service.handler.removeCallbacks(service.refreshRunnable);
                    }
                }
                // Reposts itself after 2000 ms whichever branch ran, so the tick keeps repeating.
                service.handler.postDelayed(this, 2000L);
                return;
            }
            case 10:
                ((SelectorView) this.target).spinner.setOnItemSelectedListener(new app.selector.SelectorSpinnerListener(this, 0));
                return;
            case 19: {
                AlternativeHomeController controller = (AlternativeHomeController) this.target;
                // The model is mapped from the controller with a null second argument and set
                // directly on roofView.
                AlternativeHomeRoofModel model = AlternativeHomeRoofModelMapper.alternativeHomeRoofModel(controller, null);
                controller.roofView.setModel(model);
                return;
            }
            default:
                ((IndicatorView) this.target).invalidate();
                return;
        }
    }
}
