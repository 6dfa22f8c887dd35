/*
 * Holds one URL string for an insurance authorization step.
 */
package me.ondoc.data.models.response

data class InsuranceAuthUrl(
    val url: String
)
