package app.referrals.state

/** Current state of a date within an app domain calendar. */
sealed class DateState {

  /**
   * On or before the reference date.
   */
  data object InThePast : DateState()

  /**
   * After the reference date.
   */
  data object InTheFuture : DateState()

  /**
   * Selected.
   */
  data object Selected : DateState()
}
