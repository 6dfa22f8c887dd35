/*
 * Flags for the enabled registration methods. Constructing it with both flags false throws
 * IllegalStateException, and default() enables both.
 */
package me.ondoc.platform.config

data class RegistrationMethods(
    val byPhone: Boolean,
    val byEmail: Boolean
) {
    companion object {
        fun default() = RegistrationMethods(byPhone = true, byEmail = true)
    }

    init {
        check(byPhone || byEmail) {
            "At least one registration method must be set."
        }
    }
}
