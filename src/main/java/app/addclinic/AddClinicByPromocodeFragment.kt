/*
 * Bottom sheet that adds a clinic by promo code, typed into a field or read from a scanned QR
 * code. Both inputs go to presenter.addClinic.applyPromoCode. Results come back through the
 * PromoCodeBaseView callbacks: start disables the add button, success dismisses the sheet and
 * notifies the listener, and failure re-enables the button and shows the errors.
 */
package app.addclinic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.MvpBottomSheetFragment
import app.viewfinder.fragmentView
import seldeza.ApiException2
import com.google.zxing.integration.android.IntentIntegrator
import promocode.PromoCodeBaseView
import app.mvp.InputErrorBinder
import me.ondoc.patient.ui.screens.bonus.BonusActivity
import me.ondoc.patient.ui.screens.settings.privacy.clinics.access.ClinicShareAccessFlowActivity

class AddClinicByPromocodeFragment : MvpBottomSheetFragment(), PromoCodeBaseView {

    override lateinit var presenter: AddClinicPresenter

    private val clinicNotConnectedButton: View by fragmentView(ResourceIds.facbp_clinic_not_connected_btn)

    private val personalCodeButton: View by fragmentView(ResourceIds.facbp_personal_code_btn)

    private val addButton: Button by fragmentView(ResourceIds.facbp_add_btn)

    private val codeEdit: EditText by fragmentView(ResourceIds.facbp_code_edit)

    private val scanQrButton: ImageView by fragmentView(ResourceIds.facbp_qr_btn)

    /**
     * Lazy, so codeEdit is resolved on first use, which happens in showLoadError or onDestroyView.
     */
    private val codePresenter: InputErrorBinder by lazy {
        InputErrorBinder(
            mapOf(
                "code" to codeEdit
            )
        )
    }

    /**
     * Assigned in onAttach, which replaces any earlier value. It stays null when no host
     * implements ClinicAddedListener, and success then only dismisses.
     */
    var listener: ClinicAddedListener? = null

    override fun injectDependencies() {
        presenter = AddClinicPresenter()
    }

    /**
     * While disabled, the button can't send the code again mid-request. showLoadError turns it
     * back on.
     */
    override fun onLoadStart() {
        addButton.isEnabled = false
    }

    /**
     * The sheet is dismissed before the listener runs.
     */
    override fun onLoadComplete() {
        dismiss()

        listener?.onClinicAdded()
    }

    override fun showLoadError(error: Throwable) {
        addButton.isEnabled = true

        // Errors that aren't ApiException2 are passed as null. The fallback lambda shows only the
        // first entry it receives, as a long toast.
        codePresenter.showErrors(error as? ApiException2) {
            Toast.makeText(context, it[0], Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_add_clinic_by_promocode, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        codePresenter.removeWatchers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
    }

    private fun setClickListeners() {

        personalCodeButton.setOnClickListener {
            onShareAccessClick(it)
        }

        clinicNotConnectedButton.setOnClickListener {
            onBonusClick(it)
        }

        addButton.setOnClickListener {
            onAddClinicClick(it)
        }

        scanQrButton.setOnClickListener {
            onPersonalCodeClick(it)
        }
    }

    /**
     * parseActivityResult returns null for request codes that aren't the scanner's, and contents
     * is null on a cancelled scan, so only a finished scan reaches applyPromoCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Scanned QR code contents are applied as a promo code
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let {
            presenter.addClinic.applyPromoCode(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first. The parent fragment is used only when the activity
        // doesn't implement the interface.
        listener = activity as? ClinicAddedListener ?: parentFragment as? ClinicAddedListener
    }

    private fun onShareAccessClick(v: View) {
        dismiss()

        ClinicShareAccessFlowActivity.start(requireActivity())
    }

    private fun onBonusClick(v: View) {
        dismiss()

        BonusActivity.start(requireActivity())
    }

    private fun onAddClinicClick(v: View) {
        // Sends the raw text without trimming; an empty field is sent as an empty string.
        presenter.addClinic.applyPromoCode(codeEdit.text.toString())
    }

    private fun onPersonalCodeClick(v: View) {
        // The scan result returns to this fragment's onActivityResult, with the beep off and the
        // orientation locked.
        FragmentActivityLauncher(this)
            .setBeepEnabled(false)
            .setOrientationLocked(true)
            .initiateScan()
    }
}
