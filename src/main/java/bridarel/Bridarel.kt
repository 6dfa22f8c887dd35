/*
 * Holds global, reassignable defaults that events use to filter, time, number and report.
 */
package bridarel

import events.EventFilter
import events.NoOpEventFilter

class Bridarel {
    companion object {
        var sink: EventFilter = NoOpEventFilter()
        var version: Int = 1
        var clock: TimeProvider = SystemTimeProvider()
        /**
         * Bound to the initial clock; assigning clock later does not change it.
         */
        var idGenerator: IdProvider = IdGenerator(clock)
        var reporter: Reporter = NoopReporter()
    }
}
