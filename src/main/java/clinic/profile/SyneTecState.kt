package clinic.profile

import app.appointment.model.ClinicCard
import app.clinic.DirectionModel2
import app.ui.price.PriceState
import app.ui.state.AccessRightsState
import app.ui.state.CardStyles
import app.ui.state.ReviewEligibility
import clinicstate.ClinicContactButtonState
import kotlinx.collections.immutable.ImmutableList
import app.clinic.ClinicModel2 as ClinicModel

/**
 * What the clinic profile screen shows: nothing yet while it loads ([Initial]), a failure, or the
 * loaded profile ([Content]).
 */
sealed class SyneTecState {

    data object Initial : SyneTecState()

    data object Failure : SyneTecState()

    /** The loaded profile; a null section is not shown. */
    data class Content(
        val clinicId: Long,
        val isLoading: Boolean,
        val info: Info,
        val sections: ImmutableList<Section>,
        val campaigns: Campaigns?,
        val appointmentClinic: ClinicCard?,
        val affiliates: Affiliates?,
        val review: ReviewEligibility?,
        val shareRights: AccessRightsState?,
    ) : SyneTecState()

    /** The header: photo, logo, name, favorite button, edit for a clinic the user created, contacts. */
    data class Info(
        val photoUrl: String?,
        val website: String?,
        val favoriteButtonState: FavoriteButtonState,
        val canEdit: Boolean,
        val name: String,
        val logoUrl: String?,
        val contacts: ClinicContactButtonState,
    )

    sealed class FavoriteButtonState {
        data object Hidden : FavoriteButtonState()

        sealed class Shown : FavoriteButtonState() {
            data object Favorite : Shown()
            data object NotFavorite : Shown()
        }
    }

    /** The links the profile lists under its header. */
    sealed class Section {
        data object Doctors : Section()
        data object Reviews : Section()
        data object Prices : Section()
        data class Specialties(val specialties: ImmutableList<DirectionModel2>) : Section()
        data object Analyzes : Section()
        data class Description(val isCompany: Boolean, val text: String) : Section()
    }

    /** Up to five campaigns, the unread count and whether more exist than are shown. */
    data class Campaigns(
        val unreadCount: Int,
        val hasMore: Boolean,
        val items: ImmutableList<Campaign>,
    )

    data class Campaign(
        val id: Long,
        val isNew: Boolean,
        val title: String?,
        val imageUrl: String?,
        val price: PriceState,
    )

    /**
     * The other clinics of the group: the items shown, whether more exist, every clinic loaded so
     * far and whether all pages have been loaded.
     */
    data class Affiliates(
        val items: ImmutableList<Item>,
        val hasMore: Boolean,
        val clinics: ImmutableList<ClinicModel>,
        val allLoaded: Boolean,
    ) {
        data class Item(val id: Long, val header: CardStyles.CardSpec.CardModel)
    }
}
