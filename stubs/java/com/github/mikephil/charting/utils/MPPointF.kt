// Stands in for MPAndroidChart's MPPointF (not served): a point, here a marker's offset.
package com.github.mikephil.charting.utils

class MPPointF(val x: Float, val y: Float) {
    companion object {
        @JvmStatic
        fun getInstance(x: Float, y: Float) = MPPointF(x, y)
    }
}
