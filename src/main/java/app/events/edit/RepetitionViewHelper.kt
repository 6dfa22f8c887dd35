/*
 * Wraps the repetition layout: one picker for the period count and one for the repeat type. The
 * type picker's index is the enum ordinal, shown through the period labels array. bind sets both
 * pickers, and the period and type properties read their current values back. No wheel wraps, so
 * values stay within range.
 */
package app.events.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.design.ArrayRes
import app.extensions.getStringArray as getStringArray2
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getContext2
import app.viewfinder.holderView
import com.shawnlin.numberpicker.NumberPicker
import me.ondoc.patient.data.models.vm.RepeatEventType

class RepetitionViewHelper(root: View) : RecyclerView.ViewHolder(root) {

    /**
     * Indexed by type ordinal, so it needs at least as many entries as RepeatEventType has
     * constants.
     */
    private val periods: Array<String> = getContext2().getStringArray2(ArrayRes.event_type_periods)

    private val periodPicker: NumberPicker by holderView(ResourceIds.dr_np_period)

    private val typePicker: NumberPicker by holderView(ResourceIds.dr_np_type)

    val period: Int get() = periodPicker.value

    /**
     * Maps the picker index back to a constant by ordinal; this matches because the range starts
     * at 0.
     */
    val type: RepeatEventType get() = RepeatEventType.values()[typePicker.value]

    init {

        // Period counts run from 1 to 99.
        setPeriodRange(1, 99)

        setTypeRange(0, MAX_PERIOD_TYPE)

        // Shows a label from periods for each index instead of the raw number.
        typePicker.setFormatter { i -> formatPeriod(i) }

    }

    private fun formatPeriod(i: Int): String {

        return periods[i]

    }

    fun bind(repetitionPeriod: Int, repetitionType: RepeatEventType) {

        periodPicker.value = repetitionPeriod

        typePicker.value = repetitionType.ordinal

    }

    private fun setTypeRange(min: Int, max: Int) {

        typePicker.minValue = min

        typePicker.maxValue = max

        typePicker.wrapSelectorWheel = false

    }

    private fun setPeriodRange(min: Int, max: Int) {

        periodPicker.minValue = min

        periodPicker.maxValue = max

        periodPicker.wrapSelectorWheel = false

    }


    companion object RepetitionViewHelperFactory {

        /**
         * The last valid ordinal: with four constants it is 3, giving picker indices 0 to 3.
         */
        private val MAX_PERIOD_TYPE = RepeatEventType.values().size - 1

        fun create(inflater: LayoutInflater, parent: ViewGroup): RepetitionViewHelper {

            val root = inflater.inflate(LayoutIds.dialog_repetition, parent, false)

            return RepetitionViewHelper(root)

        }

    }

}
