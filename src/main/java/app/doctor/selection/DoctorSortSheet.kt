/*
 * Configures the generic option bottom sheet for choosing how doctors are sorted: by time, price
 * or distance. newInstance stores the current sort option and the offered options in the fragment
 * arguments. currentOption and availableOptions decode them lazily and throw IllegalStateException
 * when their key is missing. optionViews maps each option to a row binding and label string, built
 * on first access through requireBinding.
 */
package app.doctor.selection

import android.os.Build
import androidx.core.os.bundleOf
import bindings.SortSheetBinding
import appointment.model.DoctorSortOption
import resources.R
import uikit.databinding.CityItemBinding

/**
 * The base class gets the callback and the sort sheet inflater and binder that create
 * SortSheetBinding.
 */
class DoctorSortSheet(
    onSortingSelected: (DoctorSortOption) -> Unit,
) : OptionSelectionBottomSheet<DoctorSortOption, SortSheetBinding>(
    onSortingSelected,
    SortSheetInflater,
    SortSheetBinder,
){
    companion object {
        private const val CURRENT_SORTING_OPTION = "CURRENT_SORTING_OPTION"
        private const val AVAILABLE_SORTING_OPTIONS = "AVAILABLE_SORTING_OPTIONS"

        fun newInstance(
            currentSorting: DoctorSortOption,
            availableSortingOptions: List<DoctorSortOption>,
            onSortingSelected: (DoctorSortOption) -> Unit
        ) = DoctorSortSheet(
            onSortingSelected = onSortingSelected,
        ).apply {
            // The options travel as a typed array because availableOptions reads them with
            // getParcelableArray.
            arguments = bundleOf(
                CURRENT_SORTING_OPTION to currentSorting,
                AVAILABLE_SORTING_OPTIONS to availableSortingOptions.toTypedArray()
            )
        }
    }

    private val onSelected = onSortingSelected

    override val currentOption: DoctorSortOption by lazy {
        val bundle = requireArgs()
        // The typed overload is only available from API 33 on.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CURRENT_SORTING_OPTION, DoctorSortOption::class.java)
        } else {
            bundle.getParcelable<DoctorSortOption>(CURRENT_SORTING_OPTION)
        }
        checkNotNull(parcelable) { "No required Parcelable for key: $CURRENT_SORTING_OPTION in the bundle: $bundle" }
    }

    override val availableOptions: List<DoctorSortOption> by lazy {
        val bundle = requireArgs()
        val parcelables = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelableArray(AVAILABLE_SORTING_OPTIONS, DoctorSortOption::class.java)
        } else {
            bundle.getParcelableArray(AVAILABLE_SORTING_OPTIONS)
        }
        // Below API 33 the array is untyped, so the unchecked cast depends on newInstance having
        // stored only DoctorSortOption values.
        @Suppress("UNCHECKED_CAST")
        val options = parcelables?.toList() as List<DoctorSortOption>?
        checkNotNull(options) { "No required Parcelable for key: $AVAILABLE_SORTING_OPTIONS in the bundle: $bundle" }
    }

    /**
     * ByDistance uses the binding row named nearby, while the other two rows match their option
     * names.
     */
    override val optionViews: Map<DoctorSortOption, Pair<CityItemBinding, Int>> by lazy { mapOf(
        DoctorSortOption.ByTime to (requireBinding().byTime to R.string.doctor_search_filter_by_time),
        DoctorSortOption.ByPrice to (requireBinding().byPrice to R.string.doctor_search_filter_by_price),
        DoctorSortOption.ByDistance to (requireBinding().nearby to R.string.filter_doctors_nearby),
    ) }
}
