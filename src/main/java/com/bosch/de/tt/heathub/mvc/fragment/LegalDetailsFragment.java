/*
 * Shows the bundled legal-details.html asset in a WebView, preceded by a style block for white
 * text and blue links. The HTML is assembled in a StringBuilder and loaded once as a UTF-8 string
 * when the view is created.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bosch.de.tt.heathub.R;


import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Displays the legal-details.html file in a WebView
 */
public class LegalDetailsFragment extends Fragment {

    public LegalDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_legal_details,
                container, false);

        WebView web = (WebView) rootView.findViewById(R.id.legal_details_detail_web_view);
        web.setBackgroundColor(0); // transparent background
        StringBuilder legalDetailsHtml = new StringBuilder();
        // The predefined styles come first
        legalDetailsHtml.append("<style>");
        // Same rules as the style sheet given to the imprint component.
        legalDetailsHtml.append(
                "body {font-size: 14; color: white; padding:0px; margin: 0px } h1 "
                        + "{font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;} "
                        + "a {color:#2e9Fe9;}");
        legalDetailsHtml.append("</style>");

        // Only a completely read file is added
        StringBuilder fileContent = new StringBuilder();
        try {
            // Open a reader to the file
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getContext().getAssets().open(
                            "legal-details.html")));

            String line;
            // readLine drops line terminators, so the lines are joined with no separator between
            // them.
            while ((line = reader.readLine()) != null) {
                fileContent.append(line);
            }
            // Close the reader
            reader.close();
            legalDetailsHtml.append(fileContent.toString());
        } catch (IOException e) {
            // On a read failure the page still loads, with only the style block.
            Log.e("LegalDetailsFragment", "Cannot read the legal details file!");
        }

        // Loaded from a string with no base URL and no history URL, so relative links in the file
        // have no base to resolve against.
        web.loadDataWithBaseURL(null,
                legalDetailsHtml.toString(), "text/html; charset=utf-8", "utf-8",
                null);

        return rootView;
    }
}
