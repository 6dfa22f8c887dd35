package app.config.impl

import me.ondoc.platform.config.DoctorConfig

/**
 * This client's doctor settings: the defaults of DoctorConfig.
 */
object DoctorConfigImpl : DoctorConfig
