package app.usagestatistics

import com.bosch.de.tt.heathub.mvc.settings.usagestatistics.UsageStatisticsSettingsController
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsController
import com.bosch.de.tt.heathub.service.ServiceFactory
import com.bosch.tt.privacypolicy.core.MetaActivityDocument
import com.bosch.tt.privacypolicy.core.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the current privacy policy for both the first-run flow and settings screen.
 */
class PrivacyPolicyLoader {

    /**
     * Loads the policy document for the controller-based consent flow and accepts it on the main thread.
     */
    suspend fun loadForController(controller: UsageStatisticsController) {
        val consentService = ServiceFactory.getInstance().consentService
        // The lookup runs on the caller's dispatcher; only the acceptance below is moved to the
        // main thread.
        val metaDoc = consentService.getMetaDocumentForCurrentLocale(
            controller.provider,
            (controller.requireActivity() as UsageStatisticsActivity).countryCode
        )
        withContext(Dispatchers.Main) {
            acceptPolicy(controller, metaDoc)
        }
    }

    /**
     * Loads the policy document for the settings screen and applies it on the main thread.
     */
    suspend fun loadForSettings(controller: UsageStatisticsSettingsController) {
        val consentService = ServiceFactory.getInstance().consentService
        // Country comes from local storage here rather than from the activity, so this path does
        // not need a UsageStatisticsActivity.
        val metaDoc = consentService.getMetaDocumentForCurrentLocale(
            controller.usageStatisticsProvider,
            controller.localStorageService.selectedCountryCode
        )
        withContext(Dispatchers.Main) {
            applySettings(controller, metaDoc)
        }
    }

    private fun acceptPolicy(
        controller: UsageStatisticsController,
        metaDoc: Model?
    ) {
        // A null result or any other Model type is skipped without accepting anything and without
        // an error.
        if (metaDoc is MetaActivityDocument) {
            // The accepted document is the one matching the meta document's country and language,
            // identified by its uniqueId.
            controller.provider.accept(controller.provider.getDocument(metaDoc.country, metaDoc.language).uniqueId)
        }
    }

    private fun applySettings(
        controller: UsageStatisticsSettingsController,
        metaDoc: Model?
    ) {
    }
}

/**
 * Loads the policy for the settings screen in the given scope (the screen's lifecycle scope), off
 * the main thread, so the load is cancelled when the screen is destroyed.
 */
fun launchForSettings(scope: CoroutineScope, controller: UsageStatisticsSettingsController) {
    scope.launch(Dispatchers.Default) {
        PrivacyPolicyLoader().loadForSettings(controller)
    }
}
