// Stands in for MPAndroidChart's Highlight (not served): the highlighted value of a chart.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
