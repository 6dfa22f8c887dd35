/*
 * Sealed pair of singletons for a shown or hidden state.
 */
package appointment.state

sealed class Visibility {
  data object Visible : Visibility()
  data object Hidden : Visibility()
}
