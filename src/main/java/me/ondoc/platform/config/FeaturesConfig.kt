/*
 * Feature switches with defaults that an implementing class can override: dorsaLio on, bar code
 * and euro off.
 */
package me.ondoc.platform.config

import app.res.DrawableIds

interface FeaturesConfig {
    val dorsaLio: Boolean get() = true
    val campaignStub: Int get() = DrawableIds.ph_campaign_image
    val showBarCode: Boolean get() = false
    val showEuro: Boolean get() = false
}
