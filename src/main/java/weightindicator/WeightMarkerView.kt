package weightindicator

import android.content.Context
import app.veltaro.ui.IndicatorMarkerView
import me.ondoc.data.models.WeightVeltaRoModel

/**
 * Chart marker for a weight reading: the title is the measured value, empty when none was given.
 */
class WeightMarkerView(context: Context) : IndicatorMarkerView<WeightVeltaRoModel>(context) {

    override fun formatTitle(model: WeightVeltaRoModel): String = model.value?.toString().orEmpty()
}
