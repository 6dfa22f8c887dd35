/*
 * Builds the full application module list: a navigator module bound to the given ActivityTracker,
 * then a fixed list of feature and infrastructure modules, then any caller-supplied modules. The
 * ActivityTracker is the one piece of state passed into the graph, and the navigator, the tracker
 * binding and the message host all read that same instance. appModules is a top-level shortcut to
 * AppModules.buildModules. Many imports are aliased because several modules share a name across
 * packages.
 */
package app.di2

import app.navigation.ActivityTracker
import app.intent.MessageHost
import app.intent.SnackbarToaster
import app.navigation.ScreenNavigatorImpl
import app.navigation7.Navigator
import app.di11.Module
import org.koin.dsl.module
import app.auth.di.authModule as appAuthModule
import app.chat.di.chatModule
import app.chat.di2.ChatModule
import app.clinic.di.clinicModule as appClinicModule
import app.clinic.di2.clinicModule as appClinicModule2
import app.di.getPatientModule
import app.di.auth.authModule
import app.di.emc.EmcModuleHolder
import app.di.emc.MelriRiaModuleHolder
import app.di.emc2.emcModule
import app.di.marketing.marketingModule
import app.di.modules.getModule as servicesModuleKt
import app.di.patient.PatientDiModule
import app.di.payments.paymentsModule
import app.di.referrals.zenleNexModule
import app.di10.module as sharedModule
import app.di13.appModule as appModule13
import app.di14.doctorsModule as doctorsModule14
import app.di3.appModule as appModule3
import app.di4.appModule as appModule4
import app.di7.appModule as appModule7
import app.doctors.di.doctorsModule
import app.doctorsearch.di.doctorSearchModule
import app.doctorsearch.di2.doctorSearchModule as doctorSearchModule2
import app.doctorselect.di.selectTimeModule
import app.events.di.eventsModule
import app.finances.di.FinancesModules
import app.helpdesk.di.helpDeskModule as appHelpDeskModule
import app.main.AccessModule
import app.navigation6.navigationModule
import app.network2.networkModule
import app.referrals.di.ReferralsModule
import app.refund.di.refundModule
import app.stories.di.storiesModule
import app.terms.termsModule
import app.users.di.usersModule
import clinic.di.clinicModule
import di.appModule as loggingModule
import di.city.CityModule
import di.module.paymentModule as paymentModules
import di.talnoren.ixbeDexModule
import di2.appointmentModule
import emc.strategy.EmcLorriBexModule
import esia.di.module as esiaAuthModule
import finance.di.financeModule
import helpdesk.di.helpDeskModule
import ib0.lorriBexModule
import insurance.di.InsuranceModule
import melriria.melriRiaModule
import network.di.clinicModule as networkClinicModule
import network.di.examModule
import news.di.newsModule
import payment.di.paymentModule
import payment.di2.paymentModule as paymentModule2
import pdfviewer.di.module as pdfViewerModule
import referrals.di.referralsModule
import strategy.strategyModule
import users.di.UsersModule

/**
 * A stateless singleton, so each call builds a fresh list that includes a freshly created
 * navigator module.
 */
object AppModules {
    /**
     * currentActivityHolder is passed only to the navigator module. With an empty
     * customModules, the result is just the fixed set.
     */
    internal fun buildModules(
        currentActivityHolder: ActivityTracker,
        customModules: List<Module>,
    ): List<Module> {
        // The fixed set has 64 entries, so passing two custom modules gives a list of 66, with the
        // custom ones at the end.
        return buildList {
            // Entries run in the order listed; a later definition of the same type wins.
            addAll(
                listOf(
                    navigatorModule(currentActivityHolder),
                    coreModule,
                    coreModuleKt,
                    realmModule,
                    featureModule,
                    servicesModule,
                    servicesModuleKt(),
                    networkModule,
                    navigationModule,
                    AccessModule,
                    getPatientModule(),
                    PatientDiModule.module,
                    authModule,
                    appAuthModule,
                    appModule3,
                    appModule4,
                    appModule7,
                    appModule13,
                    loggingModule,
                    sharedModule,
                    chatModule,
                    ChatModule.module,
                    appClinicModule,
                    appClinicModule2,
                    clinicModule,
                    networkClinicModule,
                    examModule,
                    CityModule,
                    InsuranceModule,
                    marketingModule,
                    paymentsModule,
                    paymentModule,
                    paymentModule2,
                    paymentModules,
                    financeModule,
                    FinancesModules.module(),
                    refundModule,
                    appointmentModule,
                    selectTimeModule,
                    doctorsModule,
                    doctorsModule14,
                    doctorSearchModule,
                    doctorSearchModule2,
                    eventsModule,
                    newsModule,
                    storiesModule,
                    termsModule,
                    usersModule,
                    UsersModule,
                    appHelpDeskModule,
                    helpDeskModule,
                    ReferralsModule.module,
                    referralsModule,
                    zenleNexModule,
                    ixbeDexModule,
                    esiaAuthModule,
                    pdfViewerModule,
                    strategyModule,
                    lorriBexModule,
                    melriRiaModule,
                    emcModule,
                    EmcModuleHolder.module,
                    MelriRiaModuleHolder.module,
                    EmcLorriBexModule.module,
                )
            )

            // Appended after the fixed set, so customModules always sit at the end of the returned
            // list, in the order the caller gave them.
            addAll(customModules)
        }
    }

    /**
     * The navigator opens screens from the activity that the tracker holds.
     */
    private fun navigatorModule(currentActivityHolder: ActivityTracker) = module {
        // A single ScreenNavigatorImpl per container; its first argument is resolved from the
        // graph, while the tracker is the instance captured by buildModules, not looked up.
        single<Navigator> { ScreenNavigatorImpl(get(), currentActivityHolder) }
        // Registers the caller's tracker itself, so any definition that resolves ActivityTracker
        // gets the same object the navigator uses.
        single<ActivityTracker> { currentActivityHolder }
        // Messages show in the current activity: its own, or a snackbar over its content.
        factory<MessageHost> {
            // Being a factory, the current activity is read again on each injection, so a host
            // obtained earlier keeps pointing at the activity that was current at that time.
            val activity = currentActivityHolder.getCurrentActivity()
            // When the activity implements MessageHost it is returned directly; otherwise a
            // SnackbarToaster wraps its content view, and with no current activity the ?. call
            // hands null to SnackbarToaster.
            activity as? MessageHost ?: SnackbarToaster(activity?.findViewById(android.R.id.content))
        }
    }
}

/**
 * Gives the same result as AppModules.buildModules, exposed as an internal top-level function.
 */
internal fun appModules(currentActivityHolder: ActivityTracker, customModules: List<Module>): List<Module> =
    AppModules.buildModules(currentActivityHolder, customModules)
