/*
 * Adapts a list of countries to list rows that show a name and a flag. The row whose country code
 * matches the selector's selected country gets the highlight colour. getView reuses a recycled row
 * by reading the CountryCell stored in its tag, so inflation and findViewById happen only for
 * newly created rows.
 */
package privacy.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.tt.privacypolicy.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.ui.CountryCell;
import com.bosch.tt.privacypolicy.ui.CountrySelector;

import java.util.List;

/**
 * An {@link ArrayAdapter} inflating {@link CountryCell} instances.
 */
public final class CountryAdapter extends ArrayAdapter<Country> {

    /**
     * The parent selector view.
     */
    public final CountrySelector selector;

    /**
     * Creates a new instance.
     *
     * @param selector the selector view
     * @param context  the context
     * @param objects  the list of countries
     */
    public CountryAdapter(CountrySelector selector, Context context, List<Country> objects) {
        // Passing 0 as the layout resource works because getView is overridden and inflates
        // R.layout.country_cell itself.
        super(context, 0, objects);
        this.selector = selector;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Country item = getItem(position);
        CountryCell cell;
        // A null convertView means there is no recycled row; the new row stores its CountryCell as
        // its tag so later reuses skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.country_cell, parent, false);
            TextView nameTv = convertView.findViewById(R.id.country_cell_name_tv);
            ImageView flagIv = convertView.findViewById(R.id.country_cell_flag_iv);
            cell = new CountryCell(nameTv, flagIv);
            convertView.setTag(cell);
        } else {
            cell = (CountryCell) convertView.getTag();
        }
        cell.getNameTextView().setText(item.getName());
        // Matching uses the country code rather than object identity, and the colour step is
        // skipped entirely while no country is selected.
        if (selector.selectedCountry != null) {
            cell.getNameTextView().setTextColor(item.getCode().equals(selector.selectedCountry.getCode()) ? selector.getResources().getColor(R.color.highlighter_blue) : Color.WHITE);
        }
        cell.getFlagImageView().setImageResource(item.getFlagRes());
        return convertView;
    }
}
