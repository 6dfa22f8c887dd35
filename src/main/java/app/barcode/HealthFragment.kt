/*
 * Shows a header screen whose views mirror the LiveData streams of HealthViewModel. onViewCreated
 * registers one observer per stream, and each setter maps one stream onto a single view or a
 * toast. Choices made in the insurance call bottom sheet are passed on to the view model.
 */
package app.barcode

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.R
import app.debt.ui.FeedHeaderBinding
import app.insurance.InsuranceCallBottomSheet
import app.locale.LocaleProvider
import app.model.InvoiceSummaryResponseModel
import app.navigation7.Navigator
import app.network2.LoadingState
import app.shared.SharedViewModel
import app.user.UserIdSource
import by.kirich1409.viewbindingdelegate.viewBinding
import me.ondoc.platform.config.JsonConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthFragment : Fragment(R.layout.feed_header) {

    /**
     * Lazy, so the sheet is built only on first access; its selection callback goes through
     * onItemSelected to the view model.
     */
    private val insuranceCallSheet by lazy {
        InsuranceCallBottomSheet { onItemSelected(it) }
    }

    /** Callback for flags the screen does not react to. */
    private val ignoreFlag: (Boolean) -> Unit = {}

    /** Reloads the screen data together with the doctor-on-duty block. */
    private val refreshAll: () -> Unit = {
        viewModel.requestData()
        viewModel.doctorOnDutyState.refresh()
    }

    /**
     * Unlike refreshAll, reloads only the doctor-on-duty block and not the main screen data.
     */
    private val refreshDoctorOnDuty: () -> Unit = {
        viewModel.doctorOnDutyState.refresh()
    }

    /** True while the fragment is added, resumed and not detached. */
    private val isScreenActive: () -> Boolean = {
        isAdded && isResumed && !isDetached
    }

    /**
     * Scoped to the host activity, so fragments of that activity share one instance.
     */
    private val sharedViewModel: SharedViewModel by activityViewModel()

    private val jsonConfig: JsonConfig by inject()

    private val navigator: Navigator by inject()

    private val userIdSource: UserIdSource by inject()

    private val localeProvider: LocaleProvider by inject()

    private val loadingState: LoadingState by inject()

    private val binding by viewBinding(FeedHeaderBinding::bind)

    val viewModel: HealthViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate observers or touch a stale binding.
        viewModel.loader.observe(viewLifecycleOwner, ::setLoader)
        viewModel.error.observe(viewLifecycleOwner, ::setError)
        viewModel.barcode.observe(viewLifecycleOwner, ::setBarcode)
        viewModel.debt.observe(viewLifecycleOwner, ::setDebt)
        viewModel.barcodeIconVisibility.observe(viewLifecycleOwner, ::setBarcodeIconVisibility)
    }

    private fun onItemSelected(item: String) {
        viewModel.onItemSelected(item)
    }

    private fun setLoader(isLoading: Boolean) {
        binding.promoShimmer.isVisible = isLoading
    }

    private fun setError(message: String) {
        // The activity is null once the fragment is detached, and in that case no toast is shown.
        activity?.let { activity ->
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun setBarcode(barcode: String?) {
        binding.barcodeText.text = barcode
    }

    private fun setDebt(debt: InvoiceSummaryResponseModel?) {
        // Visibility depends only on presence: a null summary hides promoSkip, and any non-null
        // summary shows it.
        binding.promoSkip.isVisible = debt != null
    }

    private fun setBarcodeIconVisibility(isVisible: Boolean) {
        binding.barcodeIcon.isVisible = isVisible
    }
}
