/*
 * Passes either a single tooth model or a list of teeth to a view.
 */
package app.garnezo.presenter

import me.ondoc.data.models.ToothModel

interface ToothView2 {
    fun setTooth(toothModel: ToothModel)
    fun setTeeth(teeth: List<ToothModel>)
}
