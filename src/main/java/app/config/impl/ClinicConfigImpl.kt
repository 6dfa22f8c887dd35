package app.config.impl

import me.ondoc.platform.config.ClinicConfig

/**
 * This client's clinic settings: the defaults of ClinicConfig.
 */
object ClinicConfigImpl : ClinicConfig
