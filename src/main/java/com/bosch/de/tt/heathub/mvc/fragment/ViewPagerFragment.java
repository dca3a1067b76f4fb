package com.bosch.de.tt.heathub.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ConsumeTouchListener;
import listeners.PickerButtonClickListener;

import com.bosch.de.tt.heathub.R;

import java.util.List;

/*
 * This fragment is the GUI element used to present the scrolling pickers
 */
public class ViewPagerFragment<T> extends Fragment {

  /* ViewPager is the Android view component that is used to create the scrolling selectors */
  public ViewPager viewPager;

  public ViewPagerAdapter adapter;

  /* Callback notified when the selected scroll element changes */
  public PickerListener pickerListener;

  /**
   * Set from the size of the most recent data set.
   */
  public int pageCount = 0;

  public boolean pickerEnabled = true;

  public RelativeLayout nextButton;
  public RelativeLayout previousButton;

  public interface PickerListener<T> {
    void onViewPagerElementChanged(T t, int position);
  }

  /**
   * With the picker disabled, the arrow buttons are hidden and a ConsumeTouchListener is set on
   * the pager. Enabling it clears that listener again.
   */
  public void enablePicker(boolean enable) {
    this.pickerEnabled = enable;
    nextButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    previousButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    viewPager.setOnTouchListener(pickerEnabled ? null : new ConsumeTouchListener());
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.view_pager_fragment, container, false);
    viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
    nextButton = (RelativeLayout) rootView.findViewById(R.id.rlayoutArrowRight);
    previousButton = (RelativeLayout) rootView.findViewById(R.id.rlayoutArrowLeft);
    previousButton.setOnClickListener(new PickerButtonClickListener(this, 0));
    nextButton.setOnClickListener(new PickerButtonClickListener(this, 1));

    viewPager.addOnPageChangeListener(new ViewPagerPageChangeListener(this));

    return rootView;
  }

  public void setOnElementSelectedCallback(PickerListener<T> pickerListener) {
    this.pickerListener = pickerListener;
  }

  /**
   * A new adapter replaces the old one on every call. The current index is read before setAdapter
   * resets it, and it is reapplied unless resetPosition is true. The picker is enabled only
   * when there are two or more items.
   */
  public void setViewPagerData(List<T> items, ViewPagerAdapter.DisplayNameMakerForItem<T> displayNameMaker, boolean resetPosition) {
    adapter = new ViewPagerAdapter<T>(getFragmentManager());
    int currentPagerPos = viewPager.getCurrentItem();
    adapter.setData(items, displayNameMaker);
    viewPager.setAdapter(adapter);
    if (!resetPosition) {
      viewPager.setCurrentItem(currentPagerPos, false);
    }
    pageCount = items.size();
    enablePicker(items.size() > 1);
  }

}
