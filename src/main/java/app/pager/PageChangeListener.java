package app.pager;

/**
 * Receives a ViewPager's scroll progress, page selection and scroll-state changes.
 */
public interface PageChangeListener {

    void onPageScrolled(int position, float offset, int offsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
