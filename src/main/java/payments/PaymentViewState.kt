/*
 * Screen state the view model saves in SavedStateHandle; Parcelable is required for it to be
 * stored there and restored.
 */
package payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import payments.MultiCardViewModel.PaymentDialogState

@Parcelize
data class PaymentViewState(
    val isLoading: Boolean,
    val dialogState: PaymentDialogState
) : Parcelable
