package app.koin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves T from the Koin context that this KoinAware reads. */
inline fun <reified T : Any> KoinAware.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = koin.get(qualifier, parameters)
