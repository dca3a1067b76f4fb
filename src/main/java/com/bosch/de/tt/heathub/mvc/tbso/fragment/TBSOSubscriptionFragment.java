/*
 * Runs the tariff subscription flow in one fragment: a subscription offer layout and a
 * step-by-step wizard that lists choices for country, provider, currency and tariff name. The
 * screen field records which layout is showing, and wizardStep records which wizard page.
 * refreshTariffProfile switches to the wizard and rebuilds the list for the current step from a
 * TBSOModel, and onBackPressed walks the steps backwards using the stored model. The host must
 * implement TBSOSubscriptionListener, checked in onAttach.
 */
package com.bosch.de.tt.heathub.mvc.tbso.fragment;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.info.ItemClickHandler;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOController;
import com.bosch.de.tt.heathub.mvc.tbso.TBSOModel;
import com.bosch.de.tt.heathub.mvc.tbso.adapter.TBSOWizardAdapter;
import com.bosch.de.tt.heathub.mvc.tbso.adapter.WizardItem;


import java.util.ArrayList;
import java.util.Iterator;

import listeners.WizardStepClickListener;

public class TBSOSubscriptionFragment extends Fragment {
   public View rootView;
   public ScrollView scrollView;
   public RelativeLayout wizardLayout;
   public RelativeLayout subscriptionLayout;
   public ListView wizardList;
   public String subscriptionPrice;
   public TBSOSubscriptionFragment.TBSOSubscriptionListener listener;
   /**
    * Must be set before refreshTariffProfile, or before onBackPressed while on the wizard screen,
    * since both switch on it.
    */
   public TBSOWizardSteps wizardStep;
   public TBSOWizardAdapter wizardAdapter;
   /**
    * Null until refreshTariffProfile or onBackPressed first sets it.
    */
   public TBSOSubscriptionFragment.TBSOSubscriptionScreen screen;
   public ArrayList<WizardItem> wizardItems = new ArrayList<>();
   /**
    * Model from the last refreshTariffProfile, which onBackPressed reuses to rebuild earlier
    * steps.
    */
   public TBSOModel model;

   public TBSOSubscriptionFragment.TBSOSubscriptionScreen getCurrentScreen() {
      return this.screen;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      try {
         this.listener = (TBSOSubscriptionFragment.TBSOSubscriptionListener)activity;
      } catch (ClassCastException e) {
         throw new ClassCastException(activity.toString() + " must implement TBSOSubscriptionListener");
      }
   }

   public void onBackPressed() {
      // Outside the wizard (the subscription or terms screen), back returns to the subscription
      // layout and hides the scroll view and wizard with GONE (8).
      if(this.screen != TBSOSubscriptionFragment.TBSOSubscriptionScreen.WIZARD) {
         this.screen = TBSOSubscriptionFragment.TBSOSubscriptionScreen.SUBSCRIPTION;
         this.scrollView.setVisibility(8);
         this.wizardLayout.setVisibility(8);
         this.subscriptionLayout.setVisibility(0);
      } else {
         // step back one wizard page; leaving the first page ends the wizard
         switch(this.wizardStep) {
         case COUNTRY:
            this.listener.onDoItLaterPressed();
            this.wizardStep = TBSOWizardSteps.NONE;
            break;
         // Each later step moves one step back and rebuilds its list from the stored model. For
         // example, TARIFF_NAME goes to CURRENCY, and the list is refilled from getCurrencyList
         // with nothing selected.
         case PROVIDER:
            this.wizardStep = TBSOWizardSteps.COUNTRY;
            this.refreshTariffProfile(this.model);
            break;
         case CURRENCY:
            this.wizardStep = TBSOWizardSteps.PROVIDER;
            this.refreshTariffProfile(this.model);
            break;
         case TARIFF_NAME:
            this.wizardStep = TBSOWizardSteps.CURRENCY;
            this.refreshTariffProfile(this.model);
         case NONE:
         }

         // The header is updated only when the host is a TBSOController, including to NONE after
         // the user leaves the first step.
         if(this.getActivity() instanceof TBSOController) {
            ((TBSOController)this.getActivity()).setWizardHeader(this.wizardStep);
         }

      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Detaches a cached view from its earlier parent before it is reused, since a view can have
      // only one parent.
      if(this.rootView != null) {
         ViewGroup parent = (ViewGroup)this.rootView.getParent();
         if(parent != null) {
            parent.removeView(this.rootView);
         }
      }

      try {
         this.rootView = inflater.inflate(R.layout.tbso_subscription, container, false);
      } catch (InflateException e) {
         // keep the previously inflated view
      }

      View view = this.rootView;
      this.wizardLayout = (RelativeLayout)view.findViewById(R.id.tbso_wizard_layout);
      this.subscriptionLayout = (RelativeLayout)view.findViewById(R.id.tbso_subscription_layout);
      this.scrollView = (ScrollView)view.findViewById(R.id.tbso_subscription_scroll);
      ((RelativeLayout)view.findViewById(R.id.tbso_subscribe_button)).setOnClickListener(new WizardStepClickListener(this, 0));
      ((RelativeLayout)view.findViewById(R.id.tbso_later_button)).setOnClickListener(new WizardStepClickListener(this, 1));
      ((RelativeLayout)view.findViewById(R.id.tbso_wizard_next_button)).setOnClickListener(new WizardStepClickListener(this, 2));
      this.wizardList = (ListView)view.findViewById(R.id.tbso_wizard_list);
      // Single-choice mode (CHOICE_MODE_SINGLE, 1), so at most one wizard option is checked at a
      // time.
      this.wizardList.setChoiceMode(1);
      this.wizardList.setOnItemClickListener(new ItemClickHandler(this, 1));
      // Reported last, so the host can call back into this fragment with every view already bound.
      this.listener.onSubscriptionFragmentCreated();
      return this.rootView;
   }

   /**
    * Shows the wizard and fills its list for wizardStep; NONE yields an empty list. Each option is
    * wrapped as an unselected WizardItem, and a new adapter replaces the old one, so earlier
    * selections are dropped.
    */
   public void refreshTariffProfile(TBSOModel tbsoModel) {
      this.screen = TBSOSubscriptionFragment.TBSOSubscriptionScreen.WIZARD;
      this.scrollView.setVisibility(8);
      this.wizardLayout.setVisibility(0);
      this.subscriptionLayout.setVisibility(8);
      this.model = tbsoModel;
      ArrayList options = new ArrayList();
      switch(this.wizardStep) {
      case COUNTRY:
         options.addAll(tbsoModel.getTBSOConfiguration().getCountryList());
         break;
      case PROVIDER:
         options.addAll(tbsoModel.getTBSOConfiguration().getProviderList());
         break;
      case CURRENCY:
         options.addAll(tbsoModel.getTBSOConfiguration().getCurrencyList());
         break;
      case TARIFF_NAME:
         options.addAll(tbsoModel.getTBSOConfiguration().getTariffNameList());
         break;
      default:
         break;
      }

      ArrayList items = new ArrayList();
      Iterator iterator = options.iterator();

      while(iterator.hasNext()) {
         String option = (String)iterator.next();
         items.add(new WizardItem(option, false));
      }

      this.wizardItems = items;
      // No option of the new list is chosen yet, so the last step's choice is not handed on.
      this.subscriptionPrice = null;
      TBSOWizardAdapter adapter = new TBSOWizardAdapter(this.getActivity().getBaseContext(), this.wizardItems);
      this.wizardAdapter = adapter;
      this.wizardList.setAdapter(adapter);
   }

   public interface TBSOSubscriptionListener {
      void onDoItLaterPressed();

      void onPresentTBSOConsent();

      void onSubscriptionFragmentCreated();

      void onWizardStepSelected(TBSOWizardSteps step, String value);
   }

   public static enum TBSOSubscriptionScreen {
      SUBSCRIPTION,
      WIZARD,
      TERMS;
   }

   public static enum TBSOWizardSteps {
      NONE,
      COUNTRY,
      PROVIDER,
      CURRENCY,
      TARIFF_NAME;
   }
}
