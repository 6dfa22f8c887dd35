/*
 * Lets callers create the component from plain RtcOverrides by wrapping them in an
 * RtcOverridesModule.
 */
package app.di12

import android.content.Context
import settings.RtcOverrides

public fun RtcComponent.RtcComponentFactory.createRtcComponent(context: Context, overrides: RtcOverrides): RtcComponent =
    create(context, RtcOverridesModule(overrides))
