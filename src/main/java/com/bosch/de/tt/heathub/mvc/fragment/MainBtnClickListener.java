/*
 * Turns a click into a main-button selection: the stored type id is resolved through the fragment,
 * and the result is passed to that fragment's listener.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.View;

public final class MainBtnClickListener implements View.OnClickListener {
    public final MainBtnFragment fragment;
    public final int typeId;

    public MainBtnClickListener(MainBtnFragment fragment, int typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
    }

    @Override
    public final void onClick(View view) {
        MainBtnFragment mainBtnFragment = fragment;
        mainBtnFragment.listener.onMainBtnSelected(mainBtnFragment.getMainBtnTypeById(typeId));
    }
}
