package app.di2

import app.navigation.ActivityTracker
import app.di11.Module

/**
 * Builds the full module list: the fixed set first, then the caller's own modules.
 */
object AppModules {
    /**
     * currentActivityHolder is passed only to ExpiredTimeState.module. With an empty
     * customModules, the result is just the fixed set.
     */
    fun buildModules(
        currentActivityHolder: ActivityTracker,
        customModules: List<Module>,
    ): List<Module> {
        return buildList {
            // Entries run in the order listed. Names that look alike, such as ClinicModule,
            // ClinicModules and ClinicModuleKt, are separate calls and are all included.
            addAll(
                listOf(
                    ExpiredTimeState.module(currentActivityHolder),
                    relative_female.module(),
                    BaseViewModel2.module(),
                    AppComponent.module(),
                    open_collection.module(),
                    PatientDiModule.module(),
                    AccessModule.module(),
                    AppModule.module(),
                    NavigationModule.navigationModule(),
                    AppDependencies.module(),
                    networkModule(),
                    AuthModuleKt.authModule(),
                    ClinicModuleKt.module(),
                    HelpDeskModuleKt.helpDeskModule(),
                    FingerprintIndexModule.module(),
                    ExamModuleKt.module(),
                    UsersModule.usersModule(),
                    StoriesNetworkModule.storiesModule(),
                    MarketingModuleKt.marketingModule(),
                    ChatModule.module(),
                    CityModule.module(),
                    FingerprintWidget.module(),
                    category_rounded.module(),
                    InsuranceModule.module(),
                    done.module(),
                    PaymentModuleKt.paymentModule(),
                    AppointmentModule.appointmentModule(),
                    RefundModule.module(),
                    graphic_eq.module(),
                    DoctorsModule.module(),
                    schedule.module(),
                    NewsModuleKt.newsModule(),
                    TermsModule.module(),
                    pregnant_woman.module(),
                    ReferralsModule.module(),
                    forum.module(),
                    EventsModuleKt.eventsModule(),
                    coreModule,
                    realmModule,
                    ClinicModule.module(),
                    stars.module(),
                    THEME_MODE.module(),
                    PaymentModule.module(),
                    UsersModules.usersModule(),
                    CommonAppModules.appModule(),
                    PdfViewerModule.module(),
                    science.module(),
                    SharedModuleHolder.module(),
                    PaymentModules.paymentModule(),
                    exception.module(),
                    component.module(),
                    DiModulesKt.doctorsModule(),
                    ServicesModuleKt.module(),
                    HelpDeskModule.module(),
                    DoctorSearchModule.doctorSearchModule(),
                    category.module(),
                    bolt.module(),
                    SelectTimeModule.instance(),
                    EsiaAuthModule.module(),
                    ic_class.module(),
                    home.module(),
                    TalnoRenModuleHolder.module(),
                    text_snippet.module(),
                    DoctorSearchModuleKt.doctorSearchModule(),
                    AuthModule.instance(),
                    PinTerminalWidgetModule.module(),
                    AppModuleKt.appModule(),
                    AnalyzesModule.module(),
                    PatientModuleKt.patientModule(),
                    ECG_MONITOR.module(),
                    thermometer.module(),
                    PaymentsModuleKt.paymentsModule(),
                    AppModuleHolder.appModule(),
                    DashboardIconsModule.module(),
                    topic.module(),
                    LorriBexModule.module(),
                    ic_immunizations.module(),
                    ic_event_upcoming.module(),
                    FinancesModules.module(),
                    motion_photos_off.module(),
                    AppFeaturesModule.appModule(),
                    event_note.module(),
                    ic_app_navigation_bar.module(),
                    ClinicFeatureModuleKt.clinicModule(),
                    medication.module(),
                    ReferralsModules.module(),
                    ReferralsModuleKt.referralsModule(),
                    ClinicModules.module(),
                    co2.module(),
                    arrow_circle_up.module()
                )
            )

            // Appended last, so custom modules always follow every built-in entry in the returned
            // list.
            addAll(customModules)
        }
    }
}
