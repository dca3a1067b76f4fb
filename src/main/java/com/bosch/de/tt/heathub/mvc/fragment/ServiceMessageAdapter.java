/*
 * Backs a list of service messages: each row shows the message code in a TextView held by a
 * TextHolder tag, in bold while unread and in normal weight once read.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listeners.TextHolder;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.ServiceMessage;

import java.util.List;

public class ServiceMessageAdapter extends BaseAdapter {

  public final Context context;
  /**
   * The caller's list is kept by reference, so later changes to it show up after
   * notifyDataSetChanged.
   */
  public final List messages;

  public ServiceMessageAdapter(Context context, List<ServiceMessage> values) {
    this.context = context;

    this.messages = values;

  }

  @Override
  public int getCount() {
    return messages.size();
  }

  @Override
  public Object getItem(int position) {
    return messages.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids are not stable across list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;

    // A recycled row already carries its TextHolder, so inflation and view lookup happen only for
    // new rows.
    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.servic_message_row, null);

      TextHolder textHolder = new TextHolder();
      textHolder.textView = (TextView) rowView.findViewById(R.id.service_msg_name);
      rowView.setTag(textHolder);
    }

    TextHolder holder = (TextHolder) rowView.getTag();
    ServiceMessage message = (ServiceMessage) messages.get(position);
    holder.textView.setText(message.getCode());
    // Both branches set the typeface, so a recycled row that was bold does not stay bold for a
    // read message.
    if (!message.isRead()) {
      holder.textView.setTypeface(null, Typeface.BOLD);
    } else {
      holder.textView.setTypeface(null, Typeface.NORMAL);
    }
    return rowView;
  }

}
