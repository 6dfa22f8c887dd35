/*
 * Adapter whose c returns within.layoutDirection and whose d returns within.E0().
 */
package d2

import androidx.compose.ui.node.i_2

internal class a0_2(private val within: i_2) : y0_2.a_2() {
    override fun c(): b3.t_2 = within.layoutDirection

    override fun d(): Int = within.E0()
}
