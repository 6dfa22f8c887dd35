/*
 * Presents the days of the week as a multi-select list of text answers and converts between a
 * per-weekday Boolean list and the adapter's selection map. The companion object builds one answer
 * model per entry of LocalMedicalPrescriptionModel.CREATOR.daysOfWeek, using each entry's position
 * there as the model's index. The view inflates its layout and installs the adapter at
 * construction. Selections go in as Boolean flags through toSelectedDays and come out as flags
 * through toDayFlags, so both directions share the same day order.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout
import app.extensions.layoutInflater
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.viewfinder.viewView
import app.widgets.SelectionMode
import me.ondoc.patient.data.models.local.LocalMedicalPrescriptionModel
import me.ondoc.patient.data.models.vm.TextWithIndexAnswerViewModel
import stdlib.kotlin.android.ui.widgets.SelectableFlexboxLayout
import ui.survey.SelectableTextAnswerAdapter

class MedicineReceptionDaysView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        @SuppressLint("UseSparseArrays")
        fun allSelected(resources: Resources): HashMap<Long, TextWithIndexAnswerViewModel> {
            // One true flag per weekday entry, so every day ends up selected.
            val allSelected = LocalMedicalPrescriptionModel.CREATOR.daysOfWeek.map { true }
            return toSelectedDays(resources, allSelected)
        }

        /**
         * Builds one flag per weekday position, true when any selected item carries that index;
         * for selected indexes 0 and 2 out of seven days the result is true, false, true, false,
         * false, false, false. An empty selection gives all false.
         */
        private fun toDayFlags(days: List<TextWithIndexAnswerViewModel>): List<Boolean> {
            val dayFlags = mutableListOf<Boolean>()

            val indexes = days.map { it.index }
            val daysOfWeek = LocalMedicalPrescriptionModel.CREATOR.daysOfWeek
            for ((i, dayRes) in daysOfWeek.withIndex()) {
                dayFlags += indexes.contains(i)
            }

            return dayFlags
        }

        @SuppressLint("UseSparseArrays")
        private fun toSelectedDays(
            resources: Resources, days: List<Boolean>
        ): HashMap<Long, TextWithIndexAnswerViewModel> {
            val selected = HashMap<Long, TextWithIndexAnswerViewModel>()
            // Flags are read by position. False entries are skipped, and entries beyond the
            // weekday list are ignored, so a longer input list cannot index past it.
            for ((i, v) in days.withIndex()) {
                val daysOfWeek = LocalMedicalPrescriptionModel.CREATOR.daysOfWeek
                if (i < daysOfWeek.size && v) {
                    val dayRes = daysOfWeek[i]
                    val model = dayViewModel(resources, dayRes)
                    // Each model is keyed by its own hash code, converted to Long.
                    selected[model.hashCode().toLong()] = model
                }
            }
            return selected
        }

        fun dayViewModels(resources: Resources): List<TextWithIndexAnswerViewModel> {
            val daysOfWeek = LocalMedicalPrescriptionModel.CREATOR.daysOfWeek
            return daysOfWeek.map {
                dayViewModel(resources, it)
            }
        }

        /**
         * The index is looked up with indexOf, so it is the first position of dayRes in the
         * weekday list.
         */
        private fun dayViewModel(resources: Resources, dayRes: Int): TextWithIndexAnswerViewModel {
            return TextWithIndexAnswerViewModel(
                resources.getString(dayRes),
                LocalMedicalPrescriptionModel.CREATOR.daysOfWeek.indexOf(dayRes),
                77001
            )
        }
    }

    /**
     * The flexbox comes from the inflated layout and is first used in setupDaysAdapter, after
     * inflation.
     */
    private val daysFlexbox by viewView<SelectableFlexboxLayout>(ResourceIds.lmrd_sfl_days)

    /**
     * Kept so later selection reads and writes reach the same adapter; while it is null, writes do
     * nothing and reads yield all-false flags.
     */
    private var adapter: SelectableTextAnswerAdapter? = null

    init {
        inflateContent()
    }

    val layoutResId: Int
        get() = LayoutIds.layout_medicine_reception_days

    fun inflateContent() {
        context.layoutInflater.inflate(layoutResId, this, true)

        setupDaysAdapter()
    }

    /**
     * The adapter is filled with every weekday model in list order and allows several days to be
     * selected at once.
     */
    fun setupDaysAdapter() {
        val adapter = SelectableTextAnswerAdapter(context!!, SelectionMode.MULTIPLE)
        this.adapter = adapter
        adapter.setItems(dayViewModels(resources))
        this.daysFlexbox.adapter = adapter
    }

    private fun setUserAnswers(selectedItems: HashMap<Long, TextWithIndexAnswerViewModel>) {
        // Replaces the whole selection map rather than merging it with the current one.
        adapter?.selectedMap = selectedItems
    }

    fun resetAnswers() {
        this.setUserAnswers(allSelected(resources))
    }

    fun setUserAnswers(selectedItems: List<Boolean>) {
        this.setUserAnswers(toSelectedDays(resources, selectedItems))
    }

    fun getQuestionAnswer(): List<Boolean> {
        // A missing adapter is treated as an empty selection.
        val selectedItems: List<TextWithIndexAnswerViewModel> = adapter?.selectedItems ?: emptyList()
        return toDayFlags(selectedItems)
    }
}
