/*
 * Draws the info area for InfoController. refresh turns the model's entries into plain ListItems
 * for the root list view. refreshScreen pushes data into the open appliance or service message
 * fragment, found by the tag showScreen gave it. UI changes are posted with runOnUiThread, so
 * these methods can be called from any thread. The context must be the hosting FragmentActivity,
 * because it is cast to both Activity and FragmentActivity.
 */
package com.bosch.de.tt.heathub.mvc.info;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Context;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;
import com.bosch.de.tt.heathub.mvc.EvlaZoModel;
import com.bosch.de.tt.heathub.mvc.EvlaZoView;
import com.bosch.de.tt.heathub.mvc.fragment.InfoFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ServiceMessageFragment;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.listutil.ListItem;


import ui.ListUpdateRunnable;

import v3.FragmentUpdateRunnable;

import java.util.ArrayList;
import java.util.List;

public class InfoView extends EvlaZoView {
    public final Context context;
    public InfoModel model;

    public InfoView(final Context context) {
        this.context = context;
    }

    @Override
    public void refresh(final EvlaZoModel evlaZoModel, final boolean silent) {
        model = (InfoModel) evlaZoModel;
        final List<InfoScreenItemType> dataList = model.getInfoList();
        final ArrayList<ListItem> infoList = new ArrayList<>();
        // Only the ListItem of each entry is passed on, in the same order as the model list.
        for (final InfoScreenItemType infoScreenItemType : dataList) {
            infoList.add(infoScreenItemType.getItem());
        }
        ((Activity) context).runOnUiThread(new ListUpdateRunnable(5, this, infoList, ((FragmentActivity) context).findViewById(R.id.info_screen_list_view),
            false
        ));
    }

    /**
     * Synchronized on this view; the loading state itself is applied later on the UI thread.
     */
    public synchronized void refreshLoadingState(final boolean loading) {
        ((Activity) context).runOnUiThread(new UiUpdateRunnable(this, loading, 0));
    }

    public void refreshScreen(final InfoScreenType screenType) {
        final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        switch (screenType) {
            case APPLIANCE_INFO:
                // Null when that screen is not open under this tag; then only the loading state is
                // cleared.
                InfoFragment myFragment = (InfoFragment) fragmentManager.findFragmentByTag(InfoScreenType.APPLIANCE_INFO.toString());
                if (myFragment != null) {
                    ((Activity) context).runOnUiThread(new FragmentUpdateRunnable(this,
                        myFragment, 20, false
                    ));
                }
                refreshLoadingState(false);
                break;
            case SERVICE_MESSAGES:
                ServiceMessageFragment serviceMessageFragment = (ServiceMessageFragment) fragmentManager.findFragmentByTag(InfoScreenType.SERVICE_MESSAGES.toString());
                // Read from the current gateway at refresh time and handed to the fragment as it
                // is.
                final List<ServiceMessage> msgList = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getServiceMessages();
                if (serviceMessageFragment != null) {
                    ((Activity) context).runOnUiThread(new FragmentUpdateRunnable(
                        19,
                        serviceMessageFragment, msgList));
                }
                refreshLoadingState(false);
                break;
            // Other screens get no data push, but the loading indicator is still cleared below.
            default:
                break;
        }
        refreshLoadingState(false);
    }
}
