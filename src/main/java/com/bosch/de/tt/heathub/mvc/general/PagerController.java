package com.bosch.de.tt.heathub.mvc.general;

import androidx.fragment.app.FragmentPagerAdapter;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import java.util.List;

/**
 * Pager controller to display different views as fragments.
 *
 * @param <T> The type of controller to display
 */
public class PagerController<T extends PagerController.PageController> extends FragmentPagerAdapter {

    /**
     * Abstract page controller.
     */
    public abstract static class PageController extends Fragment {

        /**
         * Returns the controller title.
         *
         * @param context The Context for resolving resources
         *
         * @return The title
         */
        public abstract String getTitle(Context context);
    }

    /**
     * Kept so that page titles can be resolved later in getPageTitle.
     */
    public final Context context;

    /**
     * Stays null until setControllers is called. getCount, getItem and getPageTitle all
     * dereference it, so it must be set before the pager uses this object.
     */
    public List<T> controllers;

    /**
     * Pager controller constructor.
     *
     * @param context         the context used for the page titles
     * @param fragmentManager {@link FragmentManager}
     */
    public PagerController(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * Gets the paged controllers.
     *
     * @return The controllers
     */
    public List<T> getControllers() {
        return controllers;
    }

    /**
     * Gets the fragment counts.
     *
     * @return the count
     */
    @Override
    public int getCount() {
        return controllers.size();
    }

    /**
     * Returns the current fragment.
     *
     * @param position the number of the fragment
     *
     * @return fragment for position
     */
    @Override
    public Fragment getItem(int position) {
        // The list index is the page position, so list order decides page order.
        return controllers.get(position);
    }

    /**
     * Returns the title of the given position.
     *
     * @param position the position to get the title for
     *
     * @return the page title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is resolved on every call from the stored context rather than cached.
        return controllers.get(position).getTitle(context);
    }

    /**
     * Sets the page controllers.
     *
     * @param controllers The controllers to set
     */
    public void setControllers(List<T> controllers) {
        // The list reference is stored as given, not copied.
        this.controllers = controllers;
    }
}
