/*
 * Checks TTPrivacyProvider as TTPrivacyProviderBuilder assembles it from an offline ValueProvider,
 * an online one and a ConsentStorage. The online server is out of reach here, so the first tests
 * read the documents shipped in the assets. They check country codes and acceptance, and filter a
 * list of countries down to those that have a document. The last test uses hand-made sources to
 * show that a document fetched once is kept in the storage. A provider whose sources both fail
 * then serves it from there.
 */
package com.bosch.tt.privacypolicy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.heathub.provider.privacypolicy.PrivacyOfflineValueProvider;
import com.bosch.de.tt.heathub.provider.privacypolicy.PrivacyOnlineValueProvider;
import com.bosch.de.tt.heathub.util.listutil.ConsentStorage;
import com.bosch.tt.privacypolicy.valueprovider.Response;
import com.bosch.tt.privacypolicy.valueprovider.ValueProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy policy as the consent service builds it: the online server cannot be reached here, so
 * the documents come from the app's assets, and acceptance is kept in the consent storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDocumentsTest {

    private Context context;
    private TTPrivacyProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Built anew before each test; the online source fails here, so everything served comes
        // from the offline source.
        provider = new TTPrivacyProviderBuilder(context, "YOUR_PRIVACY_POLICY_ID",
                new PrivacyOfflineValueProvider(context, "privacy_policy", "Privacy_policy_"))
                .onlineProvider(new PrivacyOnlineValueProvider("YOUR_PRIVACY_POLICY_ID"))
                .storage(new ConsentStorage(context))
                .build();
    }

    @Test
    public void offlineDocumentIsShownAndItsAcceptanceKept() {
        List<MetaDocument> documents = provider.getAvailableDocuments();
        // Germany's in German and English, the United Kingdom's in English.
        assertEquals(3, documents.size());
        for (MetaDocument document : documents) {
            // Every document carries its country code in upper case.
            assertEquals(document.getCountry().toUpperCase(), document.getCountry());
        }

        Document document = provider.getDocument("GB", "en-GB");
        assertEquals("GB", document.getCountry());
        // Robolectric starts each test with a fresh application, so no acceptance is stored yet;
        // accept then makes isAccepted true for that id.
        assertFalse(provider.isAccepted(document.getId()));
        provider.accept(document.getId());
        assertTrue(provider.isAccepted(document.getId()));
    }

    @Test
    public void countriesAreOfferedOnlyWithADocument() {
        Country germany = new Country(0, "Germany", "de", "de", Collections.singletonList("de"));
        Country austria = new Country(0, "Austria", "at", "de", Collections.singletonList("de"));
        // Austria has no document and is dropped. Germany's lower-case code matches documents
        // whose country is DE, so the match ignores case, and the same Country object comes back.
        List<Country> available = provider.getAvailableCountries(Arrays.asList(austria, germany));
        // Once, although Germany has two documents.
        assertEquals(Collections.singletonList(germany), available);
    }

    @Test
    public void fetchedDocumentServesWhenNoSourceAnswers() {
        // up succeeds with one German document; down fails with an error text and no payload.
        ValueProvider up = source(new Response(true,
                "{\"id\":\"pp-de-2\",\"country\":\"DE\",\"language\":\"de\",\"revision\":2,\"text\":\"t\"}", null));
        ValueProvider down = source(new Response(false, null, "unreachable"));
        ConsentStorage storage = new ConsentStorage(context);
        TTPrivacyProvider offline = new TTPrivacyProviderBuilder(context, "ID", down)
                .onlineProvider(down).storage(storage).build();
        // When every source fails and nothing is stored, both calls give null rather than
        // throwing.
        assertNull(offline.getDocument("DE", "de"));
        assertNull(offline.getAvailableDocuments());

        // A second provider that shares the same storage fetches DE from the working source, which
        // leaves the document in that storage.
        new TTPrivacyProviderBuilder(context, "ID", down).onlineProvider(up).storage(storage).build()
                .getDocument("DE", "de");
        // The first provider's sources still fail, yet it now serves the stored document; the
        // nulls above must be checked before the fetch, or they would not hold.
        assertEquals("pp-de-2", offline.getDocument("DE", "de").getId());
    }

    /**
     * Answers every call with the same Response, whatever country and language are asked for.
     */
    private static ValueProvider source(Response response) {
        return new ValueProvider() {
            @Override
            public Response getAvailableDocuments() {
                return response;
            }

            @Override
            public Response getDocument(String country, String language) {
                return response;
            }
        };
    }
}
