/*
 * Bottom sheet that lets the user pick one weekday from a radio group and reports the choice
 * through a callback. newInstance() stores the preselected day in the arguments bundle. Once the
 * view exists, that day's radio button is checked first, and only then is the change listener
 * attached, so the preselection does not fire the callback. A later change dismisses the sheet and
 * then passes the day to onDaySelected.
 */
package me.ondoc.patient.features.orders.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingBottomSheet as BaseBottomSheetFragment
import app.logging.Loggable
import app.logging.LoggerFactory
import app.binding.BottomSheetFilterByDayBinding
import app.analyzes.WeekDay as DayOfWeek

class DayFilterBottomSheet(
    private val onDaySelected: (DayOfWeek) -> Unit
) : BaseBottomSheetFragment<BottomSheetFilterByDayBinding>(
    { BottomSheetFilterByDayBinding.inflate(it) },
    BottomSheetFilterByDayBinding::bind
), Loggable by LoggerFactory.create() {

    companion object {

        fun newInstance(
            selectedDay: DayOfWeek,
            onDaySelected: (DayOfWeek) -> Unit
        ): DayFilterBottomSheet {
            val res = DayFilterBottomSheet(onDaySelected)
            res.arguments = bundleOf(EXTRA_KEY to selectedDay)
            return res
        }

        private const val EXTRA_KEY = "EXTRA_KEY"

    }

    // Read on first access from the arguments written by newInstance, and throws if they hold no
    // day.
    val selectedDay: DayOfWeek by lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArgs()
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(EXTRA_KEY, DayOfWeek::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(EXTRA_KEY) as DayOfWeek
        }
        checkNotNull(serializable) { "No required Serializab;e for key: $EXTRA_KEY in the bundle: $bundle" }
    }

    private fun onDayChecked(group: RadioGroup, checkedId: Int) {
        // An unrecognised button id falls back to MONDAY.
        val day = when (checkedId) {
            binding.rbMonday.id -> DayOfWeek.MONDAY
            binding.rbTuesday.id -> DayOfWeek.TUESDAY
            binding.rbWednesday.id -> DayOfWeek.WEDNESDAY
            binding.rbThursday.id -> DayOfWeek.THURSDAY
            binding.rbFriday.id -> DayOfWeek.FRIDAY
            binding.rbSaturday.id -> DayOfWeek.SATURDAY
            binding.rbSunday.id -> DayOfWeek.SUNDAY
            else -> DayOfWeek.MONDAY
        }
        dismiss()
        onDaySelected(day)
    }

    private fun setupListeners() = with(binding) {
        setSelectedDay(selectedDay)
        rgDays.setOnCheckedChangeListener(::onDayChecked)
    }

    // Once setupListeners has run, checking a different button here fires onDayChecked, which
    // dismisses the sheet and invokes the callback.
    fun setSelectedDay(selectedDay: DayOfWeek) = with(binding) {
        when (selectedDay) {
            DayOfWeek.MONDAY -> rbMonday.isChecked = true
            DayOfWeek.TUESDAY -> rbTuesday.isChecked = true
            DayOfWeek.WEDNESDAY -> rbWednesday.isChecked = true
            DayOfWeek.THURSDAY -> rbThursday.isChecked = true
            DayOfWeek.FRIDAY -> rbFriday.isChecked = true
            DayOfWeek.SATURDAY -> rbSaturday.isChecked = true
            DayOfWeek.SUNDAY -> rbSunday.isChecked = true
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is used here because the views exist only from this point on.
        setupListeners()
    }

}
