/*
 * Runs the 3-D Secure step of a card payment. On first creation it opens ThreeDsDialogFragment
 * with the ACS URL, PaReq and transaction id, and this fragment then handles the dialog's listener
 * callbacks. Success sets an OK result holding md and paRes as a pair under the same key the input
 * argument uses, while failure sets getErrorCode(). Both paths finish the activity.
 */
package app.payments.handler

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import app.di.payments.R
import app.extensions.serializableArgument
import app.extensions.finishActivity
import app.extensions.parcelableArgument
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.ToggleListener
import app.intent.getErrorCode
import app.intent.intentWithExtras
import app.payments.card.R as CardR
import app.ui.ToolbarFragment
import app.ui.ext.setGone
import app.viewfinder.fragmentView
import me.ondoc.patient.data.models.ConfirmationData
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment

class CardConfirmFragment : ToolbarFragment(),
	ThreeDsDialogFragment.ThreeDSDialogListener, ToggleListener {

	private val progress by fragmentView<ProgressBar>(R.id.progress)

	val confirmationData by serializableArgument<ConfirmationData>("extra::very_important_data")

	override val layoutId get() = CardR.layout.layout_card_confirm

	override fun onToggled(value: Boolean) {
		// The progress bar is visible while value is true and gone otherwise.
		progress.setGone(!value)
	}

	override fun onAuthorizationCompleted(md: String, paRes: String) {
		setResultCode(
			resultOk(),
			intentWithExtras(
				"extra::very_important_data" to (md to paRes)
			)
		)
		finishActivity()
	}

	override fun onAuthorizationFailed(error: String?) {
		setResultCode(getErrorCode())
		finishActivity()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// After recreation, the fragment manager restores the dialog already shown, so returning
		// here avoids showing a second copy.
		if (savedInstanceState != null) return

		val dialog = ThreeDsDialogFragment.newInstance(
			confirmationData.acsUrl.orEmpty(),
			confirmationData.paReq.orEmpty(),
			confirmationData.acqTransactionId.orEmpty()
		)

		dialog.setTargetFragment(this, 1)
		dialog.show(parentFragmentManager, null)
	}

	companion object
}
