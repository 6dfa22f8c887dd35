/*
 * Builds a Json instance configured by calling d(true) in its builder.
 */
package app.di12

import kotlinx.serialization.json.Json

public object JsonModule {
    public fun provideJson(): Json =
        Json { d(true) }
}
