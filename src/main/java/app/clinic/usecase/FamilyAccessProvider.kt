/*
 * Single-method contract that yields a UserPermission, or null.
 */
package app.clinic.usecase

import permissions.UserPermission

fun interface FamilyAccessProvider {
    operator fun invoke(): UserPermission?
}
