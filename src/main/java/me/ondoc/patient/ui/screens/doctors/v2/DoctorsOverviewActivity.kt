/*
 * Simple host screen whose screen name and key are both the name of the imported binding class.
 */
package me.ondoc.patient.ui.screens.doctors.v2

import app.ui.BaseSimpleActivity
import doctorsearch3.DoctorsScreenBinding as DoctorsOverviewScreen

class DoctorsOverviewActivity : BaseSimpleActivity() {

    override val screenName = DoctorsOverviewScreen::class.java.name

    override fun getScreenKey() = screenName
}
