/*
 * Shows the static about page inflated from tbso_about, caching the inflated view in rootView so
 * that a later onCreateView can return it again.
 */
package com.bosch.de.tt.heathub.mvc.tbso.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bosch.de.tt.heathub.R;


public class TBSOAboutFragment extends Fragment {
   public View rootView;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A cached view still attached to an earlier container is detached first, because an Android
      // view can have only one parent.
      if(this.rootView != null) {
         ViewGroup parent = (ViewGroup)this.rootView.getParent();
         if(parent != null) {
            parent.removeView(this.rootView);
         }
      }

      try {
         this.rootView = inflater.inflate(R.layout.tbso_about, container, false);
      } catch (InflateException e) {
         // keep the previously inflated view
      }

      return this.rootView;
   }
}
