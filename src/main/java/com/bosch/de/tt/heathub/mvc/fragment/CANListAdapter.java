/*
 * Feeds a list view with CAN holiday mode configurations, one row per entry showing the circuit
 * name, the ON/OFF state and the start–end date range. getView reuses a recycled row through the
 * ThreeTextViewHolder stored in its tag and inflates only when none is given. The circuit name's
 * maximum width is worked out from the parent width and the measured width of the state text, so
 * the name is limited before it reaches the state column.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listeners.ThreeTextViewHolder;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.util.List;

public class CANListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Holds the caller's list itself, so getCount, getItem and getView always read its current
     * contents.
     */
    public final List<CANHolidayModeConfiguration> holidayModes;

    /**
     * Constructor of the list adapter.
     *
     * @param interestedContext
     *            the context to be stored
     * @param interestedHolidayModeList
     *            the list of items to be stored
     */
    public CANListAdapter(Context interestedContext, List<CANHolidayModeConfiguration> interestedHolidayModeList) {
        context = interestedContext;
        holidayModes = interestedHolidayModeList;
    }

    @Override
    public int getCount() {
        return holidayModes.size();
    }

    @SuppressWarnings("boxing")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View view = convertView;
        ThreeTextViewHolder viewHolder;

        // Rows are inflated with no parent and given a holder, so recycled rows skip the view
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.can_list_item, null);

            TextView boldLeft = (TextView) view.findViewById(R.id.can_txt_circuit_name);
            TextView normal = (TextView) view.findViewById(R.id.can_txt_circuit_modus);
            TextView lightRight = (TextView) view.findViewById(R.id.can_txt_circuit_time);
            viewHolder = new ThreeTextViewHolder();
            viewHolder.firstView = boldLeft;
            viewHolder.secondView = normal;
            viewHolder.thirdView = lightRight;
            view.setTag(viewHolder);

        } else {
            viewHolder = (ThreeTextViewHolder) view.getTag();
        }

        TextView boldLeftView = viewHolder.firstView;
        TextView lightRightView = viewHolder.thirdView;
        TextView normalView = viewHolder.secondView;

        // All three texts are reset so a recycled row keeps nothing from its earlier position.
        boldLeftView.setText("-");
        normalView.setText("-");
        lightRightView.setText("-");

        CANHolidayModeConfiguration currentHolidayMode = getItem(position);

        // Only ON maps to the "on" string; every other value maps to "off", and the result is
        // uppercased.
        String onOffString = context.getString(currentHolidayMode.getActivated() == CANHolidayModeConfiguration.CANHolidayModeActivated.ON
                ? R.string.ot_can_state_on : R.string.ot_can_state_off).toUpperCase();
        normalView.setText(onOffString);

        // Calculate the space left for the circuit name
        Rect normalRect = new Rect();
        Paint normalTextPaint = normalView.getPaint();
        // Measures the state text in pixels with the view's own paint, for the width calculation
        // below.
        normalTextPaint.getTextBounds((String) normalView.getText(), 0, normalView.getText().length(), normalRect);

        boldLeftView.setText(currentHolidayMode.getCircuit().getNameWithAbbreviationSeparatedWithDash(context));
        // For example, a parent 1080 wide, a dimension of 40 at density 2.0 (giving 80) and a
        // state text 60 wide leave 1080 - 80 - 60 = 940 as the name's maximum width.
        int leftSideSpace = (int) (parent.getWidth() - (context.getResources().getDimension(R.dimen.width_modus_stand_right) * context.getResources()
                .getDisplayMetrics().density)) - normalRect.width();
        boldLeftView.setMaxWidth(leftSideSpace);

        lightRightView.setText(TimeUtils.startEndDateString(currentHolidayMode.getHolidayMode().getStartDate(), currentHolidayMode.getHolidayMode().getEndDate()));

        return view;
    }

    @Override
    public CANHolidayModeConfiguration getItem(int position) {
        return holidayModes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

}
