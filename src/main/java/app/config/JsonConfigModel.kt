/*
 * Holds a configuration document read from JSON with Gson, one nullable property per JSON key, so
 * a key that is absent or null arrives as null rather than failing the parse. Each @SerializedName
 * fixes the wire key, so properties can be renamed without changing the JSON that is accepted.
 * Gson matches keys by name, not position, and by default skips JSON keys that have no property
 * here. Lists keep their order and any repeats. Set-typed fields drop repeated entries, so a
 * duplicated filter or notification setting appears once.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * The constructor's parameter order drives the componentN functions and positional calls, so
 * reordering parameters can break callers even though parsing is unaffected. Most parameters have
 * no default, so Kotlin generates no no-arg constructor. Gson then builds the object without
 * calling this constructor, so the trailing "= null" defaults only take effect when Kotlin code
 * constructs the object, and a missing key leaves null either way. The key "paymentsSbpDefault" is
 * read into paymentSpbDefault, whose name differs from the key. Because this is a data class,
 * equals, hashCode and copy cover all properties, including the collections. In
 * clinicQuickFilters, both the list and its elements may be null.
 */
data class JsonConfigModel(
    @SerializedName("customizationType")
    val customizationType: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("emcmosStatusColors")
    val emcmosStatusColors: Boolean?,
    @SerializedName("emcmosStatusColorSilver")
    val emcmosStatusColorSilver: String?,
    @SerializedName("emcmosStatusColorGold")
    val emcmosStatusColorGold: String?,
    @SerializedName("emcmosStatusColorPlatinum")
    val emcmosStatusColorPlatinum: String?,
    @SerializedName("yandexMetricaId")
    val yandexMetricaId: String?,
    @SerializedName("iosStoreAppId")
    val iosStoreAppId: String?,
    @SerializedName("androidStoreAppId")
    val androidStoreAppId: String?,
    @SerializedName("patientPanelUrl")
    val patientPanelUrl: String?,
    @SerializedName("bundleDisplayName")
    val bundleDisplayName: String?,
    @SerializedName("partnerSiteUrl")
    val partnerSiteUrl: String?,
    @SerializedName("webTitle")
    val webTitle: String?,
    @SerializedName("webDescription")
    val webDescription: String?,
    @SerializedName("menuTabBarMobile")
    val menuTabBarMobile: List<MenuItem2>?,
    @SerializedName("menuSideWeb")
    val menuSideWeb: List<String>?,
    @SerializedName("menuSideMobile")
    val menuSideMobile: List<MenuItem2>?,
    @SerializedName("isShowEmcInfoblock")
    val isShowEmcInfoblock: Boolean?,
    @SerializedName("isShowFaq")
    val isShowFaq: Boolean?,
    @SerializedName("isShowSupport")
    val isShowSupport: Boolean?,
    @SerializedName("supportEmailAddress")
    val supportEmailAddress: String?,
    @SerializedName("isShowAuthSupport")
    val isShowAuthSupport: Boolean?,
    @SerializedName("registrationMethods")
    val registrationMethods: Set<RegistrationMethod2>?,
    @SerializedName("isTelemedRegistration")
    val isTelemedRegistration: Boolean?,
    @SerializedName("registrationSteps")
    val registrationSteps: Set<RegistrationStep>?,
    @SerializedName("isProfileRegistrationStepRequired")
    val isProfileRegistrationStepRequired: Boolean?,
    @SerializedName("isShowMobileOnboarding")
    val isShowMobileOnboarding: Boolean?,
    @SerializedName("homeWidgetColorsSelroTix")
    val homeWidgetColorsSelroTix: String?,
    @SerializedName("homeWidgetColorsAnalysisStatus")
    val homeWidgetColorsAnalysisStatus: String?,
    @SerializedName("homeWidgetColorsAppointmentCabinet")
    val homeWidgetColorsAppointmentCabinet: String?,
    @SerializedName("homeWidgetColorsAppointmentDoctor")
    val homeWidgetColorsAppointmentDoctor: String?,
    @SerializedName("homeWidgetColorsCallAmbulance")
    val homeWidgetColorsCallAmbulance: String?,
    @SerializedName("homeWidgetColorsCampaigns")
    val homeWidgetColorsCampaigns: String?,
    @SerializedName("homeWidgetColorsRenmeRix")
    val homeWidgetColorsRenmeRix: String?,
    @SerializedName("homeWidgetColorsClinicPhone")
    val homeWidgetColorsClinicPhone: String?,
    @SerializedName("homeWidgetColorsClinicProgram")
    val homeWidgetColorsClinicProgram: String?,
    @SerializedName("homeWidgetColorsDoctorOnDuty")
    val homeWidgetColorsDoctorOnDuty: String?,
    @SerializedName("homeWidgetColorsEvents")
    val homeWidgetColorsEvents: String?,
    @SerializedName("homeWidgetColorsFaqHowTo")
    val homeWidgetColorsFaqHowTo: String?,
    @SerializedName("homeWidgetColorsFaqMedicalCard")
    val homeWidgetColorsFaqMedicalCard: String?,
    @SerializedName("homeWidgetColorsFinances")
    val homeWidgetColorsFinances: String?,
    @SerializedName("homeWidgetColorsDraneLio")
    val homeWidgetColorsDraneLio: String?,
    @SerializedName("homeWidgetColorsLoyalty")
    val homeWidgetColorsLoyalty: String?,
    @SerializedName("homeWidgetColorsMedicamentReceptions")
    val homeWidgetColorsMedicamentReceptions: String?,
    @SerializedName("homeWidgetColorsOperatorChat")
    val homeWidgetColorsOperatorChat: String?,
    @SerializedName("homeWidgetColorsPersonalDoctor")
    val homeWidgetColorsPersonalDoctor: String?,
    @SerializedName("homeWidgetColorsPharmacies")
    val homeWidgetColorsPharmacies: String?,
    @SerializedName("homeWidgetColorsResultsRehabilitation")
    val homeWidgetColorsResultsRehabilitation: String?,
    @SerializedName("homeWidgetColorsTreatmentPlan")
    val homeWidgetColorsTreatmentPlan: String?,
    @SerializedName("homeWidgetColorsLinkToClinic")
    val homeWidgetColorsLinkToClinic: String?,
    @SerializedName("homeWidgetColorsFillProfile")
    val homeWidgetColorsFillProfile: String?,
    @SerializedName("homeWidgetColorsEsia")
    val homeWidgetColorsEsia: String?,
    @SerializedName("homeWidgetColorsPatientFormLink")
    val homeWidgetColorsPatientFormLink: String?,
    @SerializedName("homeWidgetColorsFindMyClinic")
    val homeWidgetColorsFindMyClinic: String?,
    @SerializedName("homeWidgetColorsSupport")
    val homeWidgetColorsSupport: String?,
    @SerializedName("homeWidgetColorsQrCode")
    val homeWidgetColorsQrCode: String?,
    @SerializedName("homeWidgetColorsOpinionEvent")
    val homeWidgetColorsOpinionEvent: String?,
    @SerializedName("homeWidgetColorsLastClinic")
    val homeWidgetColorsLastClinic: String?,
    @SerializedName("homeWidgetColorsLastDoctor")
    val homeWidgetColorsLastDoctor: String?,
    @SerializedName("homeWidgetColorsAppointmentDeferredPaymentFailed")
    val homeWidgetColorsAppointmentDeferredPaymentFailed: String?,
    @SerializedName("homeWidgetColorsVaccination")
    val homeWidgetColorsVaccination: String?,
    @SerializedName("homeWidgetColorsPassAnalyzes")
    val homeWidgetColorsPassAnalyzes: String?,
    @SerializedName("homeWidgetColorsSadkomedAnalyzes")
    val homeWidgetColorsSadkomedAnalyzes: String?,
    @SerializedName("isOnlineDoctorsEnabled")
    val isOnlineDoctorsEnabled: Boolean?,
    @SerializedName("homeDoctorsTelemedEnabled")
    val homeDoctorsTelemedEnabled: Boolean?,
    @SerializedName("healthPlaceholders")
    val healthPlaceholders: List<HealthPlaceholder>?,
    @SerializedName("feedPlaceholderColor")
    val feedPlaceholderColor: String?,
    @SerializedName("isFilterByCustomizationInMedicalCard")
    val isFilterByCustomizationInMedicalCard: Boolean?,
    @SerializedName("isEmcmosGarnezoVisibilityEnabled")
    val isEmcmosGarnezoVisibilityEnabled: Boolean?,
    @SerializedName("isDoctorAddingEnabled")
    val isDoctorAddingEnabled: Boolean?,

    @SerializedName("medicalCardTypes")
    val medicalCardTypes: Set<MedicalCardType>?,
    @SerializedName("medicalCardTypesWithAddition")
    val medicalCardTypesWithAddition: Set<MedicalCardType>?,
    @SerializedName("medicalCardTypesWithComments")
    val medicalCardTypesWithComments: List<MedicalCardType>?,
    @SerializedName("monitoringTypes")
    val monitoringTypes: Set<MonitoringType>?,
    @SerializedName("monitoringActiveTypes")
    val monitoringActiveTypes: List<String>?,
    @SerializedName("isTreatmentPlanAddingEnabled")
    val isTreatmentPlanAddingEnabled: Boolean?,
    @SerializedName("isMedicamentsAddingEnabled")
    val isMedicamentsAddingEnabled: Boolean?,
    @SerializedName("isTreatmentPlanCommentsEnabled")
    val isTreatmentPlanCommentsEnabled: Boolean?,
    @SerializedName("isMedicamentsCommentsEnabled")
    val isMedicamentsCommentsEnabled: Boolean?,
    @SerializedName("isEventAddEnabled")
    val isEventAddEnabled: Boolean?,
    @SerializedName("isEventCancelEnabled")
    val isEventCancelEnabled: Boolean?,
    @SerializedName("isAddToCalendarEnabled")
    val isAddToCalendarEnabled: Boolean?,
    @SerializedName("isAppointmentSurveyEnabled")
    val isAppointmentSurveyEnabled: Boolean?,
    @SerializedName("isAppointmentCardRequestEnabled")
    val isAppointmentCardRequestEnabled: Boolean?,
    @SerializedName("isShowAppointmentPrices")
    val isShowAppointmentPrices: Boolean?,
    @SerializedName("isShowAppointmentTags")
    val isShowAppointmentTags: Boolean?,
    @SerializedName("isBiologicalSexRequiredInProfile")
    val isBiologicalSexRequiredInProfile: Boolean?,
    @SerializedName("isShowAppointmentInGarnezo")
    val isShowAppointmentInGarnezo: Boolean?,
    @SerializedName("isDoctorChatEnabled")
    val isDoctorChatEnabled: Boolean?,
    @SerializedName("isRenmeRixEnabled")
    val isRenmeRixEnabled: Boolean?,
    @SerializedName("hideChatBlockClinic")
    val hideChatBlockClinic: Boolean?,
    @SerializedName("doctorQuickFilters")
    val doctorQuickFilters: Set<DoctorFilter2>?,
    @SerializedName("doctorSortItems")
    val doctorSortItems: Set<DoctorSortItem>?,
    @SerializedName("doctorSearchFilters")
    val doctorSearchFilters: Set<DoctorFilter2>?,
    @SerializedName("isDoctorSharingEnabled")
    val isDoctorSharingEnabled: Boolean?,
    @SerializedName("isDoctorAddToFavoriteEnabled")
    val isDoctorAddToFavoriteEnabled: Boolean?,
    @SerializedName("isDoctorReviewEnabled")
    val isDoctorReviewEnabled: Boolean?,
    @SerializedName("isShowCompanyInsteadOfClinic")
    val isShowCompanyInsteadOfClinic: Boolean?,
    @SerializedName("isOnlyOneClinic")
    val isOnlyOneClinic: Boolean?,
    @SerializedName("isClinicReviewEnabled")
    val isClinicReviewEnabled: Boolean?,
    @SerializedName("isClinicSharingEnabled")
    val isClinicSharingEnabled: Boolean?,
    @SerializedName("isShowClinicDetailMap")
    val isShowClinicDetailMap: Boolean?,
    @SerializedName("isShowFilials")
    val isShowFilials: Boolean?,
    @SerializedName("isClinicAddToFavoriteEnabled")
    val isClinicAddToFavoriteEnabled: Boolean?,
    @SerializedName("insuranceButtons")
    val insuranceButtons: List<InsuranceButton2>?,
    @SerializedName("isShowProfileBarcode")
    val isShowProfileBarcode: Boolean?,
    @SerializedName("isFetchProfileBarcode")
    val isFetchProfileBarcode: Boolean?,
    @SerializedName("profileAdditionalFields")
    val profileAdditionalFields: List<ProfileAdditionalField2>?,
    @SerializedName("notificationsNewMedicalData")
    val notificationsNewMedicalData: Set<NotificationSetting>?,
    @SerializedName("notificationsEvent")
    val notificationsEvent: Set<NotificationSetting>?,
    @SerializedName("notificationsChatMessageFromDoctor")
    val notificationsChatMessageFromDoctor: Set<NotificationSetting>?,
    @SerializedName("notificationsChatMessageFromClinic")
    val notificationsChatMessageFromClinic: Set<NotificationSetting>?,
    @SerializedName("notificationsMedicament")
    val notificationsMedicament: Set<NotificationSetting>?,
    @SerializedName("notificationsMarketingCampaign")
    val notificationsMarketingCampaign: Set<NotificationSetting>?,
    @SerializedName("notificationsMarketingNews")
    val notificationsMarketingNews: Set<NotificationSetting>?,
    @SerializedName("notificationsMarketingSurvey")
    val notificationsMarketingSurvey: Set<NotificationSetting>?,
    @SerializedName("notificationsReview")
    val notificationsReview: Set<NotificationSetting>?,
    @SerializedName("notificationsMarketingLoyaltyProgram")
    val notificationsMarketingLoyaltyProgram: Set<NotificationSetting>?,
    @SerializedName("notificationsNewSiteFeatures")
    val notificationsNewSiteFeatures: Set<NotificationSetting>?,
    @SerializedName("helpDeskAssigneeTeams")
    val helpDeskAssigneeTeams: Set<HelpDeskAssigneeTeam2>?,
    @SerializedName("showAuthLanguageSelect")
    val showAuthLanguageSelect: Boolean?,
    @SerializedName("isShowNotificationType")
    val isShowNotificationType: Boolean?,
    @SerializedName("orderMedicamentsUrl")
    val orderMedicamentsUrl: String?,
    @SerializedName("insuranceClinicsDestination")
    val insuranceClinicsDestination: InsuranceClinicsDestination2?,
    @SerializedName("homeRenmeRixWidgetDestination")
    val homeRenmeRixWidgetDestination: HomeRenmeRixWidgetDestination2?,
    @SerializedName("homeAppointmentDoctorWidgetDestination")
    val homeAppointmentDoctorWidgetDestination: HomeAppointmentDoctorWidgetDestination2?,
    @SerializedName("showNotConnectedClinicPhone")
    val showNotConnectedClinicPhone: Boolean?,
    @SerializedName("isInfoclinicaLoyaltyEnabled")
    val isInfoclinicaLoyaltyEnabled: Boolean?,
    @SerializedName("patientFormUrl")
    val patientFormUrl: String?,
    @SerializedName("amplitudeApiKey")
    val amplitudeApiKey: String?,
    @SerializedName("insuranceDispatchCenterClinicId")
    val insuranceDispatchCenterClinicId: Long?,
    @SerializedName("workAreaMapUrl")
    val workAreaMapUrl: String?,
    @SerializedName("financeWidgetColorsPayments")
    val financeWidgetColorsPayments: String?,
    @SerializedName("financeWidgetColorsReplenishment")
    val financeWidgetColorsReplenishment: String?,
    @SerializedName("financeWidgetColorsHistory")
    val financeWidgetColorsHistory: String?,
    @SerializedName("financeWidgetColorsStatements")
    val financeWidgetColorsStatements: String?,
    @SerializedName("financeWidgetColorsCards")
    val financeWidgetColorsCards: String?,
    @SerializedName("financeWidgetColorsEmcHistory")
    val financeWidgetColorsEmcHistory: String?,
    @SerializedName("resultsRehabilitationUrl")
    val resultsRehabilitationUrl: String?,
    @SerializedName("isClinicAddingEnabled")
    val isClinicAddingEnabled: Boolean?,
    @SerializedName("clinicSearchFilters")
    val clinicSearchFilters: Set<ClinicSearchFilter>?,
    @SerializedName("paymentsIsShowSberbankLink")
    val paymentsIsShowSberbankLink: Boolean?,
    @SerializedName("supportShowsFeedbackForm")
    val supportShowsFeedbackForm: Boolean?,
    @SerializedName("defaultCityId")
    val defaultCityId: Long?,
    @SerializedName("insuranceClinicsShowContacts")
    val insuranceClinicsShowContacts: Boolean?,
    @SerializedName("showAnalyzesShowcaseInClinic")
    val showAnalyzesShowcaseInClinic: Boolean?,
    @SerializedName("analyzesShowcaseTestPlaces")
    val analyzesShowcaseTestPlaces: AnalyzesShowcasePlace?,
    @SerializedName("paymentsSbpDefault")
    val paymentSpbDefault: Boolean?,
    @SerializedName("feedEventsShowAddress")
    val feedEventsShowAddress: Boolean?,
    @SerializedName("isInfoclinicaLoyaltyDetailsEnabled")
    val isInfoclinicaLoyaltyDetailsEnabled: Boolean?,
    @SerializedName("languages")
    val languages: List<String>?,
    @SerializedName("showOnlyAllowedRegistrationMethods")
    val showOnlyAllowedRegistrationMethods: Boolean?,
    @SerializedName("insuranceConnectShowChatButton")
    val insuranceConnectShowChatButton: Boolean?,
    @SerializedName("showVpnWarning")
    val showVpnWarning: Boolean?,
    @SerializedName("homeSelroTixWidgetDestination")
    val homeSelroTixWidgetDestination: HomeSelroTixWidgetDestination2?,
    @SerializedName("isEdnaChatEnabled")
    val isEdnaChatEnabled: Boolean?,
    @SerializedName("isDoctorSocialSharingEnabled")
    val isDoctorSocialSharingEnabled: Boolean?,
    @SerializedName("telemedWidgetSiteUrl")
    val telemedWidgetSiteUrl: String?,
    @SerializedName("homeWidgetColorsCapitalpolisEcosystem")
    val homeWidgetColorsCapitalpolisEcosystem: String?,
    @SerializedName("homeWidgetColorsCapitalpolisOms")
    val homeWidgetColorsCapitalpolisOms: String?,
    @SerializedName("insuranceConnectShowSkipButton")
    val insuranceConnectShowSkipButton: Boolean?,
    @SerializedName("isInsuranceRegistrationStepRequired")
    val isInsuranceRegistrationStepRequired: Boolean?,
    @SerializedName("medicalCardIsTimeHidden")
    val medicalCardIsTimeHidden: Boolean?,
    @SerializedName("isAppointmentWaitingListEnabled")
    val isAppointmentWaitingListEnabled: Boolean?,
    @SerializedName("isPinCodeRequired")
    val isPinCodeRequired: Boolean?,
    @SerializedName("defaultPhonePrefix")
    val defaultPhonePrefix: String?,
    @SerializedName("homeWidgetColorsNoFallback")
    val homeWidgetColorsNoFallback: String? = null,
    @SerializedName("clinicQuickFilters")
    val clinicQuickFilters: List<me.ondoc.platform.config.ClinicQuickFilters?>? = null,
    @SerializedName("isAppointmentBookingEnabled")
    val isAppointmentBookingEnabled: Boolean? = null,

)
