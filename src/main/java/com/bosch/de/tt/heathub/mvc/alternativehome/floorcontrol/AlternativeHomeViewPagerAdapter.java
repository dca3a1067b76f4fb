package com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EmmaStatus;
import com.bosch.de.tt.heathub.mvc.alternativehome.floorcontrol.view.AlternativeHomeFloorPage;
import com.bosch.de.tt.heathub.util.TBSOUtils;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AlternativeHomeViewPagerAdapter for the circuits view page list
 */
public class AlternativeHomeViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the list last given to setData by reference. getCount reads its size.
     */
    public List circuits;
    /**
     * Pages in the order they were instantiated. The status setters reach only these.
     */
    public ArrayList pages;

    /**
     * Constructor
     *
     * @param fm      the fragment manager
     * @param version the version
     */
    public AlternativeHomeViewPagerAdapter(FragmentManager fm, int version) {
        super(fm, version);
        circuits = new ArrayList();
        pages = new ArrayList();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The guard keeps remove from throwing when position lies past the end of pages.
        if (position < pages.size()) {
            pages.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return circuits.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new page is created on each call. Its circuit goes in the arguments under "circuit"
        // and must be Serializable, or the cast throws ClassCastException.
        Fragment page = new AlternativeHomeFloorPage();
        Bundle args = new Bundle();
        args.putSerializable("circuit", (Serializable)circuits.get(position));
        page.setArguments(args);
        return page;
    }

    /**
     * Instantiates the page at the given position and keeps track of it
     *
     * @param container the container
     * @param position  the position within the container
     * @return the instance
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AlternativeHomeFloorPage instance = (AlternativeHomeFloorPage)super.instantiateItem(container, position);
        // Recorded here so status changes reach pages already created.
        pages.add(instance);
        return instance;
    }

    /**
     * Sets the data for the ViewPager.
     *
     * @param data the data to use
     */
    public void setData(List<? extends Circuit> data) {
        circuits.clear();
        circuits = data;
        // Tells the pager that the count and pages changed after the list was swapped.
        notifyDataSetChanged();
    }

    /**
     * Sets the EMMA status on the pages
     *
     * @param status the EMMA status to use
     */
    public void setEmmaStatus(EmmaStatus status) {
        // Pages not yet instantiated get no status from this call.
        for (Object aPage : pages) {
            AlternativeHomeFloorPage page = (AlternativeHomeFloorPage)aPage;
            page.setEmmaStatus(status);
        }
    }

    /**
     * Sets TB status for page blackout mode
     *
     * @param status the TBSO status to use
     */
    public void setTBSOStatus(TBSOUtils.TBSOColorStatus status) {
        for (Object aPage : pages) {
            AlternativeHomeFloorPage page = (AlternativeHomeFloorPage)aPage;
            page.setTbBSOStatus(status);
        }
    }
}
