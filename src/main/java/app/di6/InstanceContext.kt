/*
 * Carries the logger, the scope and optional parameters used during resolution.
 */
package app.di6

internal class InstanceContext(
    val logger: lu0.c_2,
    val scope: ru0.a_2,
    val parameters: ou0.a_2? = null,
)
