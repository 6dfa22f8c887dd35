/*
 * Turns a campaign session model from the network layer into the flat CampaignSession the screen
 * uses. toSession delegates to toSessionModel. That function copies the campaign's fields,
 * converts services through mapTargets and mapClinicRefs, and derives two display flags from the
 * campaign's contactType.
 */
package campaign2

import campaign.model.CampaignServiceItem
import campaign.model.CampaignServiceItem as ClinicRef
import campaign.model.CampaignService
import campaign.model.CampaignSessionModel as CampaignSessionModel2
import campaign.model.TargetingType
import campaign.session.CampaignSession
import campaign.session.Service as Service2

/**
 * Delegates unchanged to toSessionModel; CampaignUseCaseImpl reaches the mapper through this name.
 */
fun toSession(session: CampaignSessionModel2): CampaignSession {
    return toSessionModel(session)
}

fun toSessionModel(session: CampaignSessionModel2): CampaignSession {
    // The session id and the clinic come from the session itself; every other field is read from
    // session.campaign.
    return CampaignSession(
        sessionId = session.id,
        campaignId = session.campaign.id,
        name = session.campaign.name,
        image = session.campaign.image,
        shortDescription = session.campaign.shortDescription,
        description = session.campaign.description,
        previewValue = session.campaign.previewValue,
        saleType = session.campaign.saleType,
        currency = session.campaign.currency,
        shortDescriptionEnabled = session.campaign.shortDescriptionEnabled,
        prices = session.campaign.prices,
        services = mapTargets(session.campaign.services),
        rules = session.campaign.rules,
        files = session.campaign.files,
        clinic = session.clinic,
        isShowViewAllClinics = isTargeted(session.campaign.contactType),
        isShowClinicLayout = when (session.campaign.contactType) {
            // Only NONE hides the clinic layout. This when has no else branch, so the compiler
            // requires any new TargetingType value to be handled here.
            TargetingType.NONE -> false
            TargetingType.ALL -> true
            TargetingType.TARGETING -> true
            TargetingType.SINGLE -> true
        },
        shareModel = session.campaign.share,
    )
}

// Определяет, нужно ли отобразить кнопку "Посмотреть все клиники"
fun isTargeted(contactType: TargetingType): Boolean {
    return when(contactType) {
        TargetingType.NONE -> false
        TargetingType.ALL -> true
        TargetingType.TARGETING -> true
        // SINGLE shows the clinic layout (see toSessionModel) but returns false here, so a single
        // clinic gets no view-all button.
        TargetingType.SINGLE -> false
    }
}

/**
 * Produces one Service2 per CampaignService, in the same order; an empty list gives an empty list.
 */
fun mapTargets(services: List<CampaignService>): List<Service2> {
    return services
        .map {
            Service2(
                serviceId = it.id,
                name = it.name,
                items = mapClinicRefs(it.items),
            )
        }
}

fun mapClinicRefs(items: List<CampaignServiceItem>): List<ClinicRef> {
    // Builds new CampaignServiceItem values that carry only name and isBold from each source item.
    return items.map { ClinicRef(name = it.name, isBold = it.isBold) }
}
