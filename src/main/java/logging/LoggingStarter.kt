/*
 * A one-method contract for starting logging, which LoggingFacadeImpl makes a no-op after the
 * first call.
 */
package logging

interface LoggingStarter {
    fun start()
}
