package clinic.profile

import app.ui.price.PriceState
import app.ui.state.AccessRightsState
import app.ui.state.ReviewEligibility
import clinicstate.AffiliateAddressState
import clinicstate.Clinic
import clinicstate.ClinicContactButtonState

/**
 * What the clinic profile screen shows: the profile while it loads, after a failure, or loaded.
 */
sealed class SyneTecState {

    data object Loading : SyneTecState()

    data object Error : SyneTecState()

    /** The loaded profile; a null section is not shown. */
    data class Shown(
        val clinicId: Long,
        val header: Header,
        val sections: List<Section>,
        val campaigns: MarketingSectionState?,
        val contacts: Clinic?,
        val affiliates: AffiliatesSectionState?,
        val review: ReviewEligibility?,
        val accessRights: AccessRightsState?,
        val isLoading: Boolean = false,
    ) : SyneTecState()

    data class Header(
        val name: String,
        val photoUrl: String?,
        val logoUrl: String?,
        val website: String?,
        val canEdit: Boolean,
        val favoriteState: FavoriteState,
        val contactButtons: ClinicContactButtonState,
    )

    sealed class FavoriteState {
        data object Hidden : FavoriteState()

        sealed class Toggleable : FavoriteState() {
            data object On : Toggleable()
            data object Off : Toggleable()
        }
    }

    /** The links the profile lists under its header. */
    sealed class Section {
        data object DraneLio : Section()
        data object Doctors : Section()
        data object PriceList : Section()
        data object Analyzes : Section()
        data class Directions(val directionId: Long) : Section()
        data class About(val isCompany: Boolean) : Section()
    }

    data class MarketingSectionState(
        val campaignCount: Int,
        val showAllButton: Boolean,
        val campaigns: List<Campaign>,
    ) {
        data class Campaign(
            val id: Long,
            val title: String,
            val imageUrl: String?,
            val isNew: Boolean,
            val price: PriceState,
        )
    }

    data class AffiliatesSectionState(
        val affiliates: List<Affiliate>,
        val showViewAll: Boolean,
    ) {
        data class Affiliate(val id: Long, val info: Info)

        data class Info(val name: String?, val address: AffiliateAddressState)
    }
}
