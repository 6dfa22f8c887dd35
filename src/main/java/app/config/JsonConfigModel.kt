package app.config

import com.google.gson.annotations.SerializedName as c_2

data class JsonConfigModel(
    @c_2("customizationType")
    val customizationType: String?,
    @c_2("color")
    val color: String?,
    @c_2("emcmosStatusColors")
    val emcmosStatusColors: Boolean?,
    @c_2("emcmosStatusColorSilver")
    val emcmosStatusColorSilver: String?,
    @c_2("emcmosStatusColorGold")
    val emcmosStatusColorGold: String?,
    @c_2("emcmosStatusColorPlatinum")
    val emcmosStatusColorPlatinum: String?,
    @c_2("yandexMetricaId")
    val yandexMetricaId: String?,
    @c_2("iosStoreAppId")
    val iosStoreAppId: String?,
    @c_2("androidStoreAppId")
    val androidStoreAppId: String?,
    @c_2("patientPanelUrl")
    val patientPanelUrl: String?,
    @c_2("bundleDisplayName")
    val bundleDisplayName: String?,
    @c_2("partnerSiteUrl")
    val partnerSiteUrl: String?,
    @c_2("webTitle")
    val webTitle: String?,
    @c_2("webDescription")
    val webDescription: String?,
    @c_2("menuTabBarMobile")
    val menuTabBarMobile: List<MenuItem2>?,
    @c_2("menuSideWeb")
    val menuSideWeb: List<String>?,
    @c_2("menuSideMobile")
    val menuSideMobile: List<MenuItem2>?,
    @c_2("isShowEmcInfoblock")
    val isShowEmcInfoblock: Boolean?,
    @c_2("isShowFaq")
    val isShowFaq: Boolean?,
    @c_2("isShowSupport")
    val isShowSupport: Boolean?,
    @c_2("supportEmailAddress")
    val supportEmailAddress: String?,
    @c_2("isShowAuthSupport")
    val isShowAuthSupport: Boolean?,
    @c_2("registrationMethods")
    val registrationMethods: Set<RegistrationMethod2>?,
    @c_2("isTelemedRegistration")
    val isTelemedRegistration: Boolean?,
    @c_2("registrationSteps")
    val registrationSteps: Set<RegistrationStep>?,
    @c_2("isProfileRegistrationStepRequired")
    val isProfileRegistrationStepRequired: Boolean?,
    @c_2("isShowMobileOnboarding")
    val isShowMobileOnboarding: Boolean?,
    @c_2("homeWidgetColorsSelroTix")
    val homeWidgetColorsSelroTix: String?,
    @c_2("homeWidgetColorsAnalysisStatus")
    val homeWidgetColorsAnalysisStatus: String?,
    @c_2("homeWidgetColorsAppointmentCabinet")
    val homeWidgetColorsAppointmentCabinet: String?,
    @c_2("homeWidgetColorsAppointmentDoctor")
    val homeWidgetColorsAppointmentDoctor: String?,
    @c_2("homeWidgetColorsCallAmbulance")
    val homeWidgetColorsCallAmbulance: String?,
    @c_2("homeWidgetColorsCampaigns")
    val homeWidgetColorsCampaigns: String?,
    @c_2("homeWidgetColorsRenmeRix")
    val homeWidgetColorsRenmeRix: String?,
    @c_2("homeWidgetColorsClinicPhone")
    val homeWidgetColorsClinicPhone: String?,
    @c_2("homeWidgetColorsClinicProgram")
    val homeWidgetColorsClinicProgram: String?,
    @c_2("homeWidgetColorsDoctorOnDuty")
    val homeWidgetColorsDoctorOnDuty: String?,
    @c_2("homeWidgetColorsEvents")
    val homeWidgetColorsEvents: String?,
    @c_2("homeWidgetColorsFaqHowTo")
    val homeWidgetColorsFaqHowTo: String?,
    @c_2("homeWidgetColorsFaqMedicalCard")
    val homeWidgetColorsFaqMedicalCard: String?,
    @c_2("homeWidgetColorsFinances")
    val homeWidgetColorsFinances: String?,
    @c_2("homeWidgetColorsDraneLio")
    val homeWidgetColorsDraneLio: String?,
    @c_2("homeWidgetColorsLoyalty")
    val homeWidgetColorsLoyalty: String?,
    @c_2("homeWidgetColorsMedicamentReceptions")
    val homeWidgetColorsMedicamentReceptions: String?,
    @c_2("homeWidgetColorsOperatorChat")
    val homeWidgetColorsOperatorChat: String?,
    @c_2("homeWidgetColorsPersonalDoctor")
    val homeWidgetColorsPersonalDoctor: String?,
    @c_2("homeWidgetColorsPharmacies")
    val homeWidgetColorsPharmacies: String?,
    @c_2("homeWidgetColorsResultsRehabilitation")
    val homeWidgetColorsResultsRehabilitation: String?,
    @c_2("homeWidgetColorsTreatmentPlan")
    val homeWidgetColorsTreatmentPlan: String?,
    @c_2("homeWidgetColorsLinkToClinic")
    val homeWidgetColorsLinkToClinic: String?,
    @c_2("homeWidgetColorsFillProfile")
    val homeWidgetColorsFillProfile: String?,
    @c_2("homeWidgetColorsEsia")
    val homeWidgetColorsEsia: String?,
    @c_2("homeWidgetColorsPatientFormLink")
    val homeWidgetColorsPatientFormLink: String?,
    @c_2("homeWidgetColorsFindMyClinic")
    val homeWidgetColorsFindMyClinic: String?,
    @c_2("homeWidgetColorsSupport")
    val homeWidgetColorsSupport: String?,
    @c_2("homeWidgetColorsQrCode")
    val homeWidgetColorsQrCode: String?,
    @c_2("homeWidgetColorsOpinionEvent")
    val homeWidgetColorsOpinionEvent: String?,
    @c_2("homeWidgetColorsLastClinic")
    val homeWidgetColorsLastClinic: String?,
    @c_2("homeWidgetColorsLastDoctor")
    val homeWidgetColorsLastDoctor: String?,
    @c_2("homeWidgetColorsAppointmentDeferredPaymentFailed")
    val homeWidgetColorsAppointmentDeferredPaymentFailed: String?,
    @c_2("homeWidgetColorsVaccination")
    val homeWidgetColorsVaccination: String?,
    @c_2("homeWidgetColorsPassAnalyzes")
    val homeWidgetColorsPassAnalyzes: String?,
    @c_2("homeWidgetColorsSadkomedAnalyzes")
    val homeWidgetColorsSadkomedAnalyzes: String?,
    @c_2("isOnlineDoctorsEnabled")
    val isOnlineDoctorsEnabled: Boolean?,
    @c_2("homeDoctorsTelemedEnabled")
    val homeDoctorsTelemedEnabled: Boolean?,
    @c_2("healthPlaceholders")
    val healthPlaceholders: List<HealthPlaceholder>?,
    @c_2("feedPlaceholderColor")
    val feedPlaceholderColor: String?,
    @c_2("isFilterByCustomizationInMedicalCard")
    val isFilterByCustomizationInMedicalCard: Boolean?,
    @c_2("isEmcmosGarnezoVisibilityEnabled")
    val isEmcmosGarnezoVisibilityEnabled: Boolean?,
    @c_2("isDoctorAddingEnabled")
    val isDoctorAddingEnabled: Boolean?,

    @c_2("medicalCardTypes")
    val medicalCardTypes: Set<MedicalCardType>?,
    @c_2("medicalCardTypesWithAddition")
    val medicalCardTypesWithAddition: Set<MedicalCardType>?,
    @c_2("medicalCardTypesWithComments")
    val medicalCardTypesWithComments: List<MedicalCardType>?,
    @c_2("monitoringTypes")
    val monitoringTypes: Set<MonitoringType>?,
    @c_2("monitoringActiveTypes")
    val monitoringActiveTypes: List<String>?,
    @c_2("isTreatmentPlanAddingEnabled")
    val isTreatmentPlanAddingEnabled: Boolean?,
    @c_2("isMedicamentsAddingEnabled")
    val isMedicamentsAddingEnabled: Boolean?,
    @c_2("isTreatmentPlanCommentsEnabled")
    val isTreatmentPlanCommentsEnabled: Boolean?,
    @c_2("isMedicamentsCommentsEnabled")
    val isMedicamentsCommentsEnabled: Boolean?,
    @c_2("isEventAddEnabled")
    val isEventAddEnabled: Boolean?,
    @c_2("isEventCancelEnabled")
    val isEventCancelEnabled: Boolean?,
    @c_2("isAddToCalendarEnabled")
    val isAddToCalendarEnabled: Boolean?,
    @c_2("isAppointmentSurveyEnabled")
    val isAppointmentSurveyEnabled: Boolean?,
    @c_2("isAppointmentCardRequestEnabled")
    val isAppointmentCardRequestEnabled: Boolean?,
    @c_2("isShowAppointmentPrices")
    val isShowAppointmentPrices: Boolean?,
    @c_2("isShowAppointmentTags")
    val isShowAppointmentTags: Boolean?,
    @c_2("isBiologicalSexRequiredInProfile")
    val isBiologicalSexRequiredInProfile: Boolean?,
    @c_2("isShowAppointmentInGarnezo")
    val isShowAppointmentInGarnezo: Boolean?,
    @c_2("isDoctorChatEnabled")
    val isDoctorChatEnabled: Boolean?,
    @c_2("isRenmeRixEnabled")
    val isRenmeRixEnabled: Boolean?,
    @c_2("hideChatBlockClinic")
    val hideChatBlockClinic: Boolean?,
    @c_2("doctorQuickFilters")
    val doctorQuickFilters: Set<DoctorFilter2>?,
    @c_2("doctorSortItems")
    val doctorSortItems: Set<DoctorSortItem>?,
    @c_2("doctorSearchFilters")
    val doctorSearchFilters: Set<DoctorFilter2>?,
    @c_2("isDoctorSharingEnabled")
    val isDoctorSharingEnabled: Boolean?,
    @c_2("isDoctorAddToFavoriteEnabled")
    val isDoctorAddToFavoriteEnabled: Boolean?,
    @c_2("isDoctorReviewEnabled")
    val isDoctorReviewEnabled: Boolean?,
    @c_2("isShowCompanyInsteadOfClinic")
    val isShowCompanyInsteadOfClinic: Boolean?,
    @c_2("isOnlyOneClinic")
    val isOnlyOneClinic: Boolean?,
    @c_2("isClinicReviewEnabled")
    val isClinicReviewEnabled: Boolean?,
    @c_2("isClinicSharingEnabled")
    val isClinicSharingEnabled: Boolean?,
    @c_2("isShowClinicDetailMap")
    val isShowClinicDetailMap: Boolean?,
    @c_2("isShowFilials")
    val isShowFilials: Boolean?,
    @c_2("isClinicAddToFavoriteEnabled")
    val isClinicAddToFavoriteEnabled: Boolean?,
    @c_2("insuranceButtons")
    val insuranceButtons: List<InsuranceButton2>?,
    @c_2("isShowProfileBarcode")
    val isShowProfileBarcode: Boolean?,
    @c_2("isFetchProfileBarcode")
    val isFetchProfileBarcode: Boolean?,
    @c_2("profileAdditionalFields")
    val profileAdditionalFields: List<ProfileAdditionalField2>?,
    @c_2("notificationsNewMedicalData")
    val notificationsNewMedicalData: Set<NotificationSetting>?,
    @c_2("notificationsEvent")
    val notificationsEvent: Set<NotificationSetting>?,
    @c_2("notificationsChatMessageFromDoctor")
    val notificationsChatMessageFromDoctor: Set<NotificationSetting>?,
    @c_2("notificationsChatMessageFromClinic")
    val notificationsChatMessageFromClinic: Set<NotificationSetting>?,
    @c_2("notificationsMedicament")
    val notificationsMedicament: Set<NotificationSetting>?,
    @c_2("notificationsMarketingCampaign")
    val notificationsMarketingCampaign: Set<NotificationSetting>?,
    @c_2("notificationsMarketingNews")
    val notificationsMarketingNews: Set<NotificationSetting>?,
    @c_2("notificationsMarketingSurvey")
    val notificationsMarketingSurvey: Set<NotificationSetting>?,
    @c_2("notificationsReview")
    val notificationsReview: Set<NotificationSetting>?,
    @c_2("notificationsMarketingLoyaltyProgram")
    val notificationsMarketingLoyaltyProgram: Set<NotificationSetting>?,
    @c_2("notificationsNewSiteFeatures")
    val notificationsNewSiteFeatures: Set<NotificationSetting>?,
    @c_2("helpDeskAssigneeTeams")
    val helpDeskAssigneeTeams: Set<HelpDeskAssigneeTeam2>?,
    @c_2("showAuthLanguageSelect")
    val showAuthLanguageSelect: Boolean?,
    @c_2("isShowNotificationType")
    val isShowNotificationType: Boolean?,
    @c_2("orderMedicamentsUrl")
    val orderMedicamentsUrl: String?,
    @c_2("insuranceClinicsDestination")
    val insuranceClinicsDestination: InsuranceClinicsDestination2?,
    @c_2("homeRenmeRixWidgetDestination")
    val homeRenmeRixWidgetDestination: HomeRenmeRixWidgetDestination2?,
    @c_2("homeAppointmentDoctorWidgetDestination")
    val homeAppointmentDoctorWidgetDestination: HomeAppointmentDoctorWidgetDestination2?,
    @c_2("showNotConnectedClinicPhone")
    val showNotConnectedClinicPhone: Boolean?,
    @c_2("isInfoclinicaLoyaltyEnabled")
    val isInfoclinicaLoyaltyEnabled: Boolean?,
    @c_2("patientFormUrl")
    val patientFormUrl: String?,
    @c_2("amplitudeApiKey")
    val amplitudeApiKey: String?,
    @c_2("insuranceDispatchCenterClinicId")
    val insuranceDispatchCenterClinicId: Long?,
    @c_2("workAreaMapUrl")
    val workAreaMapUrl: String?,
    @c_2("financeWidgetColorsPayments")
    val financeWidgetColorsPayments: String?,
    @c_2("financeWidgetColorsReplenishment")
    val financeWidgetColorsReplenishment: String?,
    @c_2("financeWidgetColorsHistory")
    val financeWidgetColorsHistory: String?,
    @c_2("financeWidgetColorsStatements")
    val financeWidgetColorsStatements: String?,
    @c_2("financeWidgetColorsCards")
    val financeWidgetColorsCards: String?,
    @c_2("financeWidgetColorsEmcHistory")
    val financeWidgetColorsEmcHistory: String?,
    @c_2("resultsRehabilitationUrl")
    val resultsRehabilitationUrl: String?,
    @c_2("isClinicAddingEnabled")
    val isClinicAddingEnabled: Boolean?,
    @c_2("clinicSearchFilters")
    val clinicSearchFilters: Set<ClinicSearchFilter>?,
    @c_2("paymentsIsShowSberbankLink")
    val paymentsIsShowSberbankLink: Boolean?,
    @c_2("supportShowsFeedbackForm")
    val supportShowsFeedbackForm: Boolean?,
    @c_2("defaultCityId")
    val defaultCityId: Long?,
    @c_2("insuranceClinicsShowContacts")
    val insuranceClinicsShowContacts: Boolean?,
    @c_2("showAnalyzesShowcaseInClinic")
    val showAnalyzesShowcaseInClinic: Boolean?,
    @c_2("analyzesShowcaseTestPlaces")
    val analyzesShowcaseTestPlaces: AnalyzesShowcasePlace?,
    @c_2("paymentsSbpDefault")
    val paymentSpbDefault: Boolean?,
    @c_2("feedEventsShowAddress")
    val feedEventsShowAddress: Boolean?,
    @c_2("isInfoclinicaLoyaltyDetailsEnabled")
    val isInfoclinicaLoyaltyDetailsEnabled: Boolean?,
    @c_2("languages")
    val languages: List<String>?,
    @c_2("showOnlyAllowedRegistrationMethods")
    val showOnlyAllowedRegistrationMethods: Boolean?,
    @c_2("insuranceConnectShowChatButton")
    val insuranceConnectShowChatButton: Boolean?,
    @c_2("showVpnWarning")
    val showVpnWarning: Boolean?,
    @c_2("homeSelroTixWidgetDestination")
    val homeSelroTixWidgetDestination: HomeSelroTixWidgetDestination2?,
    @c_2("isEdnaChatEnabled")
    val isEdnaChatEnabled: Boolean?,
    @c_2("isDoctorSocialSharingEnabled")
    val isDoctorSocialSharingEnabled: Boolean?,
    @c_2("telemedWidgetSiteUrl")
    val telemedWidgetSiteUrl: String?,
    @c_2("homeWidgetColorsCapitalpolisEcosystem")
    val homeWidgetColorsCapitalpolisEcosystem: String?,
    @c_2("homeWidgetColorsCapitalpolisOms")
    val homeWidgetColorsCapitalpolisOms: String?,
    @c_2("insuranceConnectShowSkipButton")
    val insuranceConnectShowSkipButton: Boolean?,
    @c_2("isInsuranceRegistrationStepRequired")
    val isInsuranceRegistrationStepRequired: Boolean?,
    @c_2("medicalCardIsTimeHidden")
    val medicalCardIsTimeHidden: Boolean?,
    @c_2("isAppointmentWaitingListEnabled")
    val isAppointmentWaitingListEnabled: Boolean?,
    @c_2("isPinCodeRequired")
    val isPinCodeRequired: Boolean?,
    @c_2("defaultPhonePrefix")
    val defaultPhonePrefix: String?,
    @c_2("homeWidgetColorsNoFallback")
    val homeWidgetColorsNoFallback: String? = null,
    @c_2("clinicQuickFilters")
    val clinicQuickFilters: List<me.ondoc.platform.config.ClinicQuickFilters?>? = null,
    @c_2("isAppointmentBookingEnabled")
    val isAppointmentBookingEnabled: Boolean? = null,

)
