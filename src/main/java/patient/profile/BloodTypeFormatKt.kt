/*
 * Turns an index pair into a blood group label such as "II +", or returns null for intPair or an
 * index outside 0 to 3.
 */
package patient.profile

import app.common.intPair

fun formatBloodType(bloodType: Pair<Int, Int>): String? {
    if (bloodType == intPair) return null
    // Any second value other than 1, including 0, yields a minus sign.
    val rhSuffix = if (bloodType.second == 1) "+" else "-"
    return when (bloodType.first) {
        0 -> "I $rhSuffix"
        1 -> "II $rhSuffix"
        2 -> "III $rhSuffix"
        3 -> "IV $rhSuffix"
        else -> null
    }
}
