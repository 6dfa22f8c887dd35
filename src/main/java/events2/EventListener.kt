/*
 * Callback for events of type T; a lambda can implement it.
 */
package events2

fun interface EventListener<T> {

  fun onEvent(event: T)
}
