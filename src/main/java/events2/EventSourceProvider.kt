package events2

import kotlinx.coroutines.flow.Flow

/**
 * Produces events of type T as a Flow; EventListener is the consuming side.
 */
interface EventSourceProvider<T> {
  fun provide(): Flow<T>

  // The name the view models read the same flow by.
  fun events(): Flow<T> = provide()
}
