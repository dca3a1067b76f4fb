/*
 * Shows the price and a one-year subscription period, read from the fragment arguments "price" and
 * "subscription_date" (milliseconds since the epoch, as passed to Date).
 */
package com.bosch.de.tt.heathub.mvc.tbso.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.bosch.de.tt.heathub.R;

public class TBSOSubscriptionInfo extends Fragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewGroup view = (ViewGroup)inflater.inflate(R.layout.tbso_subscription_info, container, false);
      TextView priceText = (TextView)view.findViewById(R.id.tbso_info_price);
      TextView startDateText = (TextView)view.findViewById(R.id.tbso_info_start_date);
      TextView endDateText = (TextView)view.findViewById(R.id.tbso_info_end_date);
      Bundle arguments = this.getArguments();
      String price = arguments.getString("price");
      long subscriptionDate = arguments.getLong("subscription_date");
      Date date = new Date(subscriptionDate);
      SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
      // A zero date, including a missing key (for which Bundle.getLong returns 0), shows dashes
      // for both dates and leaves the price text unset.
      if(subscriptionDate != 0L) {
         Calendar start = Calendar.getInstance();
         start.setTime(date);
         Calendar end = Calendar.getInstance();
         end.setTime(date);
         // the subscription runs for one year
         end.add(1, 1);
         priceText.setText(price);
         startDateText.setText(format.format(start.getTime()));
         endDateText.setText(format.format(end.getTime()));
      } else {
         startDateText.setText("-");
         endDateText.setText("-");
      }

      return view;
   }
}
