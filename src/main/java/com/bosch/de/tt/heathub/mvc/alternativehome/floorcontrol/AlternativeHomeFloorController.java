package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.floor.FloorNavigationListener;


import java.util.List;

/**
 * Home controller containing and controlling the floor view.
 */
public class AlternativeHomeFloorController extends Fragment {

    public ViewPager viewPager;
    public AlternativeHomeViewPagerAdapter pagerAdapter;
    /**
     * Mirrors the last setPagingEnabled value. It stays false until data is set.
     */
    public boolean pagingEnabled = false;
    public CirclePageIndicator pageIndicator;
    public ImageView leftArrow;
    public ImageView rightArrow;
    /**
     * Number of circuits from the last setViewPagerData call, or 0 before any call.
     */
    public int circuitCount = 0;

    /**
     * Enable/Disable paging image buttons
     *
     * @param enabled {@code true} to enable the arrow images and show the page indicator, {@code false} to disable them and hide the indicator
     */
    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
        leftArrow.setEnabled(enabled);
        rightArrow.setEnabled(pagingEnabled);
        if (pagingEnabled) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not
            // shift.
            pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.floor_view, container, false);

        viewPager = (ViewPager)viewInflate.findViewById(R.id.viewPager);
        pageIndicator = (CirclePageIndicator)viewInflate.findViewById(R.id.viewPagerIndicator);
        leftArrow = (ImageView)viewInflate.findViewById(R.id.leftPageArrow);
        rightArrow = (ImageView)viewInflate.findViewById(R.id.rightPageArrow);

        // setViewPagerData relies on the pager, indicator, arrows and this adapter, so it must
        // only be called after onCreateView.
        pagerAdapter = new AlternativeHomeViewPagerAdapter(getChildFragmentManager(), 1);

        // The right arrow passes 0 and the left arrow passes 1 to the same listener type.
        rightArrow.setOnClickListener(new FloorNavigationListener(this, 0));
        leftArrow.setOnClickListener(new FloorNavigationListener(this, 1));
        return viewInflate;
    }

    /**
     * Sets the EMMA status on the pages
     *
     * @param status the EMMA status to use
     */
    public void setEmmaStatus(EmmaStatus status) {
        pagerAdapter.setEmmaStatus(status);
    }

    /**
     * Sets TB status for page blackout mode
     *
     * @param status the TBSO status to use
     */
    public void setTBSOStatus(TBSOUtils.TBSOColorStatus status) {
        pagerAdapter.setTBSOStatus(status);
    }

    /**
     * Initializes the view pager with an adapter and fill it with the circuits.
     *
     * @param data list of circuits to display
     */
    public void setViewPagerData(List<? extends Circuit> data) {
        // Keeps up to 4 pages alive on each side, so up to 9 circuits stay instantiated and
        // reachable by status updates.
        viewPager.setOffscreenPageLimit(4);
        circuitCount = data.size();
        // Data goes in before setAdapter so the pager reads the right count when attached.
        pagerAdapter.setData(data);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        // One circuit or none disables the arrows and hides the indicator.
        if (data.size() > 1) {
            setPagingEnabled(true);
        } else {
            setPagingEnabled(false);
        }
    }
}
