/*
 * Collects a number and a code from the user and hands them to the presenter's input-code
 * delegate. It also routes to the support, program list and promo-code screens. In onCreate the
 * argument map stored under "extra::online_certificate_arguments" goes to the delegate; successful
 * steps come back through openWithArguments, which forwards the map to a parent
 * ActiveProgramFragment. The promo-code screen is started for a result with ACTIVATE_REQUEST_CODE,
 * and a successful result's map takes the same path through openWithArguments.
 */
package me.ondoc.patient.ui.screens.selrotix.program.activate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.selrotix.flow.ActiveProgramFragment
import app.selrotix.flow.InputCodePresenter
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.extensions.resultOk
import app.flow.CertificateProgramView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import me.ondoc.patient.ui.screens.selrotix.program.list.ProgramListActivity
import me.ondoc.patient.ui.screens.settings.support.PatientSupportActivity

class ActivateCodeFragment : BaseFragment(),
        CertificateProgramView,
        LogoutAware,
        View.OnClickListener {
    /**
     * lateinit: createPresenter must assign this before onCreate reads inputCodeDelegate, or that
     * access throws.
     */
    override lateinit var presenter: InputCodePresenter

    /**
     * onActivityResult matches this value to pick out the result of the promo-code screen it
     * starts.
     */
    private val ACTIVATE_REQUEST_CODE = 1337

    private val numberView by fragmentView<EditText>(ResourceIds.fdoac_et_number)
    private val codeView by fragmentView<EditText>(ResourceIds.fdoac_et_code)
    private val needHeldTextView by fragmentView<TextView>(ResourceIds.fdoac_tv_need_help)
    private val howGetCertificateTextView by fragmentView<TextView>(ResourceIds.fdoac_tv_how_get_certificate)
    private val activateButton by fragmentView<TextView>(ResourceIds.fdoac_btn_activate)
    private val promocodeButton by fragmentView<TextView>(ResourceIds.fdoac_btn_promocode)
    /**
     * Read from the fragment arguments and false when absent; it only controls whether the
     * how-to-get-a-certificate link is shown.
     */
    private val showNoCertButton by booleanArgument("extra::showNoCertButton", false)

    override val layoutId: Int get() {
        return LayoutIds.fragment_selrotix_activate_code
    }

    override fun createPresenter() {
        presenter = InputCodePresenter(
                DependencyAccess.getSettingsStore(),
                DependencyAccess.getSessionStore()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must hold this map: a missing entry gives null, which fails the
        // non-nullable cast and crashes creation.
        presenter.inputCodeDelegate.setArgs(
                arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        needHeldTextView.setOnClickListener(this)
        howGetCertificateTextView.setOnClickListener(this)
        activateButton.setOnClickListener(this)
        promocodeButton.setOnClickListener(this)
        // Visibility is set here, after the views exist, so the flag is applied each time the view
        // is created.
        setVisible(howGetCertificateTextView, showNoCertButton)
    }

    /**
     * All four clickable views share this listener, so the branch is picked by view id; any other
     * id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.fdoac_tv_need_help -> {
                PatientSupportActivity.openSupport(requireActivity())
            }
            ResourceIds.fdoac_tv_how_get_certificate -> {
                ProgramListActivity.start(requireContext())
                // Finishing the host activity keeps the flow from staying beneath the program
                // list.
                finishActivity()
            }
            ResourceIds.fdoac_btn_promocode -> {
                // Passing this fragment routes the result to this fragment's onActivityResult.
                // hostActivity must be non-null here, and the same argument map is passed on
                // unchanged.
                InputPromoCodeActivity.start(hostActivity!!, this, arguments?.getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>, ACTIVATE_REQUEST_CODE)
            }
            ResourceIds.fdoac_btn_activate -> {
                // Both fields are sent as plain strings, number first and then code; empty fields
                // become empty strings.
                presenter.inputCodeDelegate.submitPhoneCode(
                        numberView.text.toString(),
                        codeView.text
                            .toString()
                )
            }
        }
    }

    override fun openWithArguments(arguments: HashMap<String, Any>) {
        // The next step only opens when this fragment is nested in ActiveProgramFragment;
        // otherwise the arguments are dropped.
        if (parentFragment is ActiveProgramFragment) {
            (parentFragment as ActiveProgramFragment).openNextStep(arguments)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the promo-code request is handled; everything else just goes to
        // super.
        if(requestCode == ACTIVATE_REQUEST_CODE && resultCode == resultOk()){
            val arguments = data?.getSerializableExtra("extra::online_certificate_arguments")

            (arguments as? HashMap<String, Any>)?.let {
                openWithArguments(it)

            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
