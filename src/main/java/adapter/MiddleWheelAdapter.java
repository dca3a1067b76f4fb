/*
 * Supplies a wheel picker with the titles of the home page middle view's items, reading the view's
 * model on every call so the wheel follows whatever model is current. A missing model counts as an
 * empty list.
 */
package adapter;

import com.bosch.de.tt.heathub.mvc.general.model.ControlItem;
import com.bosch.de.tt.heathub.mvc.home.view.HomePageMiddleView;
import com.super_rabbit.wheel_picker.WheelAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The wheel of the home page's middle view: the titles of its model's items.
 */
public final class MiddleWheelAdapter implements WheelAdapter {
    public final HomePageMiddleView view;
    public final int kind;

    public MiddleWheelAdapter(HomePageMiddleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    private List<ControlItem> items() {
        return view.model == null ? Collections.emptyList() : view.model.getItems();
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public String getValue(int position) {
        // position must lie between 0 and getItemCount() - 1; the list's get throws for any other
        // index.
        return items().get(position).getTitle();
    }

    @Override
    public String getLongestText() {
        // Keeps the first of equally long titles and skips null ones, so with no items or only
        // null titles the result stays empty.
        String longest = "";
        for (ControlItem item : items()) {
            if (item.getTitle() != null && item.getTitle().length() > longest.length()) {
                longest = item.getTitle();
            }
        }
        return longest;
    }
}
