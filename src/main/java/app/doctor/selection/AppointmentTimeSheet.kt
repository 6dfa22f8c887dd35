/*
 * Configures the generic option bottom sheet for picking an appointment time. newInstance stores
 * the current choice and the offered choices in the fragment arguments, and currentOption and
 * availableOptions read them back lazily. Each of these reads throws IllegalStateException if its
 * key is missing. optionViews pairs each of the five time values with a row binding and a label
 * string resource. It is built through requireBinding on first access, so it must not be read
 * before the view binding exists.
 */
package app.doctor.selection

import android.os.Build
import androidx.core.os.bundleOf
import bindings.TimeSheetBinding
import appointment.model.AppointmentTime
import resources.R
import uikit.databinding.CityItemBinding

/**
 * The selection callback and the time sheet inflater and binder objects go to the base class,
 * which ties this sheet to the TimeSheetBinding layout.
 */
class AppointmentTimeSheet(
    onAppointmentTimeSelected: (AppointmentTime) -> Unit,
) : OptionSelectionBottomSheet<AppointmentTime, TimeSheetBinding>(
    onAppointmentTimeSelected,
    TimeSheetInflater,
    TimeSheetBinder,
){
    companion object {
        private const val CURRENT_APPOINTMENT_TIME = "CURRENT_APPOINTMENT_TIME"
        private const val AVAILABLE_INTERVALS = "AVAILABLE_INTERVALS"

        fun newInstance(
            currentAppointmentTime: AppointmentTime,
            availableIntervals: List<AppointmentTime>,
            onAppointmentTimeSelected: (AppointmentTime) -> Unit,
        ) = AppointmentTimeSheet(
            onAppointmentTimeSelected = onAppointmentTimeSelected,
        ).apply {
            // The list is stored as an array because availableOptions reads it back with
            // getParcelableArray.
            arguments = bundleOf(
                CURRENT_APPOINTMENT_TIME to currentAppointmentTime,
                AVAILABLE_INTERVALS to availableIntervals.toTypedArray(),
            )
        }
    }

    private val onSelected = onAppointmentTimeSelected

    override val currentOption: AppointmentTime by lazy {
        val bundle = requireArgs()
        // The typed overload is only available from API 33 on.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CURRENT_APPOINTMENT_TIME, AppointmentTime::class.java)
        } else {
            bundle.getParcelable<AppointmentTime>(CURRENT_APPOINTMENT_TIME)
        }
        checkNotNull(parcelable) { "No required Parcelable for key: $CURRENT_APPOINTMENT_TIME in the bundle: $bundle" }
    }

    override val availableOptions: List<AppointmentTime> by lazy {
        val bundle = requireArgs()
        val parcelables = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelableArray(AVAILABLE_INTERVALS, AppointmentTime::class.java)
        } else {
            bundle.getParcelableArray(AVAILABLE_INTERVALS)
        }
        // Below API 33 the array comes back untyped, so this cast is unchecked and relies on
        // newInstance having stored only AppointmentTime values.
        @Suppress("UNCHECKED_CAST")
        val options = parcelables?.toList() as List<AppointmentTime>?
        checkNotNull(options) { "No required Parcelable for key: $AVAILABLE_INTERVALS in the bundle: $bundle" }
    }

    /**
     * Afternoon maps to the binding row named day, and each pair holds that row and its label
     * string id.
     */
    override val optionViews: Map<AppointmentTime, Pair<CityItemBinding, Int>> by lazy { mapOf(
        AppointmentTime.Anytime to (requireBinding().any to R.string.doctor_search_time_any),
        AppointmentTime.HourBased.Morning to (requireBinding().morning to R.string.doctor_search_time_morning),
        AppointmentTime.HourBased.Afternoon to (requireBinding().day to R.string.doctor_search_time_day),
        AppointmentTime.HourBased.Evening to (requireBinding().evening to R.string.doctor_search_time_evening),
        AppointmentTime.HourBased.Night to (requireBinding().night to R.string.doctor_search_time_night),
    ) }
}
