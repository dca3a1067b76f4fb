/*
 * Supplies ViewPager pages built from a list of items: each page is a new DisplayFragment whose
 * "text" argument comes from the display name maker. setData swaps the list and maker together and
 * refreshes the pager.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * This class is an adapter that is used to populate the ViewPager with individual fragments taken
 * from a list of objects
 */
public class ViewPagerAdapter<T> extends FragmentStatePagerAdapter {

  public interface DisplayNameMakerForItem<T> {
    String getDisplayNameFor(T item);
  }

  /**
   * Starts empty, so getCount is 0 and no page is requested before setData provides the maker.
   */
  public List<T> items = new ArrayList<T>();

  public DisplayNameMakerForItem<T> displayNameMaker;

  public ViewPagerAdapter(FragmentManager fm) {
    super(fm, 0);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = new DisplayFragment();
    Bundle args = new Bundle();
    T tempItem = items.get(position);
    args.putString("text", displayNameMaker.getDisplayNameFor(tempItem));
    fragment.setArguments(args);
    return fragment;
  }

  public List<T> getPagerAdapterData() {
    // Returns the list the adapter holds, not a copy.
    return items;
  }

  public void setData(List<T> items, DisplayNameMakerForItem<T> displayNameMaker) {
    this.displayNameMaker = displayNameMaker;
    this.items = items;
    notifyDataSetChanged();
  }

}
