/*
 * Declares pressure-reading operations: loading a chart that emits an Int, and adding, updating or
 * deleting readings with top and bottom values.
 */
package chat2

import io.reactivex.Flowable

interface PressureApi {
    fun getPressureChart(withOffset: Boolean, period: String, periodStart: String): Flowable<Int>
    fun addPressure(madeAt: String, valueTop: Int, valueBottom: Int): Flowable<Unit>
    fun updatePressure(pressureId: Long, madeAt: String, valueTop: Int, valueBottom: Int): Flowable<Unit>
    fun deletePressure(pressureId: Long): Flowable<Unit>
}
