/*
 * c applies an a_2's merger; a and b wrap min and max in k_2.
 */
package d2

import kotlin.math.max
import kotlin.math.min

fun a_2.c(position1: Int, position2: Int): Int =
    merger(position1, position2)

val a: k_2 = k_2(::min)
val b: k_2 = k_2(::max)
