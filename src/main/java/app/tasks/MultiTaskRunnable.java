/*
 * Packs a selector and four untyped arguments into one Runnable, so that unrelated jobs can be
 * passed around as a single type. run() switches on kind, casts the four arguments to the types
 * that branch expects, and does one job. Kinds 1 to 4 send a remote request through the adapter's
 * request service, with a Dispatcher wrapping the callback. Kinds 6 and 7 save a service message
 * in a Realm transaction, kind 8 deletes matching Realm objects, and kind 9 pushes models into the
 * home page view. Every other kind runs a consent check. The caller must give each kind arguments
 * of the right types in the right order, because nothing is checked before the casts.
 */
package app.tasks;

import android.content.Intent;
import android.util.Log;

import app.core.Dispatcher;
import app.talneren.request.ResultMapperCallback;
import app.persistence.LoginCallbackTransaction;
import app.persistence.RealmObjectTransaction;
import requests.TypedResultCallback;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.OperatingCondition;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.exception.PersistenceException;
import com.bosch.de.tt.heathub.mvc.home.HomePageController;
import com.bosch.de.tt.heathub.mvc.home.model.HomePageMiddleViewModel;
import com.bosch.de.tt.heathub.mvc.settings.TBSOConsentController;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.service.talneren.adapter.IComDataCommunicationAdapter;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmGateway;
import com.bosch.de.tt.heathub.service.data.realm.models.RealmServiceMessage;
import com.bosch.de.tt.heathub.service.data.realm.repositories.RealmServiceMessageRepository;
import com.bosch.de.tt.heathub.service.data.realm.utils.RealmUtils;
import com.bosch.tt.talneren.path.PathURI;
import com.bosch.tt.privacypolicy.core.MetaActivityDocument;
import com.bosch.tt.privacypolicy.core.TTActivityProvider;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.LinkedList;

import dial.DefaultDialSliderModel;

/**
 * Runs one of several tasks, selected by {@code kind}, with up to four arguments.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Chooses the branch in run(). Only 1 to 4 and 6 to 9 have their own cases, so 5, 0, negative
     * values and anything else all reach the default consent branch.
     */
    public final int kind;
    /**
     * The meaning and type of each argument depend on kind. A mismatch throws ClassCastException
     * at the cast in run(), and a null argument is only checked in the default branch, for the
     * document.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The selector comes last, after the four arguments. Nothing is validated here, so a wrong
     * kind or argument shows up only when run() executes.
     */
    public MultiTaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                IComDataCommunicationAdapter iComDataCommunicationAdapter = (IComDataCommunicationAdapter) arg1;
                PathURI pathURI = (PathURI) arg2;
                ResultMapperCallback resultMapperCallback = (ResultMapperCallback) arg3;
                String corsHeader = (String) arg4;
                {

                    // The integer passed to Dispatcher differs for each request branch (14 here,
                    // 12, 13 and 15 in the next three). The adapter and callback travel with it,
                    // so the reply can be routed back through them.
                    iComDataCommunicationAdapter.requestService.requestNotifications(pathURI,
                            new Dispatcher(iComDataCommunicationAdapter, resultMapperCallback, 14, false),
                            corsHeader);
                    return;

                }
            }
            case 2: {
                IComDataCommunicationAdapter iComDataCommunicationAdapter = (IComDataCommunicationAdapter) arg1;
                PathURI pathURI = (PathURI) arg2;
                TypedResultCallback responseCallback = (TypedResultCallback) arg3;
                String corsHeader = (String) arg4;
                {

                    iComDataCommunicationAdapter.requestService.requestStringValue(pathURI,
                            new Dispatcher(iComDataCommunicationAdapter, responseCallback, 12, false),
                            corsHeader);
                    return;
                }
            }
            case 3: {
                IComDataCommunicationAdapter iComDataCommunicationAdapter = (IComDataCommunicationAdapter) arg1;
                PathURI pathURI = (PathURI) arg2;
                TypedResultCallback responseCallback = (TypedResultCallback) arg3;
                String corsHeader = (String) arg4;
                {

                    iComDataCommunicationAdapter.requestService.requestSystemInfo(pathURI,
                            new Dispatcher(iComDataCommunicationAdapter, responseCallback, 13, false),
                            corsHeader);
                    return;
                }
            }
            case 4: {
                IComDataCommunicationAdapter iComDataCommunicationAdapter = (IComDataCommunicationAdapter) arg1;
                PathURI pathURI = (PathURI) arg2;
                TypedResultCallback responseCallback = (TypedResultCallback) arg3;
                String corsHeader = (String) arg4;
                {

                    iComDataCommunicationAdapter.requestService.requestArrayData(pathURI,
                            new Dispatcher(iComDataCommunicationAdapter, responseCallback, 15, false),
                            corsHeader);
                    return;
                }
            }
            case 6: {
                RealmServiceMessageRepository realmServiceMessageRepository = (RealmServiceMessageRepository) arg1;
                RealmServiceMessage realmServiceMessage = (RealmServiceMessage) arg2;
                RealmGateway realmGateway = (RealmGateway) arg3;
                Gateway gateway = (Gateway) arg4;
                {
                    // Try-with-resources closes the default Realm instance even when the
                    // transaction throws, and it does so before the catch block runs.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        realm.executeTransaction(
                                new LoginCallbackTransaction(
                                        realmServiceMessageRepository,
                                        realmServiceMessage,
                                        realmGateway,
                                        gateway));
                    } catch (RuntimeException exception) {
                        // Any runtime failure inside the transaction is logged and then rethrown
                        // as PersistenceException with the original as its cause, so callers get
                        // one checked-style type instead of raw Realm errors.
                        final String errorMessage = "An error occurred during the service message save";
                        Log.e("RealmServiceMessageRepository", errorMessage);
                        throw new PersistenceException(errorMessage, exception);
                    }

                    return;
                }
            }
            case 7: {
                RealmServiceMessageRepository realmServiceMessageRepository = (RealmServiceMessageRepository) arg1;
                RealmServiceMessage realmServiceMessage = (RealmServiceMessage) arg2;
                RealmGateway realmGateway = (RealmGateway) arg3;
                ServiceMessage serviceMessage = (ServiceMessage) arg4;
                {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // This matches case 6 except that the transaction gets a ServiceMessage in
                        // place of a Gateway and is built as a MultiTaskAction.
                        realm.executeTransaction(
                                new MultiTaskAction(
                                        realmServiceMessageRepository,
                                        realmServiceMessage,
                                        realmGateway,
                                        serviceMessage));
                    } catch (RuntimeException exception) {
                        final String errorMessage = "An error occurred during the service message save";
                        Log.e("RealmServiceMessageRepository", errorMessage);
                        throw new PersistenceException(errorMessage, exception);
                    }

                    return;
                }
            }
            case 8: {
                // The caller's list is consumed: each pass removes its head, so the list is empty
                // once the loop ends normally. If it stops early on an exception, the unprocessed
                // names stay in it.
                LinkedList<String> firmwares = (LinkedList) arg1;
                Class<? extends RealmObject> clazz = (Class<? extends RealmObject>) arg2;
                String value = (String) arg3;
                LinkedList objectCollector = (LinkedList) arg4;
                {

                    try (Realm realm = Realm.getDefaultInstance()) {
                        while (!firmwares.isEmpty()) {
                            final String firmware = firmwares.getFirst();
                            // Only the first object whose field named by value equals the current
                            // name is handled, so a second match for the same name is left alone
                            // unless the name appears twice in the list.
                            final RealmObject firmwareObject = realm.where(clazz).equalTo(value, firmware).findFirst();
                            if (firmwareObject != null && firmwareObject.isValid()) {
                                // The object and the objects related to it are added to the
                                // collector before the transaction runs, so the collector holds
                                // them even if they become invalid afterwards.
                                objectCollector.add(firmwareObject);
                                RealmUtils.collectRelatedObjects(firmwareObject, objectCollector);
                                // remove(Object) drops the first equal element, which is the head
                                // just read with getFirst(). This removal is what lets the while
                                // loop make progress.
                                firmwares.remove(firmware);
                                realm.executeTransaction(new RealmObjectTransaction(firmwareObject, 1));
                            } else {
                                // Names with no valid match are still removed, otherwise the loop
                                // would query the same head forever.
                                firmwares.remove(firmware);
                            }
                        }
                    } catch (RuntimeException exception) {
                        final String errorMessage = "An error occurred during deleting";
                        Log.e("RealmUtils", errorMessage);
                        throw new PersistenceException(errorMessage, exception);
                    }

                    return;
                }
            }
            case 9: {
                HomePageController homePageController = (HomePageController) arg1;
                DefaultDialSliderModel defaultDialSliderModel = (DefaultDialSliderModel) arg2;
                HomePageMiddleViewModel homePageMiddleViewModel = (HomePageMiddleViewModel) arg3;
                OperatingCondition operatingCondition = (OperatingCondition) arg4;
                {

                    // Clears the available operation modes first, then sets the dial model, the
                    // middle view's model and the operating condition in that order, all on the
                    // same main view.
                    homePageController.mainView.setAvailableOperationModes(null);
                    homePageController.mainView.setCircularRangeModel(defaultDialSliderModel);
                    homePageController.mainView.getMiddleView().setModel(homePageMiddleViewModel);
                    homePageController.mainView.setOperatingCondition(operatingCondition);
                    return;
                }
            }
            default: {
                TBSOController controller = (TBSOController) this.arg1;
                MetaActivityDocument document = (MetaActivityDocument) this.arg2;
                TTActivityProvider provider = (TTActivityProvider) this.arg3;
                Callback callback = (Callback) this.arg4;
                // A null document counts as needing no consent, and the null check short-circuits
                // before provider is used. Otherwise the revision is turned into a String and
                // looked up as already accepted.
                if (document == null || provider.isAccepted(String.valueOf(document.getRevision()))) {
                    // Reports FALSE when no consent screen is shown.
                    callback.onResult(null, Boolean.FALSE);
                } else {
                    // Uses the controller as the Context for the Intent and starts the consent
                    // screen with request code 1524. The callback below fires right away with
                    // TRUE, before the user has made any choice on that screen.
                    controller.startActivityForResult(new Intent(controller, TBSOConsentController.class), 1524);
                    callback.onResult(null, Boolean.TRUE);
                }
            }
        }
    }
}
