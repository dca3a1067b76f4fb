/*
 * Shows one piece of text in a single TextView. onCreateView fills it from the "text" argument,
 * and setText can replace it later.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;


public class DisplayFragment extends Fragment {

  public TextView textView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_display, container, false);

    textView = rootView.findViewById(R.id.text_display);

    // get passed display text
    Bundle arguments = getArguments();
    // Arguments must be set before the view is created, because the Bundle is read without a null
    // check. The value under "text" is shown exactly as passed.
    String displayText = arguments.getString("text");
    textView.setText(displayText);

    return rootView;
  }

  /**
   * Works only after onCreateView has assigned textView. A null argument leaves the current text
   * unchanged.
   */
  public void setText(String displayText) {
    if(displayText != null) {
      textView.setText(displayText);
    }
  }
}
