/*
 * Shows a bottom sheet with two phone buttons. Their texts come from an Args parcel that
 * newInstance stores in the fragment arguments, while the click callback is passed through the
 * constructor. After the view is created, setupViews reads the parcel and wires each button to
 * hand its own number to onCallClicked.
 */
package app.insurance

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import kotlinx.parcelize.Parcelize
import me.ondoc.patient.legacy.ui.databinding.BottomSheetInsuranceCallBinding

class InsuranceCallBottomSheet(
    private val onCallClicked: (String) -> Unit,
) : BaseBottomSheet<BottomSheetInsuranceCallBinding>(BottomSheetInflater, BottomSheetBinder) {

    /**
     * If arguments are missing entirely, both numbers are null, so clicks do nothing. If arguments
     * are present but the parcel is absent, checkNotNull throws IllegalStateException.
     */
    private fun setupViews() = with(binding) {
        val args = arguments?.let { bundle ->
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("ARGS_KEY", Args::class.java)
            } else {
                bundle.getParcelable<Args>("ARGS_KEY")
            }
            checkNotNull(parcelable) { "No required Parcelable for key: ARGS_KEY in the bundle: $bundle" }
        }
        val phone = args?.phone
        val additionalPhone = args?.additionalPhone

        phoneButton.setText(phone)
        phoneButton.setOnClickListener { _ ->
            phone?.let { onCallClicked(it) }
        }

        additionalPhoneButton.setText(additionalPhone)
        additionalPhoneButton.setOnClickListener { _ ->
            additionalPhone?.let { onCallClicked(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        /**
         * Use this factory rather than the bare constructor, since only it fills ARGS_KEY; the
         * callback lives in a constructor field and never goes into the bundle.
         */
        fun newInstance(
            onCallClicked: (String) -> Unit,
            phone: String,
            additionalPhone: String
        ) = InsuranceCallBottomSheet(onCallClicked).apply {
            arguments = bundleOf(
                "ARGS_KEY" to Args(phone, additionalPhone),
            )
        }

        @Parcelize
        data class Args(
            val phone: String,
            val additionalPhone: String,
        ) : Parcelable

        /**
         * These two objects supply the base constructor with the generated binding's inflate and
         * bind functions.
         */
        private object BottomSheetInflater : Function1<LayoutInflater, BottomSheetInsuranceCallBinding> {
            override fun invoke(p1: LayoutInflater) = BottomSheetInsuranceCallBinding.inflate(p1)
        }

        private object BottomSheetBinder : Function1<View, BottomSheetInsuranceCallBinding> {
            override fun invoke(p1: View) = BottomSheetInsuranceCallBinding.bind(p1)
        }
    }
}
