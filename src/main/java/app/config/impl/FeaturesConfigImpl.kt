package app.config.impl

import me.ondoc.platform.config.FeaturesConfig

/**
 * This client's features: the defaults of FeaturesConfig.
 */
object FeaturesConfigImpl : FeaturesConfig
