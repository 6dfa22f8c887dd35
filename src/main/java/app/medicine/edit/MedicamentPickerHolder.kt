/*
 * Shows two number pickers in one list row: one picks a medicament type and one picks a unit. Each
 * wheel value is a position in the matching enum's values() array. The init block fixes both
 * ranges to 0 through the last index. It also installs formatters that draw the localized names.
 * Callers set positions with setSelection and read the chosen enums back through getSelectedType
 * and getSelectedUnit.
 */
package app.medicine.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getContext2
import app.viewfinder.holderView
import com.shawnlin.numberpicker.NumberPicker
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit

class MedicamentPickerHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        /**
         * Highest valid wheel value. For example, an enum with four constants gives 3, which
         * becomes the picker's maxValue.
         */
        val maxTypeIndex = MedicamentType.values().size - 1

        val maxUnitIndex = MedicamentUnit.values().size - 1

        fun create(inflater: LayoutInflater, parent: ViewGroup): MedicamentPickerHolder {
            val view = inflater.inflate(LayoutIds.dialog_medicament_type, parent, false)
            return MedicamentPickerHolder(view)
        }

    }

    private val typePicker by holderView<NumberPicker>(ResourceIds.dmt_np_type)

    val unitsPicker by holderView<NumberPicker>(ResourceIds.dmt_np_unit)

    /**
     * The formatter indexes this list by wheel value, so its order must match
     * MedicamentType.values().
     */
    val typeNames: List<String> = MedicamentType.getNames(getContext2())

    val unitNames: List<String> = MedicamentUnit.getNames(getContext2())

    init {

        setTypeRange(0, maxTypeIndex)
        setUnitRange(0, maxUnitIndex)

        unitsPicker.formatter = object : NumberPicker.Formatter {
            override fun format(value: Int): String {
                return unitNames[value]
            }
        }

        typePicker.formatter = object : NumberPicker.Formatter {
            override fun format(value: Int): String {
                return typeNames[value]
            }
        }

    }

    /**
     * Both arguments are positions in MedicamentType.values() and MedicamentUnit.values(), not
     * ids.
     */
    fun setSelection(type: Int, unit: Int) {
        typePicker.value = type
        unitsPicker.value = unit
    }

    fun getSelectedType(): MedicamentType {
        // Reads the wheel position straight into values(), so the range set in init keeps this
        // index in bounds.
        return MedicamentType.values()[typePicker.value]
    }

    fun getSelectedUnit(): MedicamentUnit {
        return MedicamentUnit.values()[unitsPicker.value]
    }

    /**
     * Turning wrapping off stops the wheel from rolling past the last index back to 0.
     */
    fun setTypeRange(min: Int, max: Int) {
        with(typePicker) {
            minValue = min
            maxValue = max
            wrapSelectorWheel = false
        }
    }

    fun setUnitRange(min: Int, max: Int) {
        with(unitsPicker) {
            minValue = min
            maxValue = max
            wrapSelectorWheel = false
        }
    }

}
