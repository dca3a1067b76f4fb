package app.usagestatistics

import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsActivity
import com.bosch.de.tt.heathub.mvc.usagestatistics.UsageStatisticsController
import com.bosch.de.tt.heathub.service.ServiceFactory
import com.bosch.tt.privacypolicy.core.MetaActivityDocument

/**
 * Accepts the privacy policy document for the current locale.
 */
class ConsentPolicyAcceptor {

    fun accept(controller: UsageStatisticsController) {
        val consentService = ServiceFactory.getInstance().consentService
        val metaDoc = consentService.getMetaDocumentForCurrentLocale(
            controller.provider,
            (controller.requireActivity() as UsageStatisticsActivity).countryCode
        ) as MetaActivityDocument
        controller.provider.accept(controller.provider.getDocument(metaDoc.country, metaDoc.language).uniqueId)
    }
}

/**
 * Returns a suspending function that ignores its argument and yields [value].
 */
fun <T> constantOf(value: T): suspend (T) -> T = { value }
