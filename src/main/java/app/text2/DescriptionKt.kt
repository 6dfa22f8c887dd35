/*
 * Formats a diagnosis as "code: title"; for example, code A1 and title Flu give "A1: Flu".
 */
package app.text2

import app.medical.model.DiagnosisModel

fun DiagnosisModel.formatLabel(): String {
    return buildString {
        append("$code: $title")
    }
}
