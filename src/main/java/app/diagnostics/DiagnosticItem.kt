package app.diagnostics

/** An instrumental diagnostic chosen as a referral's target. */
data class DiagnosticItem(val id: Long, val title: String, val category: String)
