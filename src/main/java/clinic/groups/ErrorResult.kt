package clinic.groups

import android.content.Context
import app.collections.Keyed
import app.store.BaseStore2
import clinic.models.AccessType
import model.ClinicRight
import model.MisIdentifier

/**
 * Store of the clinic privacy details screen: a general error, or the list of the group's MIS
 * identifiers and clinic branches with their loaders and error placeholders.
 */
abstract class ErrorResult(
    initialState: ErrorResult.ViewState,
) : BaseStore2<ErrorResult.ViewState, ErrorResult.ViewEvent, ErrorResult.ViewEffect>(initialState) {

    protected fun emitCommand(effect: ViewEffect) = emit(effect)

    sealed class ViewState {
        object Error : ViewState()
        data class Content(val items: List<ViewItem>, val isLoading: Boolean) : ViewState()
    }

    sealed class ViewEffect {
        data class ShowMis(val identifier: UnlinkType) : ViewEffect()
        data class ShowClinic(val clinic: ViewItem.ClinicBranchItem) : ViewEffect()
        data class ShowError(val message: String) : ViewEffect()
    }

    sealed interface ViewEvent {
        data class MisIdentifiersLoaded(val items: List<MisIdentifier>) : ViewEvent
        object MisUnchecked : ViewEvent
        data class ClinicsLoaded(val items: List<ClinicRight>) : ViewEvent
        data class ClinicsFailed(val message: String) : ViewEvent
        data class AccessUpdated(val accessType: AccessType, val itemId: Long) : ViewEvent
        data class AccessFailed(val itemId: Long, val message: String) : ViewEvent
        object UnlinkCompleted : ViewEvent
        data class UnlinkFailed(val message: String) : ViewEvent
        data class MisUnlinked(val misId: Long) : ViewEvent
        object ClinicUpdatesReceived : ViewEvent
    }

    /** Back pressed. */
    object ReducerScope : ViewEvent

    /** The end of the list came into view: the next page of the list shown last. */
    object RetryLoad : ViewEvent

    /** Retry of the page whose loading failed. */
    object LoadMore : ViewEvent

    /** The unlink of the group or of one of its MIS identifiers was asked for: its confirmation is shown. */
    data class MisLoaded(val value: UnlinkRequest) : ViewEvent

    data class UnlinkRequest(val identifier: UnlinkType)

    /** Link another clinic (by its connection code). */
    data class DetailsBinding(val context: Context) : ViewEvent

    /** The access level's info of a branch touched. */
    data class ClinicLoaded(val value: ViewItem.ClinicBranchItem) : ViewEvent

    /** Access level of a branch toggled. */
    data class DetailsShimBinding(val item: ViewItem.ClinicBranchItem) : ViewEvent

    data class UnlinkClinic(val type: UnlinkType, val deleteData: Boolean) : ViewEvent

    sealed class ViewItem : Keyed {
        override val key: Any get() = this

        data class Header(val id: String, val name: String, val access: Access, val extra: String?) : ViewItem() {
            sealed class Access {
                data class Clinic(val access: AccessType) : Access()
                data class Mis(val access: AccessType) : Access()
            }
        }

        object Divider : ViewItem()
        data class MisItem(val mis: MisIdentifier) : ViewItem()
        object MisLoader : ViewItem()
        object AddMis : ViewItem()
        object AddClinic : ViewItem()

        data class ClinicBranchItem(
            val id: Long,
            val name: String,
            val accessType: AccessType,
            val pendingAccessType: AccessType?,
        ) : ViewItem() {
            override val key: Any get() = id
        }

        object ClinicLoader : ViewItem()
        object ClinicAdd : ViewItem()
        object ErrorItem : ViewItem()
    }
}
