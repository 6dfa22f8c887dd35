package app.monitoring.pressure

import android.content.Context
import app.veltaro.ui.IndicatorMarkerView
import me.ondoc.data.models.PressureVeltaRoModel

/**
 * Chart marker for a blood pressure reading: the title is "top/bottom", for example "120/80".
 */
class PressureIndicatorMarkerView(context: Context) : IndicatorMarkerView<PressureVeltaRoModel>(context) {

    override fun formatTitle(model: PressureVeltaRoModel): String = "${model.valueTop}/${model.valueBottom}"
}
