// Stands in for MPAndroidChart's LineDataSet (not served): the points of one line and its label
// and colour.
package com.github.mikephil.charting.data

import android.graphics.Color

open class LineDataSet(val values: List<Entry>, val label: String?) {
    var color: Int = Color.DKGRAY
}
