/*
 * Builds the bottom button bar from the define_main_btn_types string array. Each entry's index
 * picks a layout slot whose id MapNamesUtils resolves from "mainBtn" and that index, and a
 * MainBtnClickListener is attached to each slot that exists. Entries from index 5 onward are
 * listed by getMoreOptionsMenu and highlight slot 4 when selected. The host activity must
 * implement MainBtnListener.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.controller.CommitContentCallback;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

import androidx.core.view.WindowCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainBtnFragment extends Fragment {

  public LinearLayout buttonsLayout;
  public TextView counterView;
  /**
   * Filled in onCreateView; getMoreOptionsMenu and setMainBtnSelected read it, so both require the
   * view to have been created first.
   */
  public String[] buttonNames;
  
  public MainBtnListener listener;

  public MainBtnType getMainBtnTypeById(int selected) {
    // Re-reads the resource array and upper-cases the entry in English before valueOf, e.g.
    // "program" would look up PROGRAM; a name with no matching constant makes valueOf throw
    // IllegalArgumentException.
    return MainBtnType.valueOf(getButtonNames()[selected].toUpperCase(Locale.ENGLISH));
  }
  
  public List<String> getMoreOptionsMenu() {
    List<String> moreOptionsMenu = new ArrayList<>();
    // Starts at index 5, so with eight configured names the menu holds the localized labels of
    // entries 5, 6 and 7.
    for (int index = 5; index < buttonNames.length; index++) {
      moreOptionsMenu.add(MapNamesUtils.getStringResourceByName(getActivity(), "", buttonNames[index]));
    }
    return moreOptionsMenu;
  }
  
  public void hideButtons() {
    buttonsLayout.setVisibility(View.GONE);
  }
  
  public final String[] getButtonNames() {
    TypedArray btnTypes = getActivity().getResources().obtainTypedArray(R.array.define_main_btn_types);
    String[] buttons = new String[btnTypes.length()];
    for (int i = 0; i < btnTypes.length(); i++) {
      buttons[i] = btnTypes.getString(i);
    }
    return buttons;
  }

  public interface MainBtnListener {
    MainBtnType setUpMainBtnType();

    void onMainBtnSelected(MainBtnType type);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.listener = (MainBtnListener) activity;
    } catch (ClassCastException e) {
      // Rethrows with a message naming the activity, so a host lacking MainBtnListener fails at
      // attach time.
      throw new ClassCastException(activity.toString() + " must implement MainBtnInterface");
    }

  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_main_bottom, container, false);
    ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
    buttonNames = getButtonNames();

    buttonsLayout = inflate.findViewById(R.id.bottomIcons);
    counterView = inflate.findViewById(R.id.counter);
    int length = buttonNames.length;
    for (int index = 0; index < length; index++) {
      int resId = MapNamesUtils.getIntResIdByName(getActivity(), "mainBtn", String.valueOf(index));
      // findViewById returns null for an index with no matching slot in fragment_main_bottom; such
      // indexes are skipped below.
      LinearLayout childView = inflate.findViewById(resId);

      if (childView != null && "program".equals(buttonNames[index])) {
        Gateway currentGateway = resourceManagerService.getCurrentGateway();
        if (currentGateway != null && currentGateway.isHMI800LiteConnected()) {
          childView.setVisibility(View.GONE);
        }
      }
      if (childView != null) {
        childView.setOnClickListener(new MainBtnClickListener(this, index));
      }
    }
    return inflate;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Edge-to-edge handling applies only from API level VANILLA_ICE_CREAM: the window stops
    // fitting system windows and insets go to a CommitContentCallback for this fragment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(view, new CommitContentCallback(this, 21));
    }
  }

  /**
   * Triggers selection for a Main Button.
   *
   * @param mainBtnType
   *          - main button type
   */
  public void setMainBtnSelected(MainBtnType mainBtnType) {

    // Defaults to slot 0 when no configured name matches the type, ignoring case.
    int selected = 0;
    Activity activity = getActivity();
    for (int index = 0; index < buttonNames.length; index++) {
      if (buttonNames[index].equalsIgnoreCase(mainBtnType.toString())) {
        selected = index;
        break;
      }
    }

    // Names at index 5 or higher share slot 4, e.g. a type found at index 6 highlights slot 4.
    selected = (selected >= 5) ? 4 : selected;
    activity.findViewById(MapNamesUtils.getIntResIdByName(getActivity(), "mainBtn", String.valueOf(selected)))
        .setSelected(true);
  }

  public void setServiceMessagesCounter(int numberOfMessages) {
    // Zero hides the badge with INVISIBLE, which keeps its layout space; any other count, even a
    // negative one, is shown as text.
    if (numberOfMessages != 0) {
      counterView.setText(numberOfMessages + "");
      counterView.setVisibility(View.VISIBLE);
    } else {
      counterView.setVisibility(View.INVISIBLE);
    }
  }
}
