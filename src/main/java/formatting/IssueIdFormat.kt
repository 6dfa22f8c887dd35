package formatting

/** A help-desk issue number as shown to the patient, e.g. 42 -> "#42". */
val Long.formatterId: String get() = "#$this"
