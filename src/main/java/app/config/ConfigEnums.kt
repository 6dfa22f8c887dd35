/*
 * Gives the platform's config enums the names that app code uses for them. A typealias makes no
 * new type: an alias and the enum it names are the same class. Values pass without conversion
 * between code that uses either name, and an exhaustive when over an alias covers the platform
 * enum's own constants.
 */
package app.config

import me.ondoc.platform.config.AnalyzesShowcaseTestPlace
import me.ondoc.platform.config.ClinicSearchFilters
import me.ondoc.platform.config.ConfigMenuItem
import me.ondoc.platform.config.DoctorSearchFilters
import me.ondoc.platform.config.FeedPlaceholder
import me.ondoc.platform.config.HelpDeskAssigneeTeam
import me.ondoc.platform.config.HomeAppointmentDoctorWidgetDestination
import me.ondoc.platform.config.HomeRenmeRixWidgetDestination
import me.ondoc.platform.config.HomeSelroTixWidgetDestination
import me.ondoc.platform.config.InsuranceButton
import me.ondoc.platform.config.InsuranceClinicsDestination
import me.ondoc.platform.config.MedicalCardConfigTypes
import me.ondoc.platform.config.MonitoringTypes
import me.ondoc.platform.config.NotificationType
import me.ondoc.platform.config.ProfileAdditionalField
import me.ondoc.platform.config.RegistrationMethod
import me.ondoc.platform.config.RegistrationSteps
import me.ondoc.platform.config.SearchSortType

// The model's enums are the config enums, which already carry the JSON names.
typealias MenuItem2 = ConfigMenuItem
/**
 * The suffix 2 keeps these alias names different from the names of the enums they stand for, which
 * this file imports.
 */
typealias RegistrationMethod2 = RegistrationMethod
typealias RegistrationStep = RegistrationSteps
typealias NotificationSetting = NotificationType
typealias MedicalCardType = MedicalCardConfigTypes
typealias MonitoringType = MonitoringTypes
typealias HelpDeskAssigneeTeam2 = HelpDeskAssigneeTeam
typealias DoctorSortItem = SearchSortType
typealias DoctorFilter2 = DoctorSearchFilters
typealias ClinicSearchFilter = ClinicSearchFilters
typealias ProfileAdditionalField2 = ProfileAdditionalField
typealias InsuranceButton2 = InsuranceButton
/**
 * Here the two names differ outright: code that says HealthPlaceholder is handling FeedPlaceholder
 * values.
 */
typealias HealthPlaceholder = FeedPlaceholder
typealias AnalyzesShowcasePlace = AnalyzesShowcaseTestPlace
typealias HomeAppointmentDoctorWidgetDestination2 = HomeAppointmentDoctorWidgetDestination
typealias HomeRenmeRixWidgetDestination2 = HomeRenmeRixWidgetDestination
typealias HomeSelroTixWidgetDestination2 = HomeSelroTixWidgetDestination
typealias InsuranceClinicsDestination2 = InsuranceClinicsDestination
