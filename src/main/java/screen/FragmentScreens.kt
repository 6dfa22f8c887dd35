package screen

import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker

/** Runs [block] now that the fragment's view, and so its binding, exists (from onViewCreated on). */
fun Fragment.onBindingReady(block: () -> Unit) {
    requireView()
    block()
}

/** A date picker in [theme] that starts on [selectedDate] (epoch ms) and passes the confirmed day to [onDateSelected]. */
fun Fragment.showFilterDatePicker(@StyleRes theme: Int, selectedDate: Long, onDateSelected: (Long) -> Unit) {
    MaterialDatePicker.Builder.datePicker()
        .setTheme(theme)
        .setSelection(selectedDate)
        .build()
        .apply { addOnPositiveButtonClickListener { onDateSelected(it) } }
        .show(childFragmentManager, null)
}
