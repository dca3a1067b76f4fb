/*
 * Activity builder whose online source is a TosHttpValueProvider for the activity. The parent
 * constructor first creates an ActivityConsentHttpValueProvider, which is replaced right away.
 * build still returns a TTActivityProvider with activity consent keys.
 */
package com.bosch.tt.privacypolicy.core;

import android.content.Context;

import com.bosch.tt.privacypolicy.valueprovider.TosHttpValueProvider;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

public class TTTosProviderBuilder extends TTActivityProviderBuilder {

    public TTTosProviderBuilder(Context context, String activityId, ValueProvider offlineValueProvider) {
        super(context, activityId, offlineValueProvider);
        super.onlineProvider(new TosHttpValueProvider(activityId));
    }
}
