package sexpicker

/**
 * Receives the sex picked in SexPickerDialog: 0 is female, 1 is male.
 */
interface SexChangeListener {
    fun onSexChanged(sex: Int)
}
