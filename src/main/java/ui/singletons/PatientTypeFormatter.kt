/*
 * Builds patient-type text: formatPatientTypes joins the entries, giving Adults a fixed label and
 * Children a label followed by an age range in parentheses from formatPatientType. An empty list
 * yields null, not an empty string.
 */
package ui.singletons

import android.content.res.Resources
import patients.PatientType
import uikit.R

fun PatientType.Children.formatPatientType(
    resources: Resources,
): String {
    return when {
        // Only an upper bound uses the label_filter_experience_equal plural, and only a lower
        // bound uses children_age. toInt() picks the plural form, while the value itself is the
        // format argument.
        minAge == null && maxAge != null -> {
            resources.getQuantityString(
                R.plurals.label_filter_experience_equal,
                maxAge.toInt(),
                maxAge
            )
        }
        maxAge == null && minAge != null -> {
            resources.getQuantityString(
                R.plurals.children_age,
                minAge.toInt(),
                minAge
            )
        }
        // The min value is written raw and only max goes through the plural. For example, min 2
        // and max 5 gives "2-" followed by the plural text for 5.
        maxAge != null && minAge != null -> {
            val max =
                resources.getQuantityString(
                    R.plurals.label_filter_experience_equal,
                    maxAge.toInt(),
                    maxAge
                )
            "${minAge}-$max"
        }
        else -> ""
    }
}

fun formatPatientTypes(
    patientTypes: List<PatientType>,
    resources: Resources,
): String? {
    // The default separator gives, for Adults and Children aged 2 to 5, "adults label, children
    // label (2-plural for 5)".
    return patientTypes.takeIf(List<PatientType>::isNotEmpty)?.joinToString(transform = {
        when (it) {
            PatientType.Adults -> {
                resources.getString(R.string.filter_patients_adults)
            }
            is PatientType.Children -> {
                val title =
                    resources.getString(R.string.filter_patients_children)
                "$title (${
                    it.formatPatientType(
                        resources = resources
                    )
                })"
            }
        }
    })
}
