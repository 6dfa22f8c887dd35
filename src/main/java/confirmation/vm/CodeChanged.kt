package confirmation.vm

/**
 * The code as typed so far; the view model confirms it once it has all its digits.
 */
data class CodeChanged(val value: String) : VerificationViewModel.Action
