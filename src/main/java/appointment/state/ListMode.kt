/*
 * Active lists carry whether adding is shown; archived lists carry nothing.
 */
package appointment.state

sealed class ListMode {
  data class Actual(val isAddShown: Boolean) : ListMode()
  data object Archive : ListMode()
}
