/*
 * Drives ViewPagerFragment's previous and next arrows in a Robolectric activity. The tests check
 * that the arrows wrap around the page list, that each new page goes to the selection callback,
 * and that both arrows are hidden when there is only one page.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The picker over the pager pages, as the circuit and level pickers use it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerFragmentTest {

    /**
     * commitNow attaches the fragment at once, so its view and arrow buttons exist as soon as this
     * returns.
     */
    private ViewPagerFragment<String> showPicker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPagerFragment<String> fragment = new ViewPagerFragment<>();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void arrowsStepThroughThePagesAndWrapAroundAtTheEnds() {
        ViewPagerFragment<String> fragment = showPicker();
        List<String> picked = new ArrayList<>();
        fragment.setOnElementSelectedCallback((item, position) -> picked.add(item));
        fragment.setViewPagerData(Arrays.asList("hc1", "hc2", "dhw1"), item -> item, false);

        // Starting on page 0, previous wraps to the last page 2 ("dhw1"); next then wraps to 0
        // ("hc1") and next again reaches 1 ("hc2"), the order the callback collected.
        fragment.previousButton.performClick();
        assertEquals(2, fragment.getViewPager().getCurrentItem());
        fragment.nextButton.performClick();
        fragment.nextButton.performClick();

        assertEquals(1, fragment.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("dhw1", "hc1", "hc2"), picked);
    }

    @Test
    public void aSinglePageHidesTheArrows() {
        ViewPagerFragment<String> fragment = showPicker();
        fragment.setViewPagerData(Collections.singletonList("hc1"), item -> item, false);

        assertEquals(View.GONE, fragment.nextButton.getVisibility());
        assertEquals(View.GONE, fragment.previousButton.getVisibility());
    }
}
