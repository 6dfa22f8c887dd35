/*
 * Shows one clinic's city and address, metro stations and working hours in a bottom sheet, and can
 * hand the chosen clinic back to the caller. The factory methods store the clinic in the fragment
 * arguments. The details are read lazily from those arguments and written into the views once the
 * view is created. A Select button appears only when a callback is given; tapping it closes the
 * sheet and passes the clinic id, address and metro ids to that callback.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheet
import app.pricing.ClinicDetails
import app.logging.Loggable
import app.logging.LoggerFactory
import app.binding.BottomSheetClinicInfoBinding

/**
 * A null callback means the sheet is view-only and its select button stays hidden.
 */
class ClinicInfoBottomSheet(
    private val onClinicSelected: ((Long, String, List<Long>) -> Unit)?
) : BaseBottomSheet<BottomSheetClinicInfoBinding>(ClinicInfoInflater, ClinicInfoBinder), Loggable by LoggerFactory.create() {

    companion object Factory {
        private const val EXTRA_KEY = "EXTRA_KEY"

        /**
         * Stores the clinic in the arguments and wires the callback, so the select button is
         * shown.
         */
        fun newInstance(
            clinicDetails: ClinicDetails,
            onClinicSelected: (clinicId: Long, address: String, subwayIds: List<Long>) -> Unit
        ): ClinicInfoBottomSheet = ClinicInfoBottomSheet(onClinicSelected ).apply {
            arguments = bundleOf(EXTRA_KEY to clinicDetails)
        }

        /**
         * Same argument setup as newInstance, but with no callback, so the select button is
         * hidden.
         */
        fun newInstanceWithoutCallback(
            clinicDetails: ClinicDetails
        ): ClinicInfoBottomSheet = ClinicInfoBottomSheet(null).apply {
            arguments = bundleOf(EXTRA_KEY to clinicDetails)
        }

    }

    // The clinic details argument is mandatory; a missing one fails on first access.
    private val clinicDetails: ClinicDetails by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArgs()
        // On API 33 and above the typed getParcelable overload is used; older versions fall back
        // to the untyped call.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(EXTRA_KEY, ClinicDetails::class.java)
        } else {
            bundle.getParcelable<ClinicDetails>(EXTRA_KEY)
        }
        // Throws IllegalStateException when the argument is absent or not a ClinicDetails.
        checkNotNull(parcelable) { "No required Parcelable for key: $EXTRA_KEY in the bundle: $bundle" }
    }

    private fun bindClinicDetails() {

        // The default joinToString separator is ", ", so city "CityA" and address "Street 1" give
        // the title "CityA, Street 1".
        binding.title.text = listOf(
            clinicDetails.cityName,
            clinicDetails.address
        ).joinToString()

        // An empty metro list hides its view instead of showing blank text.
        if (clinicDetails.subways.isEmpty()) {
            binding.tvSubwaysList.isVisible = false
        } else {
            // For subways ["A", "B"] this gives "• A\n• B": one bulleted line per station.
            binding.tvSubwaysList.text = clinicDetails.subways.joinToString(prefix = "• ", separator = "\n• ")
        }

        // Null working hours hide the view; a value is shown and forces the view visible.
        clinicDetails.workingHours?.let { workingHours ->
            binding.tvWorkingHours.text = workingHours
            binding.tvWorkingHours.isVisible = true
        } ?: run {
            binding.tvWorkingHours.isVisible = false
        }

        binding.selectButton.apply {
            isVisible = onClinicSelected != null
            onClinicSelected?.let { nonNullCallback ->
                setOnClickListener {
                    // The sheet is dismissed before the callback runs, so the caller acts after
                    // the sheet closes.
                    dismiss()
                    nonNullCallback(
                        clinicDetails.id,
                        clinicDetails.address,
                        clinicDetails.subwayIds
                    )
                }
            }
        }

    }

    /**
     * Inflates with no parent and without attaching.
     */
    object ClinicInfoInflater : (LayoutInflater) -> BottomSheetClinicInfoBinding by { inflater: LayoutInflater ->
        BottomSheetClinicInfoBinding.inflate(inflater, null, false)
    }
    object ClinicInfoBinder : (View) -> BottomSheetClinicInfoBinding by BottomSheetClinicInfoBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the binding is ready when the views are filled.
        bindClinicDetails()
    }

}
