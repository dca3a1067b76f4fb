/*
 * Drives the tariff settings screen, which has four configuration rows (country, provider,
 * currency, tariff name), an enable switch, and rows for subscription info, terms and about.
 * onCreateView binds the row views and then reports creation to the host, which must implement
 * TBSOManagementListener as checked in onAttach. setTBSOConfiguration paints the rows from a
 * TBSOConfiguration: a row gets colour, icon and a click listener once the row above it has a
 * value, and the switch unlocks only when all four values are set. onClick turns row taps into
 * listener calls, and showManagementLayout swaps between the settings list and an alternate
 * layout.
 */
package com.bosch.de.tt.heathub.mvc.tbso.fragment;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;


public class TBSOManagementFragment extends Fragment implements android.view.View.OnClickListener {
   public ScrollView scrollView;
   public RelativeLayout alternateLayout;
   public View rootView;
   public View enableRow;
   public View countryRow;
   public View providerRow;
   public View currencyRow;
   public View tariffRow;
   public TextView countryTitle;
   public ImageView countryIcon;
   public TextView countryValue;
   public TextView providerTitle;
   public ImageView providerIcon;
   public TextView providerValue;
   public TextView currencyTitle;
   public ImageView currencyIcon;
   public TextView currencyValue;
   public TextView tariffTitle;
   public ImageView tariffIcon;
   public TextView tariffValue;
   public Switch enableSwitch;
   /**
    * The enable row's value view, reused as a warning that stays visible while any of the four
    * values is missing.
    */
   public TextView warningText;
   /**
    * Read from resources in onCreateView; greyed rows use disabledTextColor and active rows use
    * enabledTextColor.
    */
   public int disabledTextColor;
   public int enabledTextColor;
   public TBSOManagementFragment.TBSOManagementListener listener;
   /**
    * Last configuration passed to setTBSOConfiguration; null until that is first called.
    */
   public TBSOConfiguration configuration;

   // "none" marks an option that has not been chosen yet
   public static boolean isValueSelected(String value) {
      // Null also counts as not chosen, and the comparison is case-sensitive, so any other string
      // counts as a chosen value.
      return value != null && !value.equals("none");
   }

   /**
    * Greys out the currency and tariff rows and shows "none" in them. Their icons are hidden with
    * INVISIBLE (4), so each row keeps its layout space, and their click listeners are removed, so
    * taps do nothing until setTBSOConfiguration enables the rows again.
    */
   public final void resetCurrencyAndTariff() {
      this.currencyTitle.setTextColor(this.disabledTextColor);
      this.currencyValue.setTextColor(this.disabledTextColor);
      this.currencyValue.setText("none");
      this.currencyIcon.setVisibility(4);
      this.currencyRow.setOnClickListener((View.OnClickListener) null);
      this.tariffTitle.setTextColor(this.disabledTextColor);
      this.tariffValue.setTextColor(this.disabledTextColor);
      this.tariffValue.setText("none");
      this.tariffIcon.setVisibility(4);
      this.tariffRow.setOnClickListener((View.OnClickListener) null);
   }

   /**
    * Does the same to the provider row, then cascades to currency and tariff, so the three rows
    * below country end up disabled together.
    */
   public final void resetProviderAndBelow() {
      this.providerTitle.setTextColor(this.disabledTextColor);
      this.providerValue.setTextColor(this.disabledTextColor);
      this.providerValue.setText("none");
      this.providerIcon.setVisibility(4);
      this.providerRow.setOnClickListener((View.OnClickListener) null);
      this.resetCurrencyAndTariff();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         this.listener = (TBSOManagementFragment.TBSOManagementListener)activity;
      } catch (ClassCastException e) {
         throw new ClassCastException(activity.toString() + " must implement TBSOManagementListener");
      }
   }

   @Override
   public void onClick(View view) {
      // Dispatches on the tapped row's id. A configuration row passes its option kind and its
      // current displayed value, which is "none" when nothing is chosen.
      switch(view.getId()) {
      case R.id.tbso_about_row:
         this.listener.onAboutSelected();
         return;
      case R.id.tbso_country_row:
         this.listener.onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption.COUNTRY, (String)this.countryValue.getText());
         return;
      case R.id.tbso_currency_row:
         this.listener.onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption.CURRENCY, (String)this.currencyValue.getText());
         return;
      case R.id.tbso_provider_row:
         this.listener.onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption.PROVIDER, (String)this.providerValue.getText());
         return;
      case R.id.tbso_tariff_row:
         this.listener.onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption.TARIFFNAME, (String)this.tariffValue.getText());
         return;
      case R.id.tbso_subscription_info_row:
         this.listener.onSubscriptionInfoSelected();
         return;
      case R.id.tbso_enable_row:
         // Locks the switch and its row before reporting, so repeated taps send nothing more;
         // setTBSOConfiguration unlocks both once all four values are set. The requested state is
         // the opposite of the switch's current checked state. The switch is not toggled here,
         // because its checked state is later taken from TBSOState.
         this.enableSwitch.setEnabled(false);
         this.enableRow.setOnClickListener((View.OnClickListener) null);
         this.listener.onTBSOEnableStatusChange(!this.enableSwitch.isChecked());
         return;
      case R.id.tbso_terms_row:
         this.listener.onTermsAndConditionsSelected();
      default:
         return;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Detaches a cached view from its earlier parent before it is returned again, since a view
      // can have only one parent.
      if(this.rootView != null) {
         ViewGroup parent = (ViewGroup)this.rootView.getParent();
         if(parent != null) {
            parent.removeView(this.rootView);
         }
      }

      try {
         this.rootView = inflater.inflate(R.layout.tbso_management, container, false);
      } catch (InflateException e) {
         // keep the previously inflated view
      }

      View view = this.rootView;
      this.disabledTextColor = this.getResources().getColor(R.color.tbso_text_disabled);
      this.enabledTextColor = this.getResources().getColor(R.color.tbso_text_enabled);
      this.scrollView = (ScrollView)view.findViewById(R.id.tbso_management_scroll);
      this.alternateLayout = (RelativeLayout)view.findViewById(R.id.tbso_alternate_layout);
      this.enableRow = view.findViewById(R.id.tbso_enable_row);
      this.enableSwitch = (Switch)this.enableRow.findViewById(R.id.tbso_enable_switch);
      // The switch starts locked; only setTBSOConfiguration unlocks it.
      this.enableSwitch.setEnabled(false);
      this.warningText = (TextView)this.enableRow.findViewById(R.id.tbso_row_value);
      View subscriptionInfoRow = view.findViewById(R.id.tbso_subscription_info_row);
      ((TextView)subscriptionInfoRow.findViewById(R.id.tbso_row_title)).setText(this.getString(R.string.tbso_subscription_info));
      // The rows share the child ids tbso_row_title, tbso_row_value and tbso_row_icon, so each
      // child lookup is scoped to its own row view rather than to the root.
      this.countryRow = view.findViewById(R.id.tbso_country_row);
      this.countryTitle = (TextView)this.countryRow.findViewById(R.id.tbso_row_title);
      this.countryValue = (TextView)this.countryRow.findViewById(R.id.tbso_row_value);
      this.countryIcon = (ImageView)this.countryRow.findViewById(R.id.tbso_row_icon);
      this.providerRow = view.findViewById(R.id.tbso_provider_row);
      this.providerTitle = (TextView)this.providerRow.findViewById(R.id.tbso_row_title);
      this.providerTitle.setText(this.getString(R.string.tbso_provider));
      this.providerValue = (TextView)this.providerRow.findViewById(R.id.tbso_row_value);
      this.providerIcon = (ImageView)this.providerRow.findViewById(R.id.tbso_row_icon);
      this.currencyRow = view.findViewById(R.id.tbso_currency_row);
      this.currencyTitle = (TextView)this.currencyRow.findViewById(R.id.tbso_row_title);
      this.currencyTitle.setText(this.getString(R.string.tbso_currency));
      this.currencyValue = (TextView)this.currencyRow.findViewById(R.id.tbso_row_value);
      this.currencyIcon = (ImageView)this.currencyRow.findViewById(R.id.tbso_row_icon);
      this.tariffRow = view.findViewById(R.id.tbso_tariff_row);
      this.tariffTitle = (TextView)this.tariffRow.findViewById(R.id.tbso_row_title);
      this.tariffTitle.setText(this.getString(R.string.tbso_tariff));
      this.tariffValue = (TextView)this.tariffRow.findViewById(R.id.tbso_row_value);
      this.tariffIcon = (ImageView)this.tariffRow.findViewById(R.id.tbso_row_icon);
      View termsRow = view.findViewById(R.id.tbso_terms_row);
      View aboutRow = view.findViewById(R.id.tbso_about_row);
      ((TextView)aboutRow.findViewById(R.id.tbso_row_title)).setText(this.getString(R.string.tbso_about));
      // Every row gets this fragment as its click handler. The resets below take the listener off
      // the provider, currency and tariff rows again, so country is the only configuration row
      // left tappable.
      this.enableRow.setOnClickListener(this);
      subscriptionInfoRow.setOnClickListener(this);
      this.countryRow.setOnClickListener(this);
      this.providerRow.setOnClickListener(this);
      this.currencyRow.setOnClickListener(this);
      this.tariffRow.setOnClickListener(this);
      termsRow.setOnClickListener(this);
      aboutRow.setOnClickListener(this);
      // Until a configuration arrives, provider, currency and tariff show "none" in the disabled
      // colour with their icons hidden.
      this.resetProviderAndBelow();
      this.resetProviderAndBelow();
      this.resetCurrencyAndTariff();
      this.tariffTitle.setTextColor(this.disabledTextColor);
      this.tariffValue.setTextColor(this.disabledTextColor);
      this.tariffValue.setText("none");
      this.tariffIcon.setVisibility(4);
      this.tariffRow.setOnClickListener((View.OnClickListener) null);
      // The host is told last, after every field is bound, so a callback into setTBSOConfiguration
      // or showManagementLayout finds all views in place.
      this.listener.onTBSOManagementFragmentCreated();
      return this.rootView;
   }

   // Each selected option unlocks the next one: country, provider, currency, tariff name.
   public void setTBSOConfiguration(TBSOConfiguration tbsoConfiguration) {
      // Each level is handled in turn. A chosen value enables its own row and the next row down.
      // An unset value whose parent is set only shows "none", and its row stays enabled. Example:
      // with country and provider set and currency and tariff "none", the provider branch enables
      // the currency row and the currency branch writes "none" into it. The tariff branch then
      // greys the tariff row because currency is unset, and the switch stays locked with the
      // warning shown.
      this.configuration = tbsoConfiguration;
      boolean checked = false;
      if(isValueSelected(tbsoConfiguration.getSelectedCountry())) {
         this.countryTitle.setTextColor(this.enabledTextColor);
         this.countryValue.setTextColor(this.enabledTextColor);
         this.countryIcon.setVisibility(0);
         this.countryRow.setOnClickListener(this);
         this.countryValue.setText(tbsoConfiguration.getSelectedCountry());
         this.providerTitle.setTextColor(this.enabledTextColor);
         this.providerValue.setTextColor(this.enabledTextColor);
         this.providerIcon.setVisibility(0);
         this.providerRow.setOnClickListener(this);
      } else {
         // Only the text changes here; the provider branch below greys provider, currency and
         // tariff unless a provider is set.
         this.countryValue.setText("none");
      }

      if(isValueSelected(tbsoConfiguration.getSelectedProvider())) {
         this.providerTitle.setTextColor(this.enabledTextColor);
         this.providerValue.setTextColor(this.enabledTextColor);
         this.providerIcon.setVisibility(0);
         this.providerRow.setOnClickListener(this);
         this.providerValue.setText(tbsoConfiguration.getSelectedProvider());
         this.currencyTitle.setTextColor(this.enabledTextColor);
         this.currencyValue.setTextColor(this.enabledTextColor);
         this.currencyIcon.setVisibility(0);
         this.currencyRow.setOnClickListener(this);
      } else if(!isValueSelected(tbsoConfiguration.getSelectedCountry())) {
         this.resetProviderAndBelow();
      } else {
         this.providerValue.setText("none");
      }

      if(isValueSelected(tbsoConfiguration.getSelectedCurrency())) {
         this.currencyTitle.setTextColor(this.enabledTextColor);
         this.currencyValue.setTextColor(this.enabledTextColor);
         this.currencyIcon.setVisibility(0);
         this.currencyRow.setOnClickListener(this);
         this.currencyValue.setText(tbsoConfiguration.getSelectedCurrency());
         this.tariffTitle.setTextColor(this.enabledTextColor);
         this.tariffValue.setTextColor(this.enabledTextColor);
         this.tariffIcon.setVisibility(0);
         this.tariffRow.setOnClickListener(this);
      } else if(!isValueSelected(tbsoConfiguration.getSelectedProvider())) {
         this.resetCurrencyAndTariff();
      } else {
         this.currencyValue.setText("none");
      }

      if(isValueSelected(tbsoConfiguration.getSelectedTariffName())) {
         this.tariffTitle.setTextColor(this.enabledTextColor);
         this.tariffValue.setTextColor(this.enabledTextColor);
         this.tariffIcon.setVisibility(0);
         this.tariffRow.setOnClickListener(this);
         this.tariffValue.setText(tbsoConfiguration.getSelectedTariffName());
      } else if(!isValueSelected(tbsoConfiguration.getSelectedCurrency())) {
         this.tariffTitle.setTextColor(this.disabledTextColor);
         this.tariffValue.setTextColor(this.disabledTextColor);
         this.tariffValue.setText("none");
         this.tariffIcon.setVisibility(4);
         this.tariffRow.setOnClickListener((View.OnClickListener) null);
      } else {
         this.tariffValue.setText("none");
      }

      // The switch is usable only when all four values are chosen, and it is then checked exactly
      // when the state is TBSOState.ENABLED.
      if(isValueSelected(tbsoConfiguration.getSelectedCountry()) && isValueSelected(tbsoConfiguration.getSelectedCurrency()) && isValueSelected(tbsoConfiguration.getSelectedProvider()) && isValueSelected(tbsoConfiguration.getSelectedTariffName())) {
         this.enableSwitch.setEnabled(true);
         this.enableRow.setOnClickListener(this);
         // GONE (8) removes the warning so that it takes no space.
         this.warningText.setVisibility(8);
         Switch toggle = this.enableSwitch;
         if(tbsoConfiguration.getTbsoState() == TBSOState.ENABLED) {
            checked = true;
         }

         toggle.setChecked(checked);
      } else {
         // With any value missing, the switch and its row are locked and the warning is shown; the
         // switch's checked state is left as it was.
         this.enableSwitch.setEnabled(false);
         this.enableRow.setOnClickListener((View.OnClickListener) null);
         this.warningText.setVisibility(0);
      }
   }

   /**
    * True shows the settings scroll view and hides the alternate layout, and false does the
    * reverse; INVISIBLE (4) keeps the hidden view's space.
    */
   public void showManagementLayout(boolean show) {
      if(show) {
         this.alternateLayout.setVisibility(4);
         this.scrollView.setVisibility(0);
      } else {
         this.scrollView.setVisibility(4);
         this.alternateLayout.setVisibility(0);
      }
   }

   /**
    * Callbacks the host activity must provide. onTBSOEnableStatusChange receives the requested new
    * switch state, not the current one.
    */
   public interface TBSOManagementListener {
      void onAboutSelected();

      void onConfigurationOptionSelected(TBSOManagementFragment.TBSOConfigurationOption option, String value);

      void onSubscriptionInfoSelected();

      void onTBSOEnableStatusChange(boolean enabled);

      void onTBSOManagementFragmentCreated();

      void onTermsAndConditionsSelected();
   }

   /**
    * Tells onConfigurationOptionSelected which row was tapped.
    */
   public static enum TBSOConfigurationOption {
      COUNTRY,
      PROVIDER,
      CURRENCY,
      TARIFFNAME;
   }
}
