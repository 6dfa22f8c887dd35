package app.navigation.destinations

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The Compose screens that the navigation dispatcher opens, each under the path its callers name.
 */
sealed interface Destinations {

    companion object {
        /** The one navigation dispatcher is bound under this qualifier. */
        val qualifier: Qualifier = named("Destinations")
        fun qualifier() = qualifier
        val paymentScope get() = PaymentScope
    }

    /** Payment screens navigate through the same dispatcher. */
    object PaymentScope {
        val qualifier get() = Destinations.qualifier
        fun qualifier() = Destinations.qualifier
        val scopeQualifier get() = Destinations.qualifier
        fun scopeQualifier() = Destinations.qualifier
    }

    object Qualifiers {
        fun navigation() = Destinations.qualifier
    }

    object Scopes {
        val navigation get() = Destinations.qualifier
    }

    data class DoctorProfile(val doctorId: Long) : Destinations
    data class DoctorClinic(val address: Any?, val features: Any?, val location: Any?, val title: String) : Destinations
    data class DoctorReview(val doctorId: Long, val clinicId: Long, val arg2: Any?) : Destinations {
        data class Loaded(val avatar: Any?, val name: String, val specializations: Any?) : Destinations
    }
    data object DestinationOne : Destinations
    sealed interface LorriBexFlow : Destinations {
        sealed interface Steps : Destinations.LorriBexFlow {
            data object DestinationFour : Destinations.LorriBexFlow.Steps
            data object DestinationFive : Destinations.LorriBexFlow.Steps
            data object DestinationSix : Destinations.LorriBexFlow.Steps
            data object DestinationEight : Destinations.LorriBexFlow.Steps
        }
    }
    sealed interface DiagnosesSearch : Destinations {
        data object DiagnosesSearchArgs : Destinations.DiagnosesSearch
    }
    sealed interface HealthPlan : Destinations {
        sealed interface Goals : Destinations.HealthPlan {
            data object Archived : Destinations.HealthPlan.Goals
        }
        data object Notes : Destinations.HealthPlan
        sealed interface Strategy : Destinations.HealthPlan {
            data class Overview(val arg0: Any?) : Destinations.HealthPlan.Strategy
        }
    }
    sealed interface Emc : Destinations {
        sealed interface Health : Destinations.Emc {
            data object CylaNia : Destinations.Emc.Health
        }
        sealed interface Finances : Destinations.Emc {
            data object DestinationThree : Destinations.Emc.Finances
            data class CashFlow(val details: Any?, val subtitle: String, val title: String) : Destinations.Emc.Finances
        }
        sealed interface Sections : Destinations.Emc {
            data class HealthPlan(val source: String) : Destinations.Emc.Sections
            data object Finances : Destinations.Emc.Sections
            sealed interface Docs : Destinations.Emc.Sections {
                data object All : Destinations.Emc.Sections.Docs
            }
        }
        sealed interface Main : Destinations.Emc {
            data object DestinationEleven : Destinations.Emc.Main
        }
        sealed interface Finance : Destinations.Emc {
            data object CashFlow : Destinations.Emc.Finance
        }
    }
    data class Doctor(val clinicId: Long) : Destinations {
        data object IxbeDex : Destinations
        data object FillQuestionnaire : Destinations
        data object AppointmentTypeSelection : Destinations
        data object EsiaAuth : Destinations
        data object NavDestinationKey : Destinations
    }
    data class CityFilterSearch(val resultKey: String, val selectedCity: Any?) : Destinations
    sealed interface ConfigModule : Destinations {
        data object IssuerState : Destinations.ConfigModule
    }
    sealed interface Referrals : Destinations {
        data object DiagnosesSearch : Destinations.Referrals
        data class RenlaRio(val arg0: Any?) : Destinations.Referrals
        data class ZenleNex(val type: Any?) : Destinations.Referrals {
            sealed interface Type : Destinations {
                data object Active : Destinations.Referrals.ZenleNex.Type
                data object Completed : Destinations.Referrals.ZenleNex.Type
            }
        }
        sealed interface Referral : Destinations.Referrals {
            data object MedicalReferralDetails : Destinations.Referrals.Referral
            data object ReferralDestination : Destinations.Referrals.Referral
        }
        data class DiagnosisSearch(val arg0: Any?) : Destinations.Referrals
        sealed interface Details : Destinations.Referrals {
            sealed interface ReferralDestination : Destinations.Referrals.Details {
                sealed interface Mode : Destinations.Referrals.Details.ReferralDestination {
                    data object Create : Destinations.Referrals.Details.ReferralDestination.Mode
                    data object Update : Destinations.Referrals.Details.ReferralDestination.Mode
                }
            }
        }
        data object Search : Destinations.Referrals
        sealed interface Detail : Destinations.Referrals {
            data class ReferralDestination(val type: Any?) : Destinations.Referrals.Detail {
                sealed interface Type : Destinations {
                    data object Archived : Destinations.Referrals.Detail.ReferralDestination.Type
                }
            }
            data class Referral(val id: Long, val type: Any?) : Destinations.Referrals.Detail {
                sealed interface Type : Destinations {
                    data object Completed : Destinations.Referrals.Detail.Referral.Type
                    data object Active : Destinations.Referrals.Detail.Referral.Type
                }
            }
        }
    }
    data class ReviewsDestination(val doctorId: Long, val id: Long) : Destinations
    sealed interface Finances : Destinations {
        data object InvoiceList : Destinations.Finances
        sealed interface Payment : Destinations.Finances {
            sealed interface PaymentArgs : Destinations.Finances.Payment {
                data class Order(val orderId: Long) : Destinations.Finances.Payment.PaymentArgs
            }
        }
        sealed interface PaymentArgs : Destinations.Finances {
            sealed interface Mode : Destinations.Finances.PaymentArgs {
                data object Invoice : Destinations.Finances.PaymentArgs.Mode
                data object Online : Destinations.Finances.PaymentArgs.Mode
                data object DepositReplenishment : Destinations.Finances.PaymentArgs.Mode
                data object SaveCard : Destinations.Finances.PaymentArgs.Mode
                data object SaveCardForMerchant : Destinations.Finances.PaymentArgs.Mode
            }
            sealed interface Title : Destinations.Finances.PaymentArgs {
                data object Default : Destinations.Finances.PaymentArgs.Title
                data object Secondary : Destinations.Finances.PaymentArgs.Title
                data object Deposit : Destinations.Finances.PaymentArgs.Title
                data object AddCard : Destinations.Finances.PaymentArgs.Title
                data object Methods : Destinations.Finances.PaymentArgs.Title
            }
        }
        data class ActDetails(val id: Long) : Destinations.Finances
        data class Acts(val arg0: Any?) : Destinations.Finances
        data class DepositReplenishment(val clinicId: Long, val depositId: Long) : Destinations.Finances
        data class SavedCardsDestination(val merchantId: Long) : Destinations.Finances
        data class Invoices(val arg0: Any?, val cachedAllInvoices: Any?) : Destinations.Finances
        data object Overview : Destinations.Finances
        sealed interface PaymentSuccess : Destinations.Finances {
            sealed interface PaymentType : Destinations.Finances.PaymentSuccess {
                data object DEPOSIT_REPLENISHMENT : Destinations.Finances.PaymentSuccess.PaymentType
                data object SERVICE_PAYMENT : Destinations.Finances.PaymentSuccess.PaymentType
            }
        }
    }
    data class SyneTec(val mode: Destinations.SyneTec.Mode) : Destinations {
        sealed interface Mode : Destinations {
            data class Detail(val arg0: Boolean, val id: Long) : Destinations.SyneTec.Mode
            data class Clinic(val isCompactView: Boolean, val clinicId: Long) : Destinations.SyneTec.Mode
            data object Default : Destinations.SyneTec.Mode
            data class ByGroup(val affiliate: Any?) : Destinations.SyneTec.Mode
            data object ById : Destinations.SyneTec.Mode
            data object Other : Destinations.SyneTec.Mode
        }
    }
    sealed interface Updates : Destinations {
        data object SoftAppUpdate : Destinations.Updates
    }
    sealed interface MainTabs : Destinations {
        sealed interface Health : Destinations.MainTabs {
            data class Tab(val eventId: Long, val section: Any?, val title: String) : Destinations.MainTabs.Health {
                sealed interface Section : Destinations {
                    data object Default : Destinations.MainTabs.Health.Tab.Section
                }
            }
        }
    }
    sealed interface Invoices : Destinations {
        data class Destination(val state: Any?) : Destinations.Invoices
    }
    data class NewsDetails(val newsId: Long) : Destinations
    data class Campaign(val arg0: Any?) : Destinations
    sealed interface Events : Destinations {
        sealed interface Details : Destinations.Events {
            data class EventDestination(val mode: Destinations.Events.Details.EventDestination.Mode) : Destinations.Events.Details {
                sealed interface Mode : Destinations {
                    data object Create : Destinations.Events.Details.EventDestination.Mode
                }
                sealed interface Source : Destinations {
                    data object New : Destinations.Events.Details.EventDestination.Source
                    data object Existing : Destinations.Events.Details.EventDestination.Source
                }
            }
            sealed interface Destination : Destinations.Events.Details {
                sealed interface Mode : Destinations.Events.Details.Destination {
                    data object Actual : Destinations.Events.Details.Destination.Mode
                    data object Archive : Destinations.Events.Details.Destination.Mode
                }
            }
            data class EventDetails(val eventId: Long, val mode: Any?) : Destinations.Events.Details {
                sealed interface Mode : Destinations {
                    data object Actual : Destinations.Events.Details.EventDetails.Mode
                    data object Archive : Destinations.Events.Details.EventDetails.Mode
                }
            }
            data class Edit(val fromDestination: Boolean) : Destinations.Events.Details
        }
        sealed interface Destination : Destinations.Events {
            data class Details(val eventId: Long, val mode: Destinations.Events.Destination.Details.Mode, val title: String) : Destinations.Events.Destination {
                sealed interface Mode : Destinations {
                    data object Default : Destinations.Events.Destination.Details.Mode
                }
            }
            data class Create(val mode: Destinations.Events.Destination.Create.Mode) : Destinations.Events.Destination {
                sealed interface Mode : Destinations {
                    data object Default : Destinations.Events.Destination.Create.Mode
                }
            }
        }
        data class Other(val mode: Destinations.Events.Other.Mode) : Destinations.Events {
            sealed interface Mode : Destinations {
                data object Default : Destinations.Events.Other.Mode
            }
        }
        sealed interface EventsDestination : Destinations.Events {
            sealed interface Type : Destinations.Events.EventsDestination {
                data object Actual : Destinations.Events.EventsDestination.Type
                data object Archive : Destinations.Events.EventsDestination.Type
            }
        }
        data class Calendar(val mode: Destinations.Events.Calendar.Mode) : Destinations.Events {
            sealed interface Mode : Destinations {
                data object Default : Destinations.Events.Calendar.Mode
            }
        }
        data class EventsList(val kind: Destinations.Events.EventsList.Kind) : Destinations.Events {
            sealed interface Kind : Destinations {
                data object Default : Destinations.Events.EventsList.Kind
            }
        }
    }
    sealed interface ConfirmPersonalInfo : Destinations {
        data class AppointmentRequestSent(val flow: Any?) : Destinations.ConfirmPersonalInfo
    }
    sealed interface Payment : Destinations {
        data object Args : Destinations.Payment
        data class PaymentArgs(val mode: Any?) : Destinations.Payment {
            sealed interface Mode : Destinations {
                data object Add : Destinations.Payment.PaymentArgs.Mode
                data object Change : Destinations.Payment.PaymentArgs.Mode
                data object Default : Destinations.Payment.PaymentArgs.Mode
                data object Pay : Destinations.Payment.PaymentArgs.Mode
                data object Review : Destinations.Payment.PaymentArgs.Mode
                data object Free : Destinations.Payment.PaymentArgs.Mode
                data object Hold : Destinations.Payment.PaymentArgs.Mode
                data object HoldAndReturn : Destinations.Payment.PaymentArgs.Mode
                data object Required : Destinations.Payment.PaymentArgs.Mode
                data object Trial : Destinations.Payment.PaymentArgs.Mode
                data class Preselected(val id: Long) : Destinations.Payment.PaymentArgs.Mode
            }
            data object StartPaymentMode : Destinations
            sealed interface Request : Destinations {
                data class Invoices(val invoiceIds: List<Long>, val amount: String) : Destinations.Payment.PaymentArgs.Request
            }
        }
        data class Details(val args: Destinations.Payment.Details.Args) : Destinations.Payment {
            sealed interface Args : Destinations {
                data class ForEvent(val eventId: Long) : Destinations.Payment.Details.Args
            }
        }
        data object SberPayment : Destinations.Payment
        data class Invoices(val invoiceIds: List<Long>) : Destinations.Payment
        data class Invoice(val invoice: Any?) : Destinations.Payment
        data class SavedCardsDestination(val id: Long) : Destinations.Payment
    }
    data class Appointment(val id: Long) : Destinations {
        data class Questionnaire(val stepOutputsRegistry: Any?) : Destinations
        data object AppointmentFlow : Destinations
        data class ViewTerms(val title: String) : Destinations
        data object AcceptTerms : Destinations
        data object ConfirmationStep : Destinations
        data object PersonalInfo : Destinations
        data class ConfirmPhone(val stepOutputsRegistry: Any?) : Destinations
        data class Confirm(val input: Any?, val stepOutputs: Any?) : Destinations
    }
    data class LinkDestination(val documentForSignId: Destinations.LinkDestination.Target, val webViewUrl: String) : Destinations {
        sealed interface Target : Destinations {
            data class DocumentId(val id: Long) : Destinations.LinkDestination.Target
        }
    }
    sealed interface Documents : Destinations {
        sealed interface Sign : Destinations.Documents {
            sealed interface Files : Destinations.Documents.Sign {
                data class Viewer(val fileId: Long, val filename: String) : Destinations.Documents.Sign.Files
            }
        }
        sealed interface Pdf : Destinations.Documents {
            sealed interface Signing : Destinations.Documents.Pdf {
                data class SignSuccess(val params: Destinations.Documents.Pdf.Signing.SignSuccess.Params) : Destinations.Documents.Pdf.Signing {
                    sealed interface Params : Destinations {
                        data object Default : Destinations.Documents.Pdf.Signing.SignSuccess.Params
                    }
                }
                data class SignByUrl(val url: String) : Destinations.Documents.Pdf.Signing
            }
        }
        sealed interface Details : Destinations.Documents {
            sealed interface Destination : Destinations.Documents.Details {
                data object DocumentsDetails : Destinations.Documents.Details.Destination
                data class DocumentsSuccess(val Default: Any?) : Destinations.Documents.Details.Destination {
                    sealed interface Type : Destinations {
                        data object Default : Destinations.Documents.Details.Destination.DocumentsSuccess.Type
                    }
                }
            }
        }
    }
    sealed interface Main : Destinations {
        sealed interface LorriBex : Destinations.Main {
            data object BrateRio : Destinations.Main.LorriBex
            data object ArchivedGoals : Destinations.Main.LorriBex
            data class Anamnesis(val riskFactors: Any?, val diagnosis: Any?) : Destinations.Main.LorriBex
            data class HealthPlan(val hasArchivedConnections: Boolean, val hasUnreadArchivedConnections: Boolean, val hasUnreadReferrals: Boolean, val connectionData: Any?) : Destinations.Main.LorriBex
            data class Goals(val isRead: Boolean) : Destinations.Main.LorriBex
            data class CuratorNotes(val connectionRequestId: Long, val hasUnreadNotes: Boolean) : Destinations.Main.LorriBex
        }
        sealed interface Events : Destinations.Main {
            data class EventDetails(val source: String) : Destinations.Main.Events
        }
        sealed interface HealthPlan : Destinations.Main {
            data object LorriBex : Destinations.Main.HealthPlan
        }
        data object Finances : Destinations.Main
        sealed interface Emc : Destinations.Main {
            data object Finances : Destinations.Main.Emc
        }
    }
    data object Esia : Destinations
    sealed interface AppUpdate : Destinations {
        data object Force : Destinations.AppUpdate
        data object Soft : Destinations.AppUpdate
    }
    data class Referral(val options: Destinations.Referral.Options) : Destinations {
        sealed interface Options : Destinations {
            data class Edit(val id: Long, val isNeedToSetMoversAccess: Boolean) : Destinations.Referral.Options
        }
    }
    data class Clinic(val arguments: Any?) : Destinations {
        sealed interface Arguments : Destinations {
            data class Details(val arg0: Boolean, val id: Long) : Destinations.Clinic.Arguments
        }
        sealed interface Details : Destinations {
            data class Clinic(val fromHomeServiceFeed: Boolean, val idClinic: Any?) : Destinations.Clinic.Details
        }
    }
    sealed interface Booking : Destinations {
        data class DoctorSelectTime(val params: Any?) : Destinations.Booking
        data class Confirmation(val id: Long) : Destinations.Booking
        data object TorvoVoDestination : Destinations.Booking
        data object AppointmentRequestSentDestination : Destinations.Booking
        data object SelectSpecializationDestination : Destinations.Booking
    }
    sealed interface DoctorSelect : Destinations {
        data object Params : Destinations.DoctorSelect
    }
    sealed interface ZenleNex : Destinations {
        sealed interface EditScreen : Destinations.ZenleNex {
            sealed interface ReferralDestination : Destinations.ZenleNex.EditScreen {
                sealed interface Kind : Destinations.ZenleNex.EditScreen.ReferralDestination {
                    data object Add : Destinations.ZenleNex.EditScreen.ReferralDestination.Kind
                    data object Edit : Destinations.ZenleNex.EditScreen.ReferralDestination.Kind
                }
            }
        }
    }
    sealed interface Health : Destinations {
        sealed interface Plan : Destinations.Health {
            data object DestinationNine : Destinations.Health.Plan
        }
        sealed interface TreatmentPlan : Destinations.Health {
            data class Overview(val u0435: String) : Destinations.Health.TreatmentPlan
        }
        sealed interface Records : Destinations.Health {
            data class Notes(val id: Long) : Destinations.Health.Records
        }
    }
    sealed interface Medical : Destinations {
        sealed interface Referrals : Destinations.Medical {
            sealed interface Details : Destinations.Medical.Referrals {
                data class ArchivedReferralsMainList(val connectionStatusData: Any?) : Destinations.Medical.Referrals.Details
            }
        }
        sealed interface Referral : Destinations.Medical {
            sealed interface Arguments : Destinations.Medical.Referral {
                data class Details(val cachedMedicalReferral: Any?, val cachedDiagnosis: Any?) : Destinations.Medical.Referral.Arguments
            }
            data class ReferralDestination(val args: Any?) : Destinations.Medical.Referral
            data object Destination : Destinations.Medical.Referral
        }
        data class ZenleNex(val mode: Any?) : Destinations.Medical {
            sealed interface Mode : Destinations {
                data object Default : Destinations.Medical.ZenleNex.Mode
            }
        }
    }
    data object DestinationEight : Destinations
    data class ClinicDetails(val params: Destinations.ClinicDetails.Params) : Destinations {
        sealed interface Params : Destinations {
            data class Default(val fromHistory: Boolean, val id: Long) : Destinations.ClinicDetails.Params
        }
        sealed interface Args : Destinations {
            data class ById(val isChooseMode: Boolean, val id: Long) : Destinations.ClinicDetails.Args
        }
    }
    data object DestinationFour : Destinations
    sealed interface Destination : Destinations {
        sealed interface Target : Destinations.Destination {
            data object Url : Destinations.Destination.Target
        }
    }
    data object SelectClinics : Destinations
    sealed interface EventScreens : Destinations {
        sealed interface Details : Destinations.EventScreens {
            sealed interface Modes : Destinations.EventScreens.Details {
                sealed interface Mode : Destinations.EventScreens.Details.Modes {
                    data object Updated : Destinations.EventScreens.Details.Modes.Mode
                    data object Plain : Destinations.EventScreens.Details.Modes.Mode
                }
            }
            data class EventDestination(val args: Destinations.EventScreens.Details.EventDestination.Args) : Destinations.EventScreens.Details {
                sealed interface Args : Destinations {
                    data class Url(val url: String) : Destinations.EventScreens.Details.EventDestination.Args
                }
            }
        }
    }
    data object RenlaRio : Destinations
    sealed interface Screen : Destinations {
        data object IxbeDex : Destinations.Screen
    }
    data class ServiceDetails(val serviceId: Long, val clinicId: Long) : Destinations
    sealed interface PaymentArgs : Destinations {
        data class Destination(val amount: String, val balance: Any?) : Destinations.PaymentArgs
        data class Payment(val kind: Destinations.PaymentArgs.Payment.Kind) : Destinations.PaymentArgs {
            sealed interface Kind : Destinations {
                data class Replenishment(val amount: String, val amount1: Any?) : Destinations.PaymentArgs.Payment.Kind
            }
        }
    }
    sealed interface Nested : Destinations {
        sealed interface Screens : Destinations.Nested {
            data object DestinationTwo : Destinations.Nested.Screens
            data object DestinationSix : Destinations.Nested.Screens
            data object DestinationSeven : Destinations.Nested.Screens
            data object DestinationNine : Destinations.Nested.Screens
            data object DestinationTen : Destinations.Nested.Screens
            sealed interface SubScreens : Destinations.Nested.Screens {
                data object DestinationTwelve : Destinations.Nested.Screens.SubScreens
                data object DestinationThirteen : Destinations.Nested.Screens.SubScreens
                data object DestinationFourteen : Destinations.Nested.Screens.SubScreens
            }
        }
    }
    data object DestinationFifteen : Destinations
    data object AppointmentConfirmation : Destinations
    data class DeniedAccess(val key: String) : Destinations
    sealed interface ReducerScope : Destinations {
        sealed interface PaymentRules : Destinations.ReducerScope {
            sealed interface PaymentType : Destinations.ReducerScope.PaymentRules {
                data object CLOUD_PAYMENTS : Destinations.ReducerScope.PaymentRules.PaymentType
                data object SBER : Destinations.ReducerScope.PaymentRules.PaymentType
            }
        }
    }
    sealed interface Features : Destinations {
        data object Events : Destinations.Features
    }
    sealed interface PdfViewer : Destinations {
        sealed interface State : Destinations.PdfViewer {
            data object Error : Destinations.PdfViewer.State
        }
    }
    data object Screen0 : Destinations
    data object Screen1 : Destinations
    sealed interface Flow : Destinations {
        data object Screen2 : Destinations.Flow
        data object Screen3 : Destinations.Flow
        sealed interface Step : Destinations.Flow {
            sealed interface Screen : Destinations.Flow.Step {
                data class DestinationFifteen(val documentId: Long) : Destinations.Flow.Step.Screen
                data class DestinationFourteen(val source: Destinations.Flow.Step.Screen.DestinationFourteen.Source) : Destinations.Flow.Step.Screen {
                    sealed interface Source : Destinations {
                        data object Esia : Destinations.Flow.Step.Screen.DestinationFourteen.Source
                    }
                }
            }
        }
        sealed interface EsiaAuth : Destinations.Flow {
            sealed interface Next : Destinations.Flow.EsiaAuth {
                data object Done : Destinations.Flow.EsiaAuth.Next
                data object Step : Destinations.Flow.EsiaAuth.Next
            }
        }
    }
    data object Screen4 : Destinations
    data object Screen5 : Destinations
    data object Screen7 : Destinations
    data object Screen8 : Destinations
    sealed interface Group : Destinations {
        data object ReviewsDestination : Destinations.Group
        data object Screen10 : Destinations.Group
        data object Screen11 : Destinations.Group
        data object Screen12 : Destinations.Group
        data object Screen13 : Destinations.Group
        data object Screen14 : Destinations.Group
        data object Screen15 : Destinations.Group
        data object Screen16 : Destinations.Group
        data object Screen17 : Destinations.Group
        data object Screen18 : Destinations.Group
    }
    data object Screen19 : Destinations
    data object Screen20 : Destinations
    data object Screen21 : Destinations
    data object Screen22 : Destinations
    sealed interface Section : Destinations {
        data object Screen23 : Destinations.Section
        data object Screen24 : Destinations.Section
        data object Screen25 : Destinations.Section
        data object Screen31 : Destinations.Section
        data object Screen37 : Destinations.Section
        data object Screen38 : Destinations.Section
        data object Screen39 : Destinations.Section
        data object Screen40 : Destinations.Section
        data object Screen41 : Destinations.Section
        data object Screen42 : Destinations.Section
        data object Screen43 : Destinations.Section
        data object Screen44 : Destinations.Section
        data object Screen45 : Destinations.Section
        data object Screen46 : Destinations.Section
    }
    sealed interface Branch : Destinations {
        data object Screen26 : Destinations.Branch
        sealed interface SubBranch : Destinations.Branch {
            data object Screen27 : Destinations.Branch.SubBranch
            data object Screen28 : Destinations.Branch.SubBranch
        }
        data object Screen29 : Destinations.Branch
        data object Screen30 : Destinations.Branch
    }
    data object Screen32 : Destinations
    data object Screen33 : Destinations
    sealed interface Area : Destinations {
        data object Screen34 : Destinations.Area
        sealed interface SubArea : Destinations.Area {
            data object Screen35 : Destinations.Area.SubArea
            data object Screen36 : Destinations.Area.SubArea
        }
    }
    data object Screen47 : Destinations
    sealed interface Flows : Destinations {
        data object SavedCardsDestination : Destinations.Flows
        data object PaymentSuccessDestination : Destinations.Flows
    }
    sealed interface Update : Destinations {
        data object ForceUpdateDestination : Destinations.Update
    }
    data object Root : Destinations
    data object NorneLin : Destinations
    sealed interface DocumentDetails : Destinations {
        sealed interface Mode : Destinations.DocumentDetails {
            data object Signable : Destinations.DocumentDetails.Mode
        }
    }
    data class Arguments(val handleIncorrectEmergencyCardFlow: Any?, val userId: Long) : Destinations
    data object AppDeprecated : Destinations
    data class ClinicSelection(val kind: Destinations.ClinicSelection.Kind) : Destinations {
        sealed interface Kind : Destinations {
            data object Single : Destinations.ClinicSelection.Kind
        }
    }
    data object ClinicList : Destinations
    sealed interface DorsaLio : Destinations {
        data class TreatmentPlanList(val kind: Destinations.DorsaLio.TreatmentPlanList.Kind) : Destinations.DorsaLio {
            sealed interface Kind : Destinations {
                data object Default : Destinations.DorsaLio.TreatmentPlanList.Kind
            }
        }
    }
    data object PdfDestination : Destinations
    sealed interface MedicalRoute : Destinations {
        sealed interface ReferralRoute : Destinations.MedicalRoute {
            sealed interface ReferralDestination : Destinations.MedicalRoute.ReferralRoute {
                sealed interface Mode : Destinations.MedicalRoute.ReferralRoute.ReferralDestination {
                    data object Primary : Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode
                    data object Secondary : Destinations.MedicalRoute.ReferralRoute.ReferralDestination.Mode
                }
            }
        }
    }
    data class MedicalReferralDetails(val id: Long) : Destinations
    data class Document(val documentParams: Any?) : Destinations {
        sealed interface Open : Destinations {
            data class Params(val arg0: Boolean, val documentId: Long) : Destinations.Document.Open
        }
    }
    data class DestinationTen(val connectionData: Any?) : Destinations
    data class Clinics(val source: Destinations.Clinics.Source) : Destinations {
        sealed interface Source : Destinations {
            data class ById(val arg0: Boolean, val id: Long) : Destinations.Clinics.Source
        }
    }
    data class SelectServiceDestination(val data: Any?, val stepOutputsRegistry: Any?) : Destinations
    data object AppointmentBooking : Destinations
    data class Entry(val screenToBeShown: Any?, val userIdFromPush: Any?) : Destinations
    data object EventsMode : Destinations
    data class News(val newsId: Long) : Destinations
    data class ZalmeTec(val clinicId: Long, val emc: Any?, val selection: Destinations.ZalmeTec.Selection) : Destinations {
        sealed interface Selection : Destinations {
            data class SelectableBranch(val first: Any?, val second: Any?) : Destinations.ZalmeTec.Selection
            data class EmcBranches(val branches: Any?, val cityId: Long, val clinicId: Long, val clinicAlias: String, val clinicName: String) : Destinations.ZalmeTec.Selection
            data class Clinics(val clinicIds: Set<Long>) : Destinations.ZalmeTec.Selection
        }
    }
    data class CitySelection(val cityId: Long, val distinct: Any?) : Destinations
    data object TorvoVo : Destinations
    sealed interface Search : Destinations {
        sealed interface SearchMode : Destinations.Search {
            data object Hidden : Destinations.Search.SearchMode
            data object Visible : Destinations.Search.SearchMode
            data object BranchWithSelection : Destinations.Search.SearchMode
        }
    }
    data class AppointmentTypeSelection(val appointmentTypes: Any?, val stepOutputsRegistry: Any?) : Destinations
    data object PdfViewerScreenDestination : Destinations
    data class Terms(val termsText: String) : Destinations
    sealed interface TreatmentPlan : Destinations {
        sealed interface Destination : Destinations.TreatmentPlan {
            sealed interface Status : Destinations.TreatmentPlan.Destination {
                data object Completed : Destinations.TreatmentPlan.Destination.Status
                data object Active : Destinations.TreatmentPlan.Destination.Status
            }
        }
    }
    sealed interface Garnezo : Destinations {
        sealed interface Documents : Destinations.Garnezo {
            sealed interface Signing : Destinations.Garnezo.Documents {
                data object Details : Destinations.Garnezo.Documents.Signing
            }
        }
    }

}

enum class PaymentScope {
    PAYMENTS;

    fun qualifier() = Destinations.qualifier
}

fun paymentScopeQualifier() = Destinations.qualifier
