/*
 * Loading and Failed carry no data. Content holds what a loaded campaign shows, and its
 * isClinicsLoading flag marks a clinic list load within Content itself.
 */
package app.pricing2

import app.share.ShareState
import campaign.session.Service2
import clinicstate.ReferralState

sealed interface CampaignViewState {
    object Loading : CampaignViewState
    object Failed : CampaignViewState
    data class Content(
        val imageState: ImageState,
        val name: String,
        val subtitle: String?,
        val services: List<Service2>,
        val itemsState: ItemsState,
        val prices: List<Prices>,
        val clinic: ReferralState,
        val clinics: List<ReferralState.ClinicContact>,
        val descriptionState: DescriptionState,
        val filesState: FilesState,
        val isClinicsLoading: Boolean,
        val shareState: ShareState,
    ) : CampaignViewState
}
