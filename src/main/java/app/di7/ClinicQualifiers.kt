package app.di7

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The scope qualifier that plain module definitions are registered under: Koin's root scope.
 */
object ClinicQualifiers {
    fun qualifier(): Qualifier = named("_root_")
}
