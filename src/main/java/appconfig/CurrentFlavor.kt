package appconfig

import me.ondoc.platform.config.CustomApp
import org.koin.core.context.GlobalContext

/** The app this build runs as (the CustomApp single of buildConfigModule). */
fun currentFlavor(): CustomApp = GlobalContext.get().get()
