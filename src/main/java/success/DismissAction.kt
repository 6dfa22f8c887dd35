package success

/** Closes the success screen (its OK button, or back). */
data object DismissAction
