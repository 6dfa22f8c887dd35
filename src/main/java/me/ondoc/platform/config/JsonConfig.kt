/*
 * Converts the parsed customization model into the non-null domain JsonConfig that the rest of the
 * app reads, and answers feature and tint questions from that object. asDomainModel takes each
 * field from the model when it is present. Otherwise it uses a fallback JsonConfig from a lambda,
 * a fixed default, or keeps null. List fields drop null entries, and their enum values are carried
 * across by constant name. JsonConfig is an immutable data class whose helper members test
 * membership in its lists and sets and map home widget types to their tint strings.
 */
package me.ondoc.platform.config

import app.config.HomeSelroTixWidgetDestination2
import app.config.JsonConfigModel
import app.logging.Logger2
import me.ondoc.data.models.FeedWidgetType

/**
 * Builds the domain config field by field. Only a null model field triggers the fallback, so an
 * empty list sent by the server stays empty instead of being replaced. getFallbackConfig is called
 * anew for every missing field, and checkNotNull throws IllegalStateException the first time it
 * returns null while a field still needs it. When every fallback-backed field is present, the
 * lambda is never called, so a null fallback does no harm then. Enum lists are converted with
 * valueOf(it.name), which throws IllegalArgumentException when the domain enum has no constant of
 * that name.
 */
fun JsonConfigModel.asDomainModel(
    getFallbackConfig: () -> JsonConfig?,
): JsonConfig = JsonConfig(
    emcmosStatusColorSilver = emcmosStatusColorSilver ?: checkNotNull(getFallbackConfig()).emcmosStatusColorSilver,
    emcmosStatusColorGold = emcmosStatusColorGold ?: checkNotNull(getFallbackConfig()).emcmosStatusColorGold,
    emcmosStatusColorPlatinum = emcmosStatusColorPlatinum ?: checkNotNull(getFallbackConfig()).emcmosStatusColorPlatinum,
    patientPanelUrl = patientPanelUrl ?: checkNotNull(getFallbackConfig()).patientPanelUrl,
    menuTabBarMobile = menuTabBarMobile?.filterNotNull()?.map { ConfigMenuItem.valueOf(it.name) } ?: checkNotNull(getFallbackConfig()).menuTabBarMobile,
    menuSideMobile = menuSideMobile?.filterNotNull()?.map { ConfigMenuItem.valueOf(it.name) } ?: checkNotNull(getFallbackConfig()).menuSideMobile,
    isShowEmcInfoblock = isShowEmcInfoblock ?: checkNotNull(getFallbackConfig()).isShowEmcInfoblock,
    isShowFaq = isShowFaq ?: checkNotNull(getFallbackConfig()).isShowFaq,
    supportEmailAddress = supportEmailAddress ?: checkNotNull(getFallbackConfig()).supportEmailAddress,
    isShowAuthSupport = isShowAuthSupport ?: checkNotNull(getFallbackConfig()).isShowAuthSupport,
    registrationMethods = registrationMethods?.filterNotNull()?.map { RegistrationMethod.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).registrationMethods,
    isTelemedRegistration = isTelemedRegistration ?: false,
    registrationSteps = registrationSteps?.filterNotNull()?.map { RegistrationSteps.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).registrationSteps,
    isProfileRegistrationStepRequired = isProfileRegistrationStepRequired ?: checkNotNull(getFallbackConfig()).isProfileRegistrationStepRequired,
    homeWidgetColorsSelroTix = homeWidgetColorsSelroTix ?: checkNotNull(getFallbackConfig()).homeWidgetColorsSelroTix,
    homeWidgetColorsAnalysisStatus = homeWidgetColorsAnalysisStatus ?: checkNotNull(getFallbackConfig()).homeWidgetColorsAnalysisStatus,
    homeWidgetColorsAppointmentCabinet = homeWidgetColorsAppointmentCabinet ?: checkNotNull(getFallbackConfig()).homeWidgetColorsAppointmentCabinet,
    homeWidgetColorsAppointmentDoctor = homeWidgetColorsAppointmentDoctor ?: checkNotNull(getFallbackConfig()).homeWidgetColorsAppointmentDoctor,
    homeWidgetColorsCallAmbulance = homeWidgetColorsCallAmbulance ?: checkNotNull(getFallbackConfig()).homeWidgetColorsCallAmbulance,
    homeWidgetColorsCampaigns = homeWidgetColorsCampaigns ?: checkNotNull(getFallbackConfig()).homeWidgetColorsCampaigns,
    homeWidgetColorsRenmeRix = homeWidgetColorsRenmeRix ?: checkNotNull(getFallbackConfig()).homeWidgetColorsRenmeRix,
    homeWidgetColorsClinicPhone = homeWidgetColorsClinicPhone ?: checkNotNull(getFallbackConfig()).homeWidgetColorsClinicPhone,
    homeWidgetColorsClinicProgram = homeWidgetColorsClinicProgram ?: checkNotNull(getFallbackConfig()).homeWidgetColorsClinicProgram,
    homeWidgetColorsDoctorOnDuty = homeWidgetColorsDoctorOnDuty ?: checkNotNull(getFallbackConfig()).homeWidgetColorsDoctorOnDuty,
    homeWidgetColorsEvents = homeWidgetColorsEvents ?: checkNotNull(getFallbackConfig()).homeWidgetColorsEvents,
    homeWidgetColorsFaqHowTo = homeWidgetColorsFaqHowTo ?: checkNotNull(getFallbackConfig()).homeWidgetColorsFaqHowTo,
    homeWidgetColorsFaqMedicalCard = homeWidgetColorsFaqMedicalCard ?: checkNotNull(getFallbackConfig()).homeWidgetColorsFaqMedicalCard,
    homeWidgetColorsFinances = homeWidgetColorsFinances ?: checkNotNull(getFallbackConfig()).homeWidgetColorsFinances,
    homeWidgetColorsDraneLio = homeWidgetColorsDraneLio ?: checkNotNull(getFallbackConfig()).homeWidgetColorsDraneLio,
    homeWidgetColorsLoyalty = homeWidgetColorsLoyalty ?: checkNotNull(getFallbackConfig()).homeWidgetColorsLoyalty,
    homeWidgetColorsMedicamentReceptions = homeWidgetColorsMedicamentReceptions ?: checkNotNull(getFallbackConfig()).homeWidgetColorsMedicamentReceptions,
    homeWidgetColorsOperatorChat = homeWidgetColorsOperatorChat ?: checkNotNull(getFallbackConfig()).homeWidgetColorsOperatorChat,
    homeWidgetColorsPersonalDoctor = homeWidgetColorsPersonalDoctor ?: checkNotNull(getFallbackConfig()).homeWidgetColorsPersonalDoctor,
    homeWidgetColorsPharmacies = homeWidgetColorsPharmacies ?: checkNotNull(getFallbackConfig()).homeWidgetColorsPharmacies,
    homeWidgetColorsResultsRehabilitation = homeWidgetColorsResultsRehabilitation ?: checkNotNull(getFallbackConfig()).homeWidgetColorsResultsRehabilitation,
    homeWidgetColorsTreatmentPlan = homeWidgetColorsTreatmentPlan ?: checkNotNull(getFallbackConfig()).homeWidgetColorsTreatmentPlan,
    homeWidgetColorsLinkToClinic = homeWidgetColorsLinkToClinic ?: checkNotNull(getFallbackConfig()).homeWidgetColorsLinkToClinic,
    homeWidgetColorsFillProfile = homeWidgetColorsFillProfile ?: checkNotNull(getFallbackConfig()).homeWidgetColorsFillProfile,
    homeWidgetColorsEsia = homeWidgetColorsEsia ?: checkNotNull(getFallbackConfig()).homeWidgetColorsEsia,
    homeWidgetColorsPatientFormLink = homeWidgetColorsPatientFormLink ?: checkNotNull(getFallbackConfig()).homeWidgetColorsPatientFormLink,
    homeWidgetColorsFindMyClinic = homeWidgetColorsFindMyClinic ?: checkNotNull(getFallbackConfig()).homeWidgetColorsFindMyClinic,
    homeWidgetColorsSupport = homeWidgetColorsSupport ?: checkNotNull(getFallbackConfig()).homeWidgetColorsSupport,
    homeWidgetColorsQrCode = homeWidgetColorsQrCode ?: checkNotNull(getFallbackConfig()).homeWidgetColorsQrCode,
    homeWidgetColorsOpinionEvent = homeWidgetColorsOpinionEvent ?: checkNotNull(getFallbackConfig()).homeWidgetColorsOpinionEvent,
    homeWidgetColorsLastClinic = homeWidgetColorsLastClinic ?: checkNotNull(getFallbackConfig()).homeWidgetColorsLastClinic,
    homeWidgetColorsLastDoctor = homeWidgetColorsLastDoctor ?: checkNotNull(getFallbackConfig()).homeWidgetColorsLastDoctor,
    homeWidgetColorsAppointmentDeferredPaymentFailed = homeWidgetColorsAppointmentDeferredPaymentFailed
        ?: checkNotNull(getFallbackConfig()).homeWidgetColorsAppointmentDeferredPaymentFailed,
    homeWidgetColorsNoFallback = homeWidgetColorsNoFallback,
    homeWidgetColorsPassAnalyzes = homeWidgetColorsPassAnalyzes ?: checkNotNull(getFallbackConfig()).homeWidgetColorsPassAnalyzes,
    homeWidgetColorsSadkomedAnalyzes = homeWidgetColorsSadkomedAnalyzes ?: checkNotNull(getFallbackConfig()).homeWidgetColorsSadkomedAnalyzes,
    isOnlineDoctorsEnabled = isOnlineDoctorsEnabled ?: checkNotNull(getFallbackConfig()).isOnlineDoctorsEnabled,
    homeDoctorsTelemedEnabled = homeDoctorsTelemedEnabled ?: checkNotNull(getFallbackConfig()).homeDoctorsTelemedEnabled,
    healthPlaceholders = healthPlaceholders?.filterNotNull()?.map { FeedPlaceholder.valueOf(it.name) } ?: checkNotNull(getFallbackConfig()).healthPlaceholders,
    isFilterByCustomizationInMedicalCard = isFilterByCustomizationInMedicalCard ?: checkNotNull(getFallbackConfig()).isFilterByCustomizationInMedicalCard,
    isEmcmosGarnezoVisibilityEnabled = isEmcmosGarnezoVisibilityEnabled ?: checkNotNull(getFallbackConfig()).isEmcmosGarnezoVisibilityEnabled,
    isDoctorAddingEnabled = isDoctorAddingEnabled ?: checkNotNull(getFallbackConfig()).isDoctorAddingEnabled,
    medicalCardTypes = medicalCardTypes?.filterNotNull()?.map { MedicalCardConfigTypes.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).medicalCardTypes,
    medicalCardTypesWithAddition = medicalCardTypesWithAddition?.filterNotNull()?.map { MedicalCardConfigTypes.valueOf(it.name) }?.toSet()
        ?: checkNotNull(getFallbackConfig()).medicalCardTypesWithAddition,
    medicalCardTypesWithComments = medicalCardTypesWithComments?.filterNotNull()?.map { MedicalCardConfigTypes.valueOf(it.name) }
        ?: checkNotNull(getFallbackConfig()).medicalCardTypesWithComments,
    monitoringTypes = monitoringTypes?.filterNotNull()?.map { MonitoringTypes.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).monitoringTypes,
    isTreatmentPlanAddingEnabled = isTreatmentPlanAddingEnabled ?: checkNotNull(getFallbackConfig()).isTreatmentPlanAddingEnabled,
    isMedicamentsAddingEnabled = isMedicamentsAddingEnabled ?: checkNotNull(getFallbackConfig()).isMedicamentsAddingEnabled,
    isTreatmentPlanCommentsEnabled = isTreatmentPlanCommentsEnabled ?: checkNotNull(getFallbackConfig()).isTreatmentPlanCommentsEnabled,
    isMedicamentsCommentsEnabled = isMedicamentsCommentsEnabled ?: checkNotNull(getFallbackConfig()).isMedicamentsCommentsEnabled,
    isEventAddEnabled = isEventAddEnabled ?: checkNotNull(getFallbackConfig()).isEventAddEnabled,
    isEventCancelEnabled = isEventCancelEnabled ?: checkNotNull(getFallbackConfig()).isEventCancelEnabled,
    isAddToCalendarEnabled = isAddToCalendarEnabled ?: checkNotNull(getFallbackConfig()).isAddToCalendarEnabled,
    isAppointmentSurveyEnabled = isAppointmentSurveyEnabled ?: checkNotNull(getFallbackConfig()).isAppointmentSurveyEnabled,
    isShowAppointmentPrices = isShowAppointmentPrices ?: checkNotNull(getFallbackConfig()).isShowAppointmentPrices,
    isShowAppointmentTags = isShowAppointmentTags ?: checkNotNull(getFallbackConfig()).isShowAppointmentTags,
    isShowAppointmentInGarnezo = isShowAppointmentInGarnezo ?: checkNotNull(getFallbackConfig()).isShowAppointmentInGarnezo,
    isDoctorChatEnabled = isDoctorChatEnabled ?: checkNotNull(getFallbackConfig()).isDoctorChatEnabled,
    isRenmeRixEnabled = isRenmeRixEnabled ?: checkNotNull(getFallbackConfig()).isRenmeRixEnabled,
    hideChatBlockClinic = hideChatBlockClinic ?: checkNotNull(getFallbackConfig()).hideChatBlockClinic,
    doctorQuickFilters = doctorQuickFilters?.filterNotNull()?.map { DoctorSearchFilters.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).doctorQuickFilters,
    doctorSortItems = doctorSortItems?.filterNotNull()?.map { SearchSortType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).doctorSortItems,
    doctorSearchFilters = doctorSearchFilters?.filterNotNull()?.map { DoctorSearchFilters.valueOf(it.name) }?.toSet()
        ?: checkNotNull(getFallbackConfig()).doctorSearchFilters,
    isDoctorSharingEnabled = isDoctorSharingEnabled ?: checkNotNull(getFallbackConfig()).isDoctorSharingEnabled,
    isDoctorAddToFavoriteEnabled = isDoctorAddToFavoriteEnabled ?: checkNotNull(getFallbackConfig()).isDoctorAddToFavoriteEnabled,
    isDoctorReviewEnabled = isDoctorReviewEnabled ?: checkNotNull(getFallbackConfig()).isDoctorReviewEnabled,
    isShowCompanyInsteadOfClinic = isShowCompanyInsteadOfClinic ?: checkNotNull(getFallbackConfig()).isShowCompanyInsteadOfClinic,
    isOnlyOneClinic = isOnlyOneClinic ?: checkNotNull(getFallbackConfig()).isOnlyOneClinic,
    isClinicReviewEnabled = isClinicReviewEnabled ?: checkNotNull(getFallbackConfig()).isClinicReviewEnabled,
    isClinicSharingEnabled = isClinicSharingEnabled ?: checkNotNull(getFallbackConfig()).isClinicSharingEnabled,
    isShowClinicDetailMap = isShowClinicDetailMap ?: checkNotNull(getFallbackConfig()).isShowClinicDetailMap,
    isShowFilials = isShowFilials ?: checkNotNull(getFallbackConfig()).isShowFilials,
    isClinicAddToFavoriteEnabled = isClinicAddToFavoriteEnabled ?: checkNotNull(getFallbackConfig()).isClinicAddToFavoriteEnabled,
    insuranceButtons = insuranceButtons?.filterNotNull()?.map { InsuranceButton.valueOf(it.name) } ?: checkNotNull(getFallbackConfig()).insuranceButtons,
    isShowProfileBarcode = isShowProfileBarcode ?: checkNotNull(getFallbackConfig()).isShowProfileBarcode,
    isFetchProfileBarcode = isFetchProfileBarcode ?: checkNotNull(getFallbackConfig()).isFetchProfileBarcode,
    profileAdditionalFields = profileAdditionalFields?.filterNotNull()?.map { ProfileAdditionalField.valueOf(it.name) }
        ?: checkNotNull(getFallbackConfig()).profileAdditionalFields,
    notificationsNewMedicalData = notificationsNewMedicalData?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsNewMedicalData,
    notificationsEvent = notificationsEvent?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsEvent,
    notificationsChatMessageFromDoctor = notificationsChatMessageFromDoctor?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsChatMessageFromDoctor,
    notificationsChatMessageFromClinic = notificationsChatMessageFromClinic?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsChatMessageFromClinic,
    notificationsMedicament = notificationsMedicament?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsMedicament,
    notificationsMarketingCampaign = notificationsMarketingCampaign?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: checkNotNull(getFallbackConfig()).notificationsMarketingCampaign,
    notificationsMarketingNews = notificationsMarketingNews?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: run {
        // Each run block from here logs before falling back, while the fields above fall back
        // silently. The log call runs only when the model value is null, and the message
        // interpolates $this, the model's own toString.
        Logger2.log("", "Required notificationsMarketingNews is missing, object: $this")
        // As with the earlier set fields, a non-null list loses its null entries and becomes a
        // set, so duplicates collapse. For example, a list of two equal notification types and one
        // null ends up as a one-element set.
        checkNotNull(getFallbackConfig()).notificationsMarketingNews
    },
    notificationsMarketingSurvey = notificationsMarketingSurvey?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: run {
        // Logging comes first so the missing key is recorded even when the following checkNotNull
        // throws because no fallback config is available.
        Logger2.log("", "Required notificationsMarketingSurvey is missing, object: $this")
        // The fallback value is returned as it is, with no filtering or conversion, because it is
        // already a Set<NotificationType> of the domain type.
        checkNotNull(getFallbackConfig()).notificationsMarketingSurvey
    },
    notificationsReview = notificationsReview?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: run {
        // An empty list from the server gives an empty set and never enters this block, so only an
        // absent or null key is logged and replaced.
        Logger2.log("", "Required notificationsReview is missing, object: $this")
        checkNotNull(getFallbackConfig()).notificationsReview
    },
    notificationsMarketingLoyaltyProgram = notificationsMarketingLoyaltyProgram?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: run {
        Logger2.log("", "Required notificationsMarketingLoyaltyProgram is missing, object: $this")
        // Each block calls getFallbackConfig on its own; nothing in this function caches the
        // result between fields, so a config with many missing keys calls the lambda many times.
        checkNotNull(getFallbackConfig()).notificationsMarketingLoyaltyProgram
    },
    notificationsNewSiteFeatures = notificationsNewSiteFeatures?.filterNotNull()?.map { NotificationType.valueOf(it.name) }?.toSet() ?: run {
        Logger2.log("", "Required notificationsNewSiteFeatures is missing, object: $this")
        // notificationsNewSiteFeatures is the last of the eleven notification fields, and all
        // eleven share the same filterNotNull, NotificationType.valueOf and toSet conversion.
        checkNotNull(getFallbackConfig()).notificationsNewSiteFeatures
    },
    helpDeskAssigneeTeams = helpDeskAssigneeTeams?.filterNotNull()?.map { HelpDeskAssigneeTeam.valueOf(it.name) }?.toSet() ?: run {
        // helpDeskAssigneeTeams follows the same pattern with HelpDeskAssigneeTeam. A server name
        // with no matching constant throws from valueOf and does not fall back, because the
        // fallback covers only a null list.
        Logger2.log("", "Required helpDeskAssigneeTeams is missing, object: $this")
        checkNotNull(getFallbackConfig()).helpDeskAssigneeTeams
    },
    showAuthLanguageSelect = showAuthLanguageSelect ?: run {
        // Scalar booleans use the same log-then-fallback path. A false sent by the server is kept,
        // since only null reaches this block.
        Logger2.log("", "Required showAuthLanguageSelect is missing, object: $this")
        checkNotNull(getFallbackConfig()).showAuthLanguageSelect
    },
    orderMedicamentsUrl = orderMedicamentsUrl,
    insuranceClinicsDestination = InsuranceClinicsDestination.valueOf(insuranceClinicsDestination?.name ?: run {
        // Here the elvis operator sits inside the valueOf argument. It picks the model enum's name
        // when present, otherwise the fallback constant's name, and the chosen name is then
        // resolved in InsuranceClinicsDestination. A fallback holding some constant therefore
        // yields that same constant back.
        Logger2.log("", "Required insuranceClinicsDestination is missing, object: $this")
        // Reading .name on the fallback supplies the String the outer valueOf needs. Because the
        // name comes from an InsuranceClinicsDestination constant, it always resolves, whereas a
        // name from the model enum can fail if the two enums differ.
        checkNotNull(getFallbackConfig()).insuranceClinicsDestination.name
    }),
    homeRenmeRixWidgetDestination = HomeRenmeRixWidgetDestination.valueOf(homeRenmeRixWidgetDestination?.name ?: run {
        // Same name-based round trip as insuranceClinicsDestination. Both the model value and the
        // fallback are turned into a name and then into HomeRenmeRixWidgetDestination.
        Logger2.log("", "Required homeRenmeRixWidgetDestination is missing, object: $this")
        // When the fallback lambda returns null, checkNotNull throws IllegalStateException here,
        // before the outer valueOf is reached.
        checkNotNull(getFallbackConfig()).homeRenmeRixWidgetDestination.name
    }),
    homeAppointmentDoctorWidgetDestination = HomeAppointmentDoctorWidgetDestination.valueOf(homeAppointmentDoctorWidgetDestination?.name ?: run {
        // The same shape again for HomeAppointmentDoctorWidgetDestination. All three destination
        // fields are non-null in JsonConfig, so either the model value or the fallback has to
        // supply each one.
        Logger2.log("", "Required homeAppointmentDoctorWidgetDestination is missing, object: $this")
        checkNotNull(getFallbackConfig()).homeAppointmentDoctorWidgetDestination.name
    }),
    showNotConnectedClinicPhone = showNotConnectedClinicPhone ?: run {
        // After showNotConnectedClinicPhone comes a run of nullable fields, patientFormUrl through
        // financeWidgetColorsCards. They are copied straight across with no fallback and no
        // logging, so JsonConfig keeps null for any of them the server omits.
        Logger2.log("", "Required showNotConnectedClinicPhone is missing, object: $this")
        checkNotNull(getFallbackConfig()).showNotConnectedClinicPhone
    },
    patientFormUrl = patientFormUrl,
    amplitudeApiKey = amplitudeApiKey,
    insuranceDispatchCenterClinicId = insuranceDispatchCenterClinicId,
    workAreaMapUrl = workAreaMapUrl,
    financeWidgetColorsPayments = financeWidgetColorsPayments,
    financeWidgetColorsReplenishment = financeWidgetColorsReplenishment,
    financeWidgetColorsEmcHistory = financeWidgetColorsEmcHistory,
    financeWidgetColorsStatements = financeWidgetColorsStatements,
    financeWidgetColorsCards = financeWidgetColorsCards,
    isClinicAddingEnabled = isClinicAddingEnabled ?: run {
        // From here the fields mix three kinds of handling: log-then-fallback as in this block,
        // silent fallback as for languages and showOnlyAllowedRegistrationMethods, and fixed
        // defaults such as false, an empty string or a literal tint string, which never consult
        // the fallback.
        Logger2.log("", "Required isClinicAddingEnabled is missing, object: $this")
        checkNotNull(getFallbackConfig()).isClinicAddingEnabled
    },
    clinicSearchFilters = clinicSearchFilters?.filterNotNull()?.map { ClinicSearchFilters.valueOf(it.name) }?.toSet() ?: run {
        // clinicSearchFilters is what hasClinicSearchFilters checks against. When the model list
        // is null, the clinic search offers whatever filters the fallback config lists.
        Logger2.log("", "Required clinicSearchFilters is missing, object: $this")
        checkNotNull(getFallbackConfig()).clinicSearchFilters
    },
    supportShowsFeedbackForm = supportShowsFeedbackForm ?: run {
        // Among the fields after this block, analyzesShowcaseTestPlaces maps a present model value
        // by name and keeps null as null. paymentsSbpDefault is read from the model field
        // paymentSpbDefault and defaults to false.
        Logger2.log("", "Required supportShowsFeedbackForm is missing, object: $this")
        checkNotNull(getFallbackConfig()).supportShowsFeedbackForm
    },
    defaultCityId = defaultCityId,
    insuranceClinicsShowContacts = insuranceClinicsShowContacts,
    showAnalyzesShowcaseInClinic = showAnalyzesShowcaseInClinic,
    analyzesShowcaseTestPlaces = analyzesShowcaseTestPlaces?.let { AnalyzesShowcaseTestPlace.valueOf(it.name) },
    paymentsSbpDefault = paymentSpbDefault ?: false,
    feedEventsShowAddress = feedEventsShowAddress ?: false,
    infoclinicaLoyaltyDetailsEnabled = isInfoclinicaLoyaltyDetailsEnabled ?: false,
    languages = languages?.filterNotNull()?.toSet() ?: checkNotNull(getFallbackConfig()).languages,
    showOnlyAllowedRegistrationMethods = showOnlyAllowedRegistrationMethods ?: checkNotNull(getFallbackConfig()).showOnlyAllowedRegistrationMethods,
    insuranceConnectShowChatButton = insuranceConnectShowChatButton ?: false,
    showVpnWarning = showVpnWarning ?: false,
    homeSelroTixWidgetDestination = when (homeSelroTixWidgetDestination) {
        // Only the OnlineDoctors model value maps to OnlineDoctors. Every other
        // HomeSelroTixWidgetDestination2 value, and null, becomes Telemed, so this field never
        // consults the fallback or logs; for example, a missing key gives Telemed.
        HomeSelroTixWidgetDestination2.OnlineDoctors -> HomeSelroTixWidgetDestination.OnlineDoctors
        else -> HomeSelroTixWidgetDestination.Telemed
    },
    isEdnaChatEnabled = isEdnaChatEnabled ?: false,
    isDoctorSocialSharingEnabled = isDoctorSocialSharingEnabled ?: false,
    isBiologicalSexRequiredInProfile = isBiologicalSexRequiredInProfile ?: false,
    telemedWidgetSiteUrl = telemedWidgetSiteUrl ?: "",
    homeWidgetColorsEcosystem = homeWidgetColorsCapitalpolisEcosystem ?: "#ACE9FC",
    homeWidgetColorsOms = homeWidgetColorsCapitalpolisOms ?: "#B4F5D6",
    insuranceConnectShowSkipButton = insuranceConnectShowSkipButton ?: false,
    isInsuranceRegistrationStepRequired = isInsuranceRegistrationStepRequired ?: false,
    medicalCardIsTimeHidden = medicalCardIsTimeHidden ?: false,
    isAppointmentWaitingListEnabled = isAppointmentWaitingListEnabled ?: false,
    isPinCodeRequired = isPinCodeRequired ?: false,
    defaultPhonePrefix = defaultPhonePrefix ?: run {
        // defaultPhonePrefix is the last field with a fallback. The two fields after it default to
        // an empty list and false without consulting it.
        Logger2.log("", "Required defaultPhonePrefix is missing, object: $this")
        // The fallback's prefix string is used unchanged. An empty prefix from the server is not
        // null, so it is kept rather than replaced.
        checkNotNull(getFallbackConfig()).defaultPhonePrefix
    },
    clinicQuickFilters = clinicQuickFilters?.filterNotNull() ?: emptyList(),
    isAppointmentBookingEnabled = isAppointmentBookingEnabled ?: false,
)

/**
 * Domain config built from the server customization (GET api/v2/customization/main).
 */
data class JsonConfig(
    val emcmosStatusColorSilver: String,
    val emcmosStatusColorGold: String,
    val emcmosStatusColorPlatinum: String,
    val patientPanelUrl: String,
    val menuTabBarMobile: List<ConfigMenuItem>,
    val menuSideMobile: List<ConfigMenuItem>,
    val isShowEmcInfoblock: Boolean,
    val isShowFaq: Boolean,
    val supportEmailAddress: String,
    val isShowAuthSupport: Boolean,
    val registrationMethods: Set<RegistrationMethod>,
    val isTelemedRegistration: Boolean,
    val registrationSteps: Set<RegistrationSteps>,
    val isProfileRegistrationStepRequired: Boolean,
    val homeWidgetColorsSelroTix: String,
    val homeWidgetColorsAnalysisStatus: String,
    val homeWidgetColorsAppointmentCabinet: String,
    val homeWidgetColorsAppointmentDoctor: String,
    val homeWidgetColorsCallAmbulance: String,
    val homeWidgetColorsCampaigns: String,
    val homeWidgetColorsRenmeRix: String,
    val homeWidgetColorsClinicPhone: String,
    val homeWidgetColorsClinicProgram: String,
    val homeWidgetColorsDoctorOnDuty: String,
    val homeWidgetColorsEvents: String,
    val homeWidgetColorsFaqHowTo: String,
    val homeWidgetColorsFaqMedicalCard: String,
    val homeWidgetColorsFinances: String,
    val homeWidgetColorsDraneLio: String,
    val homeWidgetColorsLoyalty: String,
    val homeWidgetColorsMedicamentReceptions: String,
    val homeWidgetColorsOperatorChat: String,
    val homeWidgetColorsPersonalDoctor: String,
    val homeWidgetColorsPharmacies: String,
    val homeWidgetColorsResultsRehabilitation: String,
    val homeWidgetColorsTreatmentPlan: String,
    val homeWidgetColorsLinkToClinic: String,
    val homeWidgetColorsFillProfile: String,
    val homeWidgetColorsEsia: String,
    val homeWidgetColorsPatientFormLink: String,
    val homeWidgetColorsFindMyClinic: String,
    val homeWidgetColorsSupport: String,
    val homeWidgetColorsQrCode: String,
    val homeWidgetColorsOpinionEvent: String,
    val homeWidgetColorsLastClinic: String,
    val homeWidgetColorsLastDoctor: String,
    val homeWidgetColorsAppointmentDeferredPaymentFailed: String,
    val homeWidgetColorsNoFallback: String?,
    val homeWidgetColorsPassAnalyzes: String,
    val homeWidgetColorsSadkomedAnalyzes: String,
    val isOnlineDoctorsEnabled: Boolean,
    val homeDoctorsTelemedEnabled: Boolean,
    val healthPlaceholders: List<FeedPlaceholder>,
    val isFilterByCustomizationInMedicalCard: Boolean,
    val isEmcmosGarnezoVisibilityEnabled: Boolean,
    val isDoctorAddingEnabled: Boolean,
    val medicalCardTypes: Set<MedicalCardConfigTypes>,
    val medicalCardTypesWithAddition: Set<MedicalCardConfigTypes>,
    val medicalCardTypesWithComments: List<MedicalCardConfigTypes>,
    val monitoringTypes: Set<MonitoringTypes>,
    val isTreatmentPlanAddingEnabled: Boolean,
    val isMedicamentsAddingEnabled: Boolean,
    val isTreatmentPlanCommentsEnabled: Boolean,
    val isMedicamentsCommentsEnabled: Boolean,
    val isEventAddEnabled: Boolean,
    val isEventCancelEnabled: Boolean,
    val isAddToCalendarEnabled: Boolean,
    val isAppointmentSurveyEnabled: Boolean,
    val isShowAppointmentPrices: Boolean,
    val isShowAppointmentTags: Boolean,
    val isShowAppointmentInGarnezo: Boolean,
    val isDoctorChatEnabled: Boolean,
    val isRenmeRixEnabled: Boolean,
    val hideChatBlockClinic: Boolean,
    val doctorQuickFilters: Set<DoctorSearchFilters>,
    val doctorSortItems: Set<SearchSortType>,
    val doctorSearchFilters: Set<DoctorSearchFilters>,
    val isDoctorSharingEnabled: Boolean,
    val isDoctorAddToFavoriteEnabled: Boolean,
    val isDoctorReviewEnabled: Boolean,
    val isShowCompanyInsteadOfClinic: Boolean,
    val isOnlyOneClinic: Boolean,
    val isClinicReviewEnabled: Boolean,
    val isClinicSharingEnabled: Boolean,
    val isShowClinicDetailMap: Boolean,
    val isShowFilials: Boolean,
    val isClinicAddToFavoriteEnabled: Boolean,
    val insuranceButtons: List<InsuranceButton>,
    val isShowProfileBarcode: Boolean,
    val isFetchProfileBarcode: Boolean,
    val profileAdditionalFields: List<ProfileAdditionalField>,
    val notificationsNewMedicalData: Set<NotificationType>,
    val notificationsEvent: Set<NotificationType>,
    val notificationsChatMessageFromDoctor: Set<NotificationType>,
    val notificationsChatMessageFromClinic: Set<NotificationType>,
    val notificationsMedicament: Set<NotificationType>,
    val notificationsMarketingCampaign: Set<NotificationType>,
    val notificationsMarketingNews: Set<NotificationType>,
    val notificationsMarketingSurvey: Set<NotificationType>,
    val notificationsReview: Set<NotificationType>,
    val notificationsMarketingLoyaltyProgram: Set<NotificationType>,
    val notificationsNewSiteFeatures: Set<NotificationType>,
    val helpDeskAssigneeTeams: Set<HelpDeskAssigneeTeam>,
    val showAuthLanguageSelect: Boolean,
    val orderMedicamentsUrl: String?,
    val insuranceClinicsDestination: InsuranceClinicsDestination,
    val homeRenmeRixWidgetDestination: HomeRenmeRixWidgetDestination,
    val homeAppointmentDoctorWidgetDestination: HomeAppointmentDoctorWidgetDestination,
    val showNotConnectedClinicPhone: Boolean,
    val patientFormUrl: String?,
    val amplitudeApiKey: String?,
    val insuranceDispatchCenterClinicId: Long?,
    val workAreaMapUrl: String?,
    val financeWidgetColorsPayments: String?,
    val financeWidgetColorsReplenishment: String?,
    val financeWidgetColorsEmcHistory: String?,
    val financeWidgetColorsStatements: String?,
    val financeWidgetColorsCards: String?,
    val isClinicAddingEnabled: Boolean,
    val clinicSearchFilters: Set<ClinicSearchFilters>,
    val supportShowsFeedbackForm: Boolean,
    val defaultCityId: Long?,
    val insuranceClinicsShowContacts: Boolean?,
    val showAnalyzesShowcaseInClinic: Boolean?,
    val analyzesShowcaseTestPlaces: AnalyzesShowcaseTestPlace?,
    val paymentsSbpDefault: Boolean,
    val feedEventsShowAddress: Boolean,
    val infoclinicaLoyaltyDetailsEnabled: Boolean,
    val languages: Set<String>,
    val showOnlyAllowedRegistrationMethods: Boolean,
    val insuranceConnectShowChatButton: Boolean,
    val showVpnWarning: Boolean,
    val homeSelroTixWidgetDestination: HomeSelroTixWidgetDestination,
    val isEdnaChatEnabled: Boolean,
    val isDoctorSocialSharingEnabled: Boolean,
    val isBiologicalSexRequiredInProfile: Boolean,
    val telemedWidgetSiteUrl: String,
    val homeWidgetColorsEcosystem: String,
    val homeWidgetColorsOms: String,
    val insuranceConnectShowSkipButton: Boolean,
    val isInsuranceRegistrationStepRequired: Boolean,
    val medicalCardIsTimeHidden: Boolean,
    val isAppointmentWaitingListEnabled: Boolean,
    val isPinCodeRequired: Boolean,
    val defaultPhonePrefix: String,
    val clinicQuickFilters: List<ClinicQuickFilters> = emptyList(),
    val isAppointmentBookingEnabled: Boolean = false,
) {
    /** Whether the insurance program screen shows this button. */
    fun isInsuranceButtonVisible(button: InsuranceButton): Boolean = button in insuranceButtons

    /** Whether the doctor search offers every one of [filters] ([all] = false: any one of them). */
    fun hasDoctorSearchFilters(filters: Array<DoctorSearchFilters>, all: Boolean = true): Boolean =
        if (all) filters.all { it in doctorSearchFilters } else filters.any { it in doctorSearchFilters }

    /** Whether the clinic search offers [filter]. */
    fun hasClinicSearchFilters(filter: ClinicSearchFilters): Boolean = filter in clinicSearchFilters

    /** Whether the clinic search offers every one of [filters] ([strict] = false: any one of them). */
    fun hasClinicSearchFilters(filters: Array<ClinicSearchFilters>, strict: Boolean = true): Boolean =
        if (strict) filters.all { it in clinicSearchFilters } else filters.any { it in clinicSearchFilters }

    /** Whether the online-doctors block has anything to show: online doctors or the telemed list is on. */
    val isSelroTixBlockAvailable: Boolean get() = isOnlineDoctorsEnabled || homeDoctorsTelemedEnabled

    /** Whether the tab bar or the side menu shows this item. */
    fun hasMenuItem(item: ConfigMenuItem): Boolean = item in menuTabBarMobile || item in menuSideMobile

    /** The configured tint of a home widget type; null where the config holds none for it. */
    fun getHomeWidgetColor(type: FeedWidgetType): String? {
        // Each listed widget type maps to one String field, and two pairs of types share a field.
        // A type without a branch falls into else, which is the only way this method returns null,
        // since every mapped field is a non-null String.
        return when (type) {
            // Field names do not always follow the type names: doctors_online reads
            // homeWidgetColorsSelroTix, house_call reads homeWidgetColorsRenmeRix and doctor_chat
            // reads homeWidgetColorsDraneLio, so check this table rather than going by names.
            FeedWidgetType.doctors_online -> homeWidgetColorsSelroTix
            FeedWidgetType.analysis_status -> homeWidgetColorsAnalysisStatus
            FeedWidgetType.appointment_cabinet -> homeWidgetColorsAppointmentCabinet
            FeedWidgetType.appointment_doctor -> homeWidgetColorsAppointmentDoctor
            FeedWidgetType.call_ambulance -> homeWidgetColorsCallAmbulance
            // Both campaign types return the same tint, so changing homeWidgetColorsCampaigns
            // recolours widgets of both types.
            FeedWidgetType.campaigns, FeedWidgetType.campaign -> homeWidgetColorsCampaigns
            FeedWidgetType.house_call -> homeWidgetColorsRenmeRix
            FeedWidgetType.clinic_phone -> homeWidgetColorsClinicPhone
            FeedWidgetType.clinic_program -> homeWidgetColorsClinicProgram
            FeedWidgetType.doctor_on_duty -> homeWidgetColorsDoctorOnDuty
            FeedWidgetType.events -> homeWidgetColorsEvents
            FeedWidgetType.faq_how_to -> homeWidgetColorsFaqHowTo
            FeedWidgetType.faq_medical_card -> homeWidgetColorsFaqMedicalCard
            FeedWidgetType.finances -> homeWidgetColorsFinances
            FeedWidgetType.doctor_chat -> homeWidgetColorsDraneLio
            FeedWidgetType.loyalty -> homeWidgetColorsLoyalty
            FeedWidgetType.medicament_receptions -> homeWidgetColorsMedicamentReceptions
            FeedWidgetType.operator_chat -> homeWidgetColorsOperatorChat
            FeedWidgetType.personal_doctor -> homeWidgetColorsPersonalDoctor
            FeedWidgetType.pharmacies -> homeWidgetColorsPharmacies
            FeedWidgetType.results_rehabilitation -> homeWidgetColorsResultsRehabilitation
            FeedWidgetType.treatment_plan -> homeWidgetColorsTreatmentPlan
            FeedWidgetType.link_to_clinic -> homeWidgetColorsLinkToClinic
            // fill_profile and greeting_fill_profile likewise share homeWidgetColorsFillProfile.
            FeedWidgetType.fill_profile, FeedWidgetType.greeting_fill_profile -> homeWidgetColorsFillProfile
            FeedWidgetType.esia -> homeWidgetColorsEsia
            FeedWidgetType.patient_form_link -> homeWidgetColorsPatientFormLink
            FeedWidgetType.find_my_clinic -> homeWidgetColorsFindMyClinic
            FeedWidgetType.support -> homeWidgetColorsSupport
            FeedWidgetType.qr_code -> homeWidgetColorsQrCode
            FeedWidgetType.opinion_event -> homeWidgetColorsOpinionEvent
            FeedWidgetType.last_clinic -> homeWidgetColorsLastClinic
            FeedWidgetType.last_doctor -> homeWidgetColorsLastDoctor
            // This tint is filled from the model or the fallback in asDomainModel like the ones
            // above, so it is never null here.
            FeedWidgetType.appointment__deferred_payment_failed -> homeWidgetColorsAppointmentDeferredPaymentFailed
            FeedWidgetType.pass_analyzes -> homeWidgetColorsPassAnalyzes
            FeedWidgetType.sadkomed_analyzes -> homeWidgetColorsSadkomedAnalyzes
            // The two capitalpolis types read fields that asDomainModel fills from the model's
            // Capitalpolis-named fields or from literal defaults, never from the fallback config.
            // They are therefore non-null even when no fallback exists.
            FeedWidgetType.capitalpolis_ecosystem -> homeWidgetColorsEcosystem
            // Adding a branch here needs a matching field on JsonConfig. A type left out keeps
            // returning null through else.
            FeedWidgetType.capitalpolis_oms -> homeWidgetColorsOms
            else -> null
        }
    }
}
