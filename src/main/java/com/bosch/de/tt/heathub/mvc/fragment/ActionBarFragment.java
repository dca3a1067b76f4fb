package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.core.view.WindowCompat;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.HomeScreenType;
import com.bosch.de.tt.heathub.service.ServiceFactory;

/**
 * Top bar for a screen. The host activity must implement ActionBarListener. The public view fields
 * stay null until onCreateView has run, so the setters below must not be called before then.
 */
public class ActionBarFragment extends Fragment {
    public TextView titleText;
    public RelativeLayout backButton;
    public LinearLayout addLayout;
    public LinearLayout editLayout;
    public ImageView addButton;
    public ImageView removeButton;
    public ImageView editButton;
    public ImageView alternativeHomeButton;
    public LinearLayout alternativeHomeOption;
    public LinearLayout extraDhwOption;
    public ImageView extraDhwButton;

    public ActionBarListener actionBarListener;

    /**
     * Adds ALIGN_PARENT_BOTTOM only when the layout sits in a RelativeLayout; params of any other
     * parent type are left unchanged. The params are set back so the view is laid out again with
     * the new rule.
     */
    public static void alignToBottom(LinearLayout targetLayout) {
        ViewGroup.LayoutParams viewGroup = targetLayout.getLayoutParams();
        if (viewGroup instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) viewGroup;
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            targetLayout.setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * The interface for the action bar listener.
     */
    public interface ActionBarListener {
        /**
         * Interface method called when an action from the action bar is called.
         * 
         * @param action
         *            can be called when pressing back button, adding a program, removing a program, or editing a program.
         */
        void onActionBarAction(ActionBarAction action);
    }

    /**
     * Enum for the action bar that is contained in a fragment.
     *
     */
    public enum ActionBarAction {
        /** The type of action bar when the back button is pressed in a view. */
        BACK_PRESSED,
        /** The type of action bar when the add button is pressed. */
        ADD_PRESSED,
        /** The type of action bar when the remove button is pressed. */
        REMOVE_PRESSED,
        /** The type of action bar when the edit button is pressed. */
        EDIT_PRESSED,
        /** The type of action bar when the alternative home button is pressed. */
        ALTERNATIVE_HOME_PRESSED,
        /** The type of action bar when the {@code ExtraDHW} button is pressed. */
        EXTRA_DHW;
    }

    /**
     * Checks if the back button is visible.
     * 
     * @return true if the action bar back button is visible
     */
    public boolean isBackButtonVisible() {
        // An INVISIBLE back button counts as not visible here.
        return backButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Called when the fragment is associated with its activity.
     * 
     * @param activity
     *            the activity to which the fragment will be attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is rethrown naming the activity. A host that lacks the interface then
            // fails when the fragment attaches, not on the first click.
            actionBarListener = (ActionBarListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ActionBarListener");
        }
    }

    /**
     * Builds a view to show when the fragment is displayed.
     * 
     * @param inflater
     *            the layout inflater to be able to add the view in the container
     * 
     * @return the inflated view
     * 
     * @see #onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed with attachToRoot false, so the fragment manager attaches the
        // returned view.
        View view = (ViewGroup) inflater.inflate(R.layout.action_bar_fragment, container, false);
        titleText = (TextView) view.findViewById(R.id.title_actionbar);
        backButton = (RelativeLayout) view.findViewById(R.id.back_button);
        addLayout = (LinearLayout) view.findViewById(R.id.actionbar_add_layout);
        editLayout = (LinearLayout) view.findViewById(R.id.actionbar_edit_layout);
        alternativeHomeOption = (LinearLayout) view.findViewById(R.id.alternative_home_actionbar);
        extraDhwOption = (LinearLayout) view.findViewById(R.id.extra_dhw_actionbar);
        addButton = (ImageView) view.findViewById(R.id.add);
        removeButton = (ImageView) view.findViewById(R.id.remove);
        editButton = (ImageView) view.findViewById(R.id.edit);
        alternativeHomeButton = (ImageView) view.findViewById(R.id.alternative_home);
        extraDhwButton = (ImageView) view.findViewById(R.id.extra_dhw);

        // Back gets its own listener. The other five buttons share the single listener instance
        // created below.
        backButton.setOnClickListener(new BackPressedClickListener(this));

        ActionBarClickListener clickListener = new ActionBarClickListener(this);
        addButton.setOnClickListener(clickListener);
        removeButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        alternativeHomeButton.setOnClickListener(clickListener);
        extraDhwButton.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Called immediately after {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)} has returned, but before
     * any saved state has been restored in to the view.
     * 
     * @param view
     *            The View returned by {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)}.
     * @param savedInstanceState
     *            If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on API 35 and above. The insets listener pads left, top and right by the system bar
        // insets so the bar content stays clear of them; bottom padding stays 0. Returning the
        // insets unconsumed lets child views receive them too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, 0);
                return insets;
            });
        }
    }

    /**
     * Makes the label of the action bar visible and sets its text if the value is not null.
     *
     * @param label
     *            the text to set
     */
    public void setContent(String label) {
        // The label is made visible even when label is null, and then it keeps its previous text.
        titleText.setVisibility(View.VISIBLE);
        if (label != null) {
            titleText.setText(label);
        }
    }

    /**
     * Sets the state of the Extra DHW button.
     * 
     * @param state the state
     */
    public void setExtraDHWEnabled(boolean state) {
        extraDhwButton.setSelected(state);
    }

    /**
     * Shows the action bar back button.
     *
     * @param show
     *            true shows the back button in the action bar
     */
    public void showBackButton(boolean show) {
        // Hiding uses INVISIBLE, so the back button keeps its space and the title does not move.
        if (show) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the visibility of the Extra DHW option to VISIBLE.
     */
    public void showExtraDHW() {
        extraDhwOption.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the visibility Extra DHW option to INVISIBLE.
     */
    public void hideExtraDHW() {
        extraDhwOption.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the add and edit programs buttons.
     */
    public void hideAllOptionsLayout() {
        // INVISIBLE keeps the space of both layouts. The Extra DHW option is hidden as well.
        addLayout.setVisibility(View.INVISIBLE);
        editLayout.setVisibility(View.INVISIBLE);
        hideExtraDHW();
    }

    /**
     * Show alternative home button on action bar.
     */
    public void showAlternativeHomeOption() {
        alternativeHomeOption.setVisibility(View.VISIBLE);
        // The icon points to the other screen: on the normal home it shows the alternative-home
        // icon, otherwise the home icon.
        if (ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType().equals(HomeScreenType.HOME_SCREEN_NORMAL)) {
            alternativeHomeButton.setImageResource(R.drawable.ic_alternative_home);
        } else {
            alternativeHomeButton.setImageResource(R.drawable.ic_home);
        }
    }

    /**
     * Hides the alternative home button.
     */
    public void hideAlternativeHomeOption() {
        alternativeHomeOption.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the add and edit layouts.
     */
    public void showProgramAddLayout() {
        // Leaves both the add and edit layouts INVISIBLE; nothing is made visible here.
        editLayout.setVisibility(View.INVISIBLE);
        addLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the edit layout.
     *
     * @param enable
     *            true, to enable the edit option
     */
    public void showProgramEditLayout(boolean enable) {
        // With enable false the edit layout stays visible and only the edit icon inside it is
        // hidden, so its slot is still taken.
        addLayout.setVisibility(View.INVISIBLE);
        editLayout.setVisibility(View.VISIBLE);

        View editView = editLayout.findViewById(R.id.edit);
        editView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }
}
