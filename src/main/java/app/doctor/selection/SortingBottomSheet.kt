/*
 * Offers a choice between the Primary and Secondary service contact types in a bottom sheet.
 * newInstance stores the current and allowed options in the arguments bundle under fixed keys. The
 * lazy properties read them back the first time the base class uses them and fail with an error if
 * a key is absent. The selection callback is passed through the constructor rather than the
 * bundle.
 */
package app.doctor.selection

import android.os.Build
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.designsystem.R
import appointment.model.ServiceContactType
import me.ondoc.patient.features.doctor.search.databinding.BottomSheetDoctorServiceTypeBinding

class SortingBottomSheet(
    private val onSortingSelected: (sorting: ServiceContactType) -> Unit,
    ) : OptionSelectionBottomSheet<ServiceContactType, BottomSheetDoctorServiceTypeBinding>(
    vbFactory = { BottomSheetDoctorServiceTypeBinding.inflate(it) },
    bind = BottomSheetDoctorServiceTypeBinding::bind,
    onUpdated = onSortingSelected
) {
    override val currentOption by lazy {
        val bundle = requireArgs()
        // API 33 added type-checked Bundle getters; older versions use the untyped ones.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("CURRENT_SORTING_OPTION", ServiceContactType::class.java)
        } else {
            bundle.getParcelable<Parcelable>("CURRENT_SORTING_OPTION")
        }
        (parcelable ?: error("No required Parcelable for key: CURRENT_SORTING_OPTION in the bundle: $bundle"))
            as ServiceContactType
    }

    @Suppress("UNCHECKED_CAST")
    override val availableOptions by lazy {
        val bundle = requireArgs()
        val parcelableArray: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelableArray("AVAILABLE_SORTING_OPTIONS", ServiceContactType::class.java)
        } else {
            bundle.getParcelableArray("AVAILABLE_SORTING_OPTIONS")
        }
        (parcelableArray?.toList()
            ?: error("No required Parcelable for key: AVAILABLE_SORTING_OPTIONS in the bundle: $bundle"))
            as List<ServiceContactType>
    }

    // Lazy so the row bindings are read only after the view is created. For example, with current
    // Primary and available [Primary], only the highlighted Primary row shows, and tapping it
    // dismisses the sheet without a callback.
    override val optionViews by lazy {
        mapOf(
            ServiceContactType.Primary to (
                binding.primary to R.string.doctor_search_contact_type_primary
            ),
            ServiceContactType.Secondary to (
                binding.secondary to R.string.doctor_search_contact_type_secondary
            ),
        )
    }

    companion object SortingBottomSheetFactory {
        fun newInstance(
            currentOption: ServiceContactType,
            availableOptions: List<ServiceContactType>,
            onUpdated: (sorting: ServiceContactType) -> Unit
        ) = SortingBottomSheet(onSortingSelected = onUpdated).apply {
            // The keys must match those read by currentOption and availableOptions; the list
            // becomes an array because the bundle stores Parcelable arrays.
            arguments = bundleOf(
                "CURRENT_SORTING_OPTION" to currentOption,
                "AVAILABLE_SORTING_OPTIONS" to availableOptions.toTypedArray()
            )
        }
    }
}
