/*
 * Shows a program sale screen. It hands the fragment's arguments to ProgramPaymentPresenter,
 * starts the sale load through programPaymentDelegate, and renders what the presenter calls back
 * with: name, description, price, clinic and an embedded card payment fragment. Moving to the next
 * step is passed to a parent ActiveProgramFragment. The LoyaltyViewCallbacks methods reload the
 * sale on close and reload company data on retry.
 */
package app.selrotix.flow

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.doctors.program.getProgramId
import app.extensions.getDimensionPixelOffset
import app.flow.CompanyLoadingView
import app.flow.ProgramSaleView
import app.ui.BaseFragment
import app.ui.ext.setMediumFont
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import app.ui.ext.updateLayoutParams
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import clinicinfo.R as ClinicInfoR
import core.R as CoreR
import app.bootstrap.DependencyAccess
import java.util.HashMap
import loyalty.bonus.LoyaltyViewCallbacks
import loyalty.bonus.PaymentCardHandlerFragment
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.thumbUri
import me.ondoc.patient.ui.screens.patient.price.PriceView
import payment.cardstate.ProgramPaymentCardHandler
import programpayment.R

class ProgramPaymentFragment : BaseFragment(),
    ProgramSaleView,
    CompanyLoadingView,
    LogoutAware,
    LoyaltyViewCallbacks {

    override val layoutId: Int = R.layout.fragment_selrotix_program_payment

    val programNameTextView by fragmentView<TextView>(R.id.fdpp_tv_name)
    val priceView by fragmentView<PriceView>(R.id.fe_price_view)
    val periodDescriptionTextView by fragmentView<TextView>(R.id.fdpp_tv_period_description)

    val companyContainer by fragmentView<View>(R.id.fdpp_clinicInfoContainer)
    val companyAvatarView by fragmentView<ImageView>(ClinicInfoR.id.icii_iv_avatar_company)
    private val tvCompanyLabel by fragmentView<TextView>(ClinicInfoR.id.icii_tv_company_label)
    private val tvCompanyName by fragmentView<TextView>(ClinicInfoR.id.icii_tv_company_name)
    private val tvCompanyAddress by fragmentView<TextView>(ClinicInfoR.id.icii_tv_company_address)

    override lateinit var presenter: ProgramPaymentPresenter

    override fun initPresenter() {
        presenter = ProgramPaymentPresenter(
            usecases = DependencyAccess.settingsStore,
            processor = DependencyAccess.sessionStore
        )
    }

    /**
     * Without arguments, the presenter gets neither args nor a program id. Otherwise the whole map
     * goes to setArgs, and the program id falls back to -1 when getProgramId yields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) return
        val args = requireArguments().getSerializable("extra::online_certificate_arguments") as HashMap<String, Any>
        presenter.setArgs(args)
        presenter.programPaymentDelegate.setProgramId(args.getProgramId() ?: -1)
    }

    /**
     * The sale is loaded only on first creation; when the view is rebuilt from saved state, no new
     * load starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgramName()
        if (savedInstanceState == null) {
            presenter.programPaymentDelegate.loadProgramSale()
        }
    }

    override fun setLoading(isProcessing: Boolean) {
        setProgressVisible(isProcessing)
    }

    override fun showProgramName(name: String) {
        programNameTextView.text = name
    }

    override fun showDescription(description: String) {
        periodDescriptionTextView.setTextOrHide(description)
    }

    /**
     * Embeds a PaymentCardHandlerFragment built with ProgramPaymentCardHandler, the amount and
     * currency, and a bundle carrying the program id; its class name is passed to placeFragment
     * alongside it.
     */
    override fun showPaymentInfo(programId: Long, amount: String, currency: String?) {
        val arguments = bundleOf("extra::program_id" to programId)
        val className = PaymentCardHandlerFragment::class.java.name
        val fragment = PaymentCardHandlerFragment.create(
            ProgramPaymentCardHandler.create(),
            amount = amount, currency = currency,
            args = arguments
        )
        placeFragment(className, fragment)
    }

    /**
     * Safe cast: if the parent is not an ActiveProgramFragment, the arguments are dropped.
     */
    override fun openWithArguments(arguments: HashMap<String, Any>) {
        (parentFragment as? ActiveProgramFragment)?.openNextStep(arguments)
    }

    override fun onLoaded() = setLoading(false)

    override fun onInvoiceSelected(model: PaymentInvoice) {
        priceView.setPrice(model)
    }

    /**
     * Closing the payment part reloads the sale data.
     */
    override fun onClose() {
        presenter.programPaymentDelegate.loadProgramSale()
    }

    /**
     * The address is null when the clinic has no location; the avatar falls back to the stub
     * clinic drawable and gets a margin_and_half top margin.
     */
    override fun onClinicSelected(clinic: ClinicModel) {
        companyContainer.setVisible()
        tvCompanyName.text = clinic.name
        tvCompanyAddress.text = clinic.location?.address
        tvCompanyLabel.setMediumFont()
        companyAvatarView.loadImage(clinic.thumbUri, fallbackImageResId = CoreR.drawable.ic_stub_clinic)
        companyAvatarView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getDimensionPixelOffset(CoreR.dimen.margin_and_half)
        }
    }

    /**
     * Shows the payment_succeeded message, then reloads company data through
     * uncompletedCertificateRetrieverDelegate.
     */
    override fun onRetry() {
        showMessage(CoreR.string.payment_succeeded)
        presenter.uncompletedCertificateRetrieverDelegate.loadCompanyData()
    }

    /**
     * Only sets the medium font on the name view and leaves its visibility unchanged.
     */
    private fun hideProgramName() {
        programNameTextView.setMediumFont()
    }
}
