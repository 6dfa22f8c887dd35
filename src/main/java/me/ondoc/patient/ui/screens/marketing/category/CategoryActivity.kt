/*
 * Hosts the marketing services fragment, named by the class returned from fragmentClassName.
 */
package me.ondoc.patient.ui.screens.marketing.category

import app.ui.BaseSimpleActivity
import marketing.services.MarketingServicesFragment

class CategoryActivity: BaseSimpleActivity() {

    override fun fragmentClassName(): String = MarketingServicesFragment::class.java.name

    companion object
}
