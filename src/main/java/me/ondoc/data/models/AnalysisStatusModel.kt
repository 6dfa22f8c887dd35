/*
 * Holds one analysis entry's code, title, optional date and status.
 */
package me.ondoc.data.models

data class AnalysisStatusModel(
    val code: String,
    val title: String,
    val date: String?,
    val status: AnalysisStatus
)
