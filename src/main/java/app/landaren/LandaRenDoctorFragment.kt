/*
 * Runs a confirm-then-request screen: the order button opens a confirmation dialog, and confirming
 * shows the progress bar and calls requestDralaZo on the presenter's dralaZo. The onDuty property
 * ties two views together, so setting it shows one and hides the other. A success callback swaps
 * the order container for the success container, while a load error only clears onDuty so the
 * order button returns. The close button finishes the hosting activity.
 */
package app.landaren

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import app.extensions.finishActivity
import app.resources2.R
import app.strings.StringRes
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import dralazo.DralaZoView

class LandaRenDoctorFragment : BaseFragment(), DralaZoView {

    override val layoutId: Int = R.layout.fragment_emc_duty_doctor
    override val titleRes: Int
        get() = StringRes.doctor_on_duty

    override lateinit var presenter: LandaRenDoctorPresenter

    override fun initPresenter() {
        presenter = LandaRenDoctorPresenter()
    }

    private val orderContainer by fragmentView<ViewGroup>(R.id.fedd_container_order)
    private val successContainer by fragmentView<ViewGroup>(R.id.fedd_container_success)

    private val orderButton by fragmentView<Button>(R.id.fedd_btn_order)
    private val closeButton by fragmentView<Button>(R.id.fedd_btn_close)

    private val progressView by fragmentView<ProgressBar>(R.id.fedd_progress)

    /**
     * Setting true shows the progress bar and hides the order button, and false does the reverse,
     * so each set leaves exactly one of them visible.
     */
    var onDuty = false
        set(value) {
            field = value
            progressView.setVisible(value)
            orderButton.setVisible(!value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog is built once per view and reused on every click; the listeners it takes are
        // property initializers, already set when the fragment was constructed.
        val confirmDialog = AlertDialog.Builder(requireContext())
            .setTitle(StringRes.emc_doctor_on_duty_confirm_title)
            .setMessage(StringRes.emc_doctor_on_duty_confirm_desc)
            .setPositiveButton(StringRes.events_action_confirm, positiveListener)
            .setNegativeButton(StringRes.cancel, negativeListener)
            .create()

        // The button only opens the dialog; requestDralaZo runs from the positive button.
        orderButton.setOnClickListener { showConfirmDialog(confirmDialog, it) }
        closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun showConfirmDialog(confirmDialog: AlertDialog, it: View) {
        confirmDialog.show()
    }

    private fun onCloseClick(it: View) {
        finishActivity()
    }

    fun showOnDuty(onDuty: Boolean) {
        this.onDuty = onDuty
    }

    /**
     * Clearing onDuty after the container swap hides the progress bar.
     */
    override fun onDralaZoRequested() {
        orderContainer.setVisible(false)
        successContainer.setVisible(true)
        showOnDuty(false)
    }

    /**
     * A failed request hides the progress again, so the order button is back for a retry.
     */
    override fun showLoadError(error: Throwable) {
        showOnDuty(false)
        super.showLoadError(error)
    }

    /**
     * Progress is shown and the order button hidden before the request starts, so a second tap
     * can't send another request while this one runs.
     */
    private val positiveListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
            showOnDuty(true)
            presenter.dralaZo.requestDralaZo()
        }

    private val negativeListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
            dialog?.dismiss()
        }

}
