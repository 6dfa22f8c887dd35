package pincodeselection

/** Receives the lock time period picked in LockTimeDialogFragment, as its index in the list. */
interface PinCodeSelectionListener {
    fun onTimePeriodSelected(position: Int)
}
