/*
 * Puts several unrelated single-method interfaces into one class, and only the insets listener
 * looks at kind, where both branches behave alike. The criteria builder starts seven asynchronous
 * lookups on the core resource manager. Each lookup fills one part of a shared Criteria and counts
 * down a shared latch, and the method reports only after the latch reaches zero. The Realm
 * transaction empties the database, and the display-name maker expects ThermometerModel items.
 */
package app.controller;

import app.billing.AcknowledgeCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.util.AngleHelper;

import android.view.View;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerAdapter;
import com.bosch.de.tt.heathub.mvc.temperaturelevel.ThermometerModel;
import com.bosch.de.tt.heathub.service.CriteriaFillCallback;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.Criteria;
import com.bosch.de.tt.heathub.service.talneren.request.criteria.CriteriaBuilder;

import io.realm.Realm;

import java.util.concurrent.CountDownLatch;

public final class ServiceDispatcher implements ViewPagerAdapter.DisplayNameMakerForItem, OnApplyWindowInsetsListener, AcknowledgeCallback, Realm.Transaction, CriteriaBuilder {
    public final int kind;

    public ServiceDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAcknowledged(boolean acknowledged) {
        // Stored in a static field, so the last acknowledgement from any instance wins.
        AngleHelper.acknowledged = acknowledged;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 1:
                // Only the bottom navigation-bar inset becomes padding, and left, top and right
                // padding are reset to 0.
                Insets paddings = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(0, 0, 0, paddings.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            default:
                Insets paddings0 = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(0, 0, 0, paddings0.bottom);
                return insets;
        }
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the transaction and removes every object of every type in this Realm.
        realm.deleteAll();
    }

    @Override
    public void getCriteria(Callback callback) {
        Criteria criteria = new Criteria();
        // The count must equal the seven callbacks created below, because any callback that never
        // counts down leaves await blocked for good.
        CountDownLatch countDownLatch = new CountDownLatch(7);
        criteria.setTbsoSupported(HeatHubData.hasTbsoSupport(true));
        ServiceFactory.instance.coreResourceManagerService.getSystemBusType(new CriteriaFillCallback(criteria, countDownLatch, 0));
        ServiceFactory.instance.coreResourceManagerService.getSystemType(new CriteriaFillCallback(criteria, countDownLatch, 1));
        ServiceFactory.instance.coreResourceManagerService.getFirmwareVersion(new CriteriaFillCallback(criteria, countDownLatch, 2));
        ServiceFactory.instance.coreResourceManagerService.getIsHMI800LiteConnected(new CriteriaFillCallback(criteria, countDownLatch, 3));
        ServiceFactory.instance.coreResourceManagerService.getHeatingCircuits(new CriteriaFillCallback(criteria, countDownLatch, 4));
        ServiceFactory.instance.coreResourceManagerService.getDHWCircuits(new CriteriaFillCallback(criteria, countDownLatch, 5));
        ServiceFactory.instance.coreResourceManagerService.getSolarCircuits(new CriteriaFillCallback(criteria, countDownLatch, 6));
        try {
            // This blocks the calling thread until all seven lookups have reported.
            countDownLatch.await();
            callback.onResult(null, criteria);
        } catch (InterruptedException exception) {
            // On interruption the caller gets an error built from the exception message and no
            // criteria.
            callback.onResult(new com.bosch.de.tt.heathub.callback.Error(exception.getMessage()), null);
        }
    }

    @Override
    public String getDisplayNameFor(Object item) {
        // Any item that is not a ThermometerModel throws ClassCastException.
        return ((ThermometerModel) item).getTitle();
    }
}
