/*
 * Binds an IconItemView from a profile state. EmptyState clears the name and image and disables
 * the item. ProfileData shows the payment option's name and image.
 */
package checkout.ui

import app.payment6.PaymentOption
import app.ui.components.IconItemView

internal class ProfileBinder : UpdatingBinder<ProfileState, IconItemView> {

    override fun bind(updatingObject: ProfileState, updatingView: IconItemView) {
        when (updatingObject) {
            is ProfileState.EmptyState -> updatingView.bindEmpty()
            is ProfileState.ProfileData -> bindProfile(updatingObject, updatingView)
        }
    }

    fun IconItemView.bindEmpty() = update {
        name = ""
        disabled = true
        image = null
    }

    fun bindProfile(data: ProfileState.ProfileData, view: IconItemView) = view.update {
        val profile = data.profile
        name = profile.name
        // The item is enabled only when the ProfileData enabled flag is true.
        disabled = !data.enabled
        image = profile.image
    }

    sealed interface ProfileState {

        object EmptyState : ProfileState

        class ProfileData(val profile: PaymentOption.DrawablePaymentOption, val enabled: Boolean) : ProfileState

    }

}
