/*
 * Pairs a repeat count with its unit and passes text formatting to that unit.
 */
package me.ondoc.patient.data.models.vm

import android.content.res.Resources

class RepeatEventModel(val period: Int, val type: RepeatEventType) {

    fun getPeriodText(resources: Resources) = type.getPeriodText(resources, period)
}
