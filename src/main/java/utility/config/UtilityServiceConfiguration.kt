/*
 * Two timestamps passed to UtilityService.configure, both defaulting to zero.
 */
package utility.config

data class UtilityServiceConfiguration(
    val initialConfigTime: Long = 0L,
    val lastUpdateConfigTime: Long = 0,
)
