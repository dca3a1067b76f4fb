/*
 * Supplies accessibility behaviour for three widget types chosen by kind: 0 for a ViewPager, 1 for
 * a CheckableImageButton, and any other value for a NavigationMenuItemView. For the pager, d
 * advertises scrollability and the scroll actions that are currently possible, c fills scroll
 * events with page count and index, and g carries out those actions by calling setCurrentItem with
 * p plus or minus one. The other two kinds only report checkable and checked state.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends P.b_2 {
    public final int kind;
    public final View view;

    public ViewAccessibilityDelegate(View view, int i) {
        super();
        this.kind = i;
        this.view = view;
    }

    @Override
    public boolean g(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ViewPager viewPager = (ViewPager) this.view;
                // The base delegate gets first chance; the scroll actions are handled here only if
                // it returns false.
                boolean z = super.g(view, i, bundle);
                if (z) {
                    return z;
                }
                // 4096 is ACTION_SCROLL_FORWARD and 8192 is ACTION_SCROLL_BACKWARD; each moves one
                // step from p only if the pager can scroll that way, and otherwise returns false,
                // as for any other action.
                if (i != 4096) {
                    if (i != 8192 || !viewPager.canScrollHorizontally(-1)) {
                        return false;
                    }
                    viewPager.setCurrentItem(viewPager.p - 1);
                    return true;
                } else if (!viewPager.canScrollHorizontally(1)) {
                    return false;
                } else {
                    viewPager.setCurrentItem(viewPager.p + 1);
                    return true;
                }
            default:
                return super.g(view, i, bundle);
        }
    }

    @Override
    public final void d(View view, Q.i nodeInfo) {
        switch (this.kind) {
            case 0: {
                AccessibilityNodeInfo info = nodeInfo.a;
                a.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName("androidx.viewpager.widget.ViewPager");
                ViewPager viewPager = (ViewPager) this.view;
                PagerAdapter adapter = viewPager.o;
                // Scrollable needs an adapter with at least two pages; a one-page or absent
                // adapter reports false.
                info.setScrollable(adapter != null && adapter.getCount() > 1);
                // Only directions where canScrollHorizontally is true are offered as actions.
                if (viewPager.canScrollHorizontally(1)) {
                    info.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    info.addAction(8192);
                    return;
                }
                return;
            }
            case 1: {
                AccessibilityNodeInfo info2 = nodeInfo.a;
                a.onInitializeAccessibilityNodeInfo(view, info2);
                info2.setCheckable(true);
                // The checked flag mirrors the button's n field.
                info2.setChecked(((CheckableImageButton) this.view).n);
                return;
            }
            default: {
                AccessibilityNodeInfo info3 = nodeInfo.a;
                a.onInitializeAccessibilityNodeInfo(view, info3);
                // Checkable follows H_3; the checked state is not set here.
                info3.setCheckable(((NavigationMenuItemView) this.view).H_3);
                return;
            }
        }
    }

    @Override
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0: {
                ViewPager viewPager = (ViewPager) this.view;
                super.c(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                boolean z = false;
                PagerAdapter adapter = viewPager.o;
                if (adapter != null && adapter.getCount() > 1) {
                    z = true;
                }
                accessibilityEvent.setScrollable(z);
                // Count and indices are added only to scroll events (type 4096,
                // TYPE_VIEW_SCROLLED) and only when an adapter is present; the from and to index
                // are both p.
                if (accessibilityEvent.getEventType() != 4096) {
                    return;
                }
                PagerAdapter current = viewPager.o;
                if (current != null) {
                    accessibilityEvent.setItemCount(current.getCount());
                    accessibilityEvent.setFromIndex(viewPager.p);
                    accessibilityEvent.setToIndex(viewPager.p);
                    return;
                }
                return;
            }
            case 1:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.view).n);
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }
}
