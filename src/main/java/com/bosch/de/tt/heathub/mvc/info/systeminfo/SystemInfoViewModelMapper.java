/*
 * Static helper whose one method turns raw lists of name pairs and requests into sections. It is a
 * double loop, so every request is checked against every pair, and a request whose header matches
 * no pair never appears.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo;

import android.content.Context;
import android.util.Pair;

import com.bosch.de.tt.heathub.mvc.info.systeminfo.request.SystemInfoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the sections of the system info list: one per (path id, name) pair that has requests, in
 * the pairs' order. A section is loading while any of its requests has no answer yet; answered
 * requests become rows in request order, and a failed read shows "-".
 */
public final class SystemInfoViewModelMapper {

    private SystemInfoViewModelMapper() {
    }

    /**
     * Both lists are raw and each element is cast, so an element of the wrong type fails with
     * ClassCastException at that entry.
     */
    public static List<SystemInfoSection> viewModel(final List circuitNames, final List requests,
            final Context context) {
        List<SystemInfoSection> sections = new ArrayList<>();
        for (Object entry : circuitNames) {
            Pair<String, String> name = (Pair<String, String>) entry;
            // Each section starts out not loading; a single unanswered request switches it to
            // loading, and nothing switches it back.
            SystemInfoSection section = new SystemInfoSection(name.first, name.second, false);
            boolean hasRequests = false;
            for (Object item : requests) {
                SystemInfoRequest request = (SystemInfoRequest) item;
                if (!name.first.equals(request.getHeader())) {
                    continue;
                }
                hasRequests = true;
                if (!request.isLoaded()) {
                    // Setting loading does not stop the loop, so the section's answered requests
                    // still add their rows: two answered requests and one pending request give a
                    // loading section with two rows.
                    section.setLoading(true);
                } else {
                    section.getList().add(new SystemInfoRow(request.getRequestPath(),
                            request.getLocalizedTitle(context),
                            request.isValid() ? request.getLocalizedValue(context) : "-"));
                }
            }
            // A pair with no matching request yields no section at all, rather than an empty one.
            if (hasRequests) {
                sections.add(section);
            }
        }
        return sections;
    }
}
