/*
 * Abstract base combining l2_2 with Delay; subclasses must supply an immediate instance of the
 * same type.
 */
package app.mainthread

import kotlinx.coroutines.Delay
import ys.l2_2

@Suppress("EXPERIMENTAL_API_USAGE")
abstract class MainCoroutineDispatcher : l2_2(), Delay {
    abstract val immediate: MainCoroutineDispatcher
}
