// Stands in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, not served): one point
// with the object it plots in data.
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float, val data: Any? = null)
