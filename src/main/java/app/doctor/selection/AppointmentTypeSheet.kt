/*
 * Configures the generic option bottom sheet for choosing an appointment type: clinic, video or
 * chat. newInstance puts the current type and the offered types into the fragment arguments.
 * currentOption and availableOptions read them back lazily, each only once, and throw
 * IllegalStateException if their key is absent. optionViews links each type to a row binding and a
 * label string. It is built on first access via requireBinding, so the view binding must already
 * exist by then.
 */
package app.doctor.selection

import android.os.Build
import androidx.core.os.bundleOf
import appointments.AppointmentType
import bindings.AppointmentTypeSheetBinding
import resources.R
import uikit.databinding.CityItemBinding

/**
 * The base class receives the callback plus the type sheet inflater and binder that produce
 * AppointmentTypeSheetBinding.
 */
class AppointmentTypeSheet (
    onAppointmentTypeSelected: (AppointmentType) -> Unit,
) : OptionSelectionBottomSheet<AppointmentType, AppointmentTypeSheetBinding>(
    onAppointmentTypeSelected,
    TypeSheetInflater,
    TypeSheetBinder,
){
    companion object {
        private const val CURRENT_APPOINTMENT_TYPE = "CURRENT_APPOINTMENT_TYPE"
        private const val AVAILABLE_APPOINTMENT_TYPES = "AVAILABLE_APPOINTMENT_TYPES"

        fun newInstance(
            currentAppointmentType: AppointmentType,
            availableOptions: List<AppointmentType>,
            onAppointmentTypeSelected: (AppointmentType) -> Unit
        ) = AppointmentTypeSheet(
            onAppointmentTypeSelected = onAppointmentTypeSelected,
        ).apply {
            // The offered types are stored as a typed array so availableOptions can read them with
            // getParcelableArray.
            arguments = bundleOf(
                CURRENT_APPOINTMENT_TYPE to currentAppointmentType,
                AVAILABLE_APPOINTMENT_TYPES to availableOptions.toTypedArray()
            )
        }
    }
    private val onSelected = onAppointmentTypeSelected

    override val currentOption: AppointmentType by lazy {
        val bundle = requireArgs()
        // The typed overload is only available from API 33 on.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CURRENT_APPOINTMENT_TYPE, AppointmentType::class.java)
        } else {
            bundle.getParcelable<AppointmentType>(CURRENT_APPOINTMENT_TYPE)
        }
        checkNotNull(parcelable) { "No required Parcelable for key: $CURRENT_APPOINTMENT_TYPE in the bundle: $bundle" }
    }

    override val availableOptions: List<AppointmentType> by lazy {
        val bundle = requireArgs()
        val parcelables = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelableArray(AVAILABLE_APPOINTMENT_TYPES, AppointmentType::class.java)
        } else {
            bundle.getParcelableArray(AVAILABLE_APPOINTMENT_TYPES)
        }
        // On older API levels the returned array is untyped, so this cast holds only because
        // newInstance stored AppointmentType values under this key.
        @Suppress("UNCHECKED_CAST")
        val options = parcelables?.toList() as List<AppointmentType>?
        checkNotNull(options) { "No required Parcelable for key: $AVAILABLE_APPOINTMENT_TYPES in the bundle: $bundle" }
    }

    /**
     * The map has three entries, so only these three types have a row on the sheet.
     */
    override val optionViews: Map<AppointmentType, Pair<CityItemBinding, Int>> by lazy { mapOf(
        AppointmentType.Clinic to (requireBinding().clinic to R.string.filter_consultations_clinic),
        AppointmentType.Video to (requireBinding().video to R.string.filter_consultations_video),
        AppointmentType.Chat to (requireBinding().chat to R.string.filter_consultations_chat),
    ) }
}
