/*
 * Declares a component exposing an RtcSubcomponent factory, created from the application context
 * plus an overrides module.
 */
package app.di12

import android.content.Context
import rtc.RtcSubcomponent

public interface RtcComponent {
    public fun getSubcomponentFactory(): RtcSubcomponent.Factory

    public interface RtcComponentFactory {
        public fun create(
            appContext: Context,
            overridesModule: RtcOverridesModule
        ): RtcComponent
    }
}
