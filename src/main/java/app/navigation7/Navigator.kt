/*
 * Defines the app's navigation vocabulary: one navigate method on Navigator and a sealed Screen
 * hierarchy of values, each naming a destination together with the arguments it needs. Callers
 * either build a Screen directly or go through the Destination and Command factory objects. Those
 * objects' capitalized functions forward their arguments to an existing Screen class, and the
 * getter aliases return an existing singleton. Screens carry plain ids and strings, Parcelable
 * mode values, or live Android objects such as an Activity, Fragment, FragmentManager or
 * ActivityResultLauncher. Pin code screens share the PinCodeScreen.PinCodeMode contract, whose
 * state() gives the panel state the screen starts in.
 */
package app.navigation7

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.clinic.DirectionModel2
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destination as StartScreen
import app.settings.EsiaAction
import filter.FilterType
import java.util.HashMap
import kotlinx.parcelize.Parcelize
import androidx.activity.result.ActivityResultLauncher
import me.ondoc.data.models.filters.FeatureType
import me.ondoc.data.models.response.LivekitSession
import me.ondoc.data.models.response.MelbevexSession
import me.ondoc.patient.data.models.vm.ChatTarget
import me.ondoc.patient.ui.screens.pincode.PinCodeMode
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PinCodeStep
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PincodeState
import app.navigation7.Navigator.Screen.Gallery.Image as ImageItem
import app.navigation2.NavItem
import app.payment.models.CloudPaymentsRequired3DsModel as CloudPayments3DsRequiredModel

/**
 * Because Screen is sealed, a when over it without an else branch must name each direct subtype,
 * so adding a new Screen type makes such a when fail to compile until it handles the new type.
 */
interface Navigator {

    // Opens the given screen.
    fun navigate(screen: Screen)

    // The medical card record a referral links to, opened by the kind of entity it holds
    // (entity id, record id). Kinds with a details screen open it through MedicalRecordDetails.
    object Destination {
        // The first four functions return MedicalRecordDetails data classes, passing id as
        // medicalDataId and recordId as medicalRecordId: Consultation(5, 9) yields
        // ConsultationDetails(5, 9), equal to any other built from that pair. The last four are
        // plain classes that implement Screen directly, so two Diagnosis(5, 9) instances are
        // unequal, and none of the four is a MedicalRecordDetails.
        object GarneZo {
            fun Consultation(id: Long, recordId: Long) = Screen.MedicalRecordDetails.ConsultationDetails(id, recordId)
            fun Analysis(id: Long, recordId: Long) = Screen.MedicalRecordDetails.AnalysisDetails(id, recordId)
            fun Allergy(id: Long, recordId: Long) = Screen.MedicalRecordDetails.AllergyDetails(id, recordId)
            fun Vaccination(id: Long, recordId: Long) = Screen.MedicalRecordDetails.VaccinationDetails(id, recordId)
            class Diagnosis(val id: Long, val recordId: Long) : Screen
            class Document(val id: Long, val recordId: Long) : Screen
            class Procedure(val id: Long, val recordId: Long) : Screen
            class Research(val id: Long, val recordId: Long) : Screen
        }

        // The clinic profile's section links.
        fun DraneLio(clinicId: Long?, source: String?) = Screen.ClinicSource(clinicId, source)
        // Each function forwards its arguments unchanged to the Screen class of the same name. The
        // Screen. qualifier is needed because the bare name inside this object would resolve to
        // the function itself and recurse.
        fun ClinicPriceList(clinicId: Long) = Screen.ClinicPriceList(clinicId)
        fun ClinicDoctors(clinicId: Long) = Screen.ClinicDoctors(clinicId)
        fun ClinicDirections(clinicId: Long, directionId: Long) = Screen.ClinicDirections(clinicId, directionId)
        // The invoke operator lets Destination.Analyzes(Destination.Analyzes.Tab.Default) build
        // OrderAnalyzes(Mode.Default). Since OrderAnalyzes is a data class, that value equals one
        // built directly through Screen.OrderAnalyzes.
        object Analyzes {
            object Tab {
                /**
                 * This is the same singleton as Screen.OrderAnalyzes.Mode.Default, so identity and
                 * equality checks against either name agree.
                 */
                val Default = Screen.OrderAnalyzes.Mode.Default
            }
            operator fun invoke(tab: Screen.OrderAnalyzes.Mode) = Screen.OrderAnalyzes(tab)
        }
    }

    // Screens opened for a result, the result coming back to the launcher.
    object Command {
        /**
         * The two OpenForResult overloads differ only in parameter types. A call passing
         * (launcher, Long, String) builds EventDetailsV2, and one passing (launcher, String,
         * EsiaAction) builds FormActionScreen, so the second and third arguments decide the
         * screen.
         */
        fun OpenForResult(launcher: ActivityResultLauncher<Intent>, eventId: Long, title: String) = Screen.EventDetailsV2(launcher, eventId, title)
        fun OpenForResult(launcher: ActivityResultLauncher<Intent>, formUrl: String, action: EsiaAction) = Screen.FormActionScreen(launcher, formUrl, action)
        /**
         * The request is passed on as CloudPaymentsConfirmation.confirmationData; only the
         * parameter name changes.
         */
        fun ThreeDsVerification(launcher: ActivityResultLauncher<Intent>, request: CloudPayments3DsRequiredModel) = Screen.CloudPaymentsConfirmation(launcher, request)
    }

    // Screens the navigator can open.
    sealed interface Screen {

        object Main : Screen {
            object Chat {
                /**
                 * Main.Chat.Edna.Open, Screen.Edna.Chat and Screen.EdnaChat.Mode.Clinic are
                 * getters that all return the single data object ScreenBase.EmcScreen.Chat, so the
                 * receiver cannot tell which alias was used. Main is itself a Screen, but its
                 * nested Chat and Edna objects are not.
                 */
                object Edna {
                    // The EMC chat, opened by the client's handler.
                    val Open get() = ScreenBase.EmcScreen.Chat
                }
            }
        }

        object Chats : Screen

        /**
         * Singletons come as plain object or data object. Both compare by identity because only
         * one instance exists, but data object also generates a toString of the bare name, so
         * PasswordChange prints as "PasswordChange" instead of a class name with a hash code.
         */
        object Registration : Screen
        data object PasswordChange : Screen

        data object ConfirmCode : Screen


        object Rating : Screen
        object Feedback : Screen

        /**
         * Screens that hold an Activity, Fragment, FragmentManager or ActivityResultLauncher keep
         * that object reachable while the screen value is referenced. Keeping one past the
         * navigate call can therefore keep a destroyed Activity or Fragment from being collected.
         */
        class Launcher(val launcher: ActivityResultLauncher<Intent>) : Screen
        /**
         * ActivityFragment, ActivityFragmentPair and ActivityFragmentRequest differ only in
         * whether a requestCode comes with the pair. The fragment is nullable in all three, so a
         * launch from an Activity without a Fragment passes null.
         */
        class ActivityFragment(val activity: Activity, val fragment: Fragment?, val requestCode: Int) : Screen
        class ActivityFragmentPair(val activity: Activity, val fragment: Fragment?) : Screen
        class SourceScreen(val source: String) : Screen
        class Arguments(val arguments: Map<String, Any>) : Screen
        data class PhoneConfirmationScreen(val phone: String) : Screen
        data class SimpleWebView(val content: String, val title: String?) : Screen
        class DoctorScreen(val doctorId: Long) : Screen
        data class MedicalSurvey(val surveyId: Long) : Screen
        /**
         * skipIfReady defaults to false. So VideoSessionAwait(42) and VideoSessionAwait(42, false)
         * are equal data class values, while VideoSessionAwait(42, true) is a different one.
         */
        data class VideoSessionAwait(val eventId: Long, val skipIfReady: Boolean = false) : Screen

        class FragmentScreen(val fragment: Fragment) : Screen
        class FragmentForResult(val fragment: Fragment?, val requestCode: Int) : Screen
        class ClinicFragment(val fragment: Fragment) : Screen
        class ProgramFragment(
            val fragment: Fragment,
            val programId: Long,
            val newProgram: Boolean,
            val requestCode: Int
        ) : Screen
        class PaymentLauncher(val launcher: ActivityResultLauncher<Intent>) : Screen

        class FragmentManagerScreen(val fragmentManager: FragmentManager) : Screen

        /**
         * As a data class, EventPayment includes the launcher in equals and hashCode. Two values
         * with the same eventId and manualPayment are equal only when their launchers also compare
         * equal.
         */
        data class EventPayment(
            val launcher: ActivityResultLauncher<Intent>,
            val eventId: Long,
            val manualPayment: Boolean
        ) : Screen

        /**
         * Events, Events2 and EventsList are three separate singletons, so each is its own case to
         * any code that matches on Screen.
         */
        data object Events : Screen

        /**
         * The arguments are an untyped map with non-null values, and nothing here fixes which keys
         * exist, so sender and receiver have to agree on them. The same holds for Arguments,
         * AppointmentWithArguments, ArgsAction, and the maps in EmcArguments and Booking.
         */
        class AppointmentArgs(val appointmentArgs: HashMap<String,Any>) : Screen

        class NavItemScreen(
            val navItem: NavItem
        ) : Screen

        data class ClinicVisitAppointmentBooking(
            val eventOrigin: String
        ) : Screen

        data class OnlineConsultationBooking(
            val eventOrigin: String
        ) : Screen

        data class ClinicAffiliatesMap(
            val clinicId: Long
        ) : Screen

        // A clinic's address, shown in a map app.
        data class ClinicAddress(val address: app.clinic.LocationModel2) : Screen

        // A plain class, so two ClinicDetails with the same clinicId are not equal. SyneTec,
        // a data class, compares by value. Code that compares or dedupes screens depends on this
        // split.
        class ClinicDetails(
            val clinicId: Long
        ) : Screen

        data class SyneTec(
            val clinicId: Long
        ) : Screen

        class ProgramClinic(
            val programId: Long,
            val clinicIdForProgram: Long?
        ) : Screen

        class RoomSource(
            val roomId: Long,
            val source: String
        ) : Screen

        /**
         * Both fields are nullable, so a ClinicSource can be built with neither a clinic nor a
         * source. Destination.DraneLio passes its nullable pair here unchanged.
         */
        class ClinicSource(
            val clinicId: Long?,
            val source: String?
        ) : Screen

        /**
         * MelbevexCall and LivekitCall carry the same three ids around sessions of different
         * types. As data classes, both compare by all four fields, including the session object.
         */
        data class MelbevexCall(
            val melbevexSession: MelbevexSession,
            val sessionId: Long,
            val doctorId: Long,
            val chatRoomId: Long
        ) : Screen

        data class LivekitCall(
            val livekitSession: LivekitSession,
            val sessionId: Long,
            val doctorId: Long,
            val chatRoomId: Long
        ) : Screen

        data class ClinicsPrivacy(
            val mode: Mode
        ) : Screen {

            sealed class Mode : Parcelable {

                @Parcelize
                object Default : Mode()

                /**
                 * Data class equality covers every field, so two PrivacyDetailsForBranch values
                 * with the same id but a different address or imageUri are unequal. imageUri is
                 * the only nullable field.
                 */
                @Parcelize
                data class PrivacyDetailsForBranch(
                    val id: Long,
                    val clinicsName: String,
                    val clinicAddress: String,
                    val imageUri: String?
                ) : Mode()
            }
        }

        /**
         * OrderAnalyzes has exactly two modes, Default and Detailed, both Parcelable singletons;
         * Destination.Analyzes.Tab exposes only Default.
         */
        data class OrderAnalyzes(val mode: Mode) : Screen {

            sealed class Mode : Parcelable {

                @Parcelize
                object Default : Mode()

                @Parcelize
                object Detailed : Mode()
            }
        }

        data object IncompatibleAppScreen : Screen

        data class IncompatibleCustomScreen(val error: String) : Screen

        /**
         * Screen.EmcScreen here and Screen.ScreenBase.EmcScreen further down are unrelated types
         * with the same simple name. Inside Screen, a bare EmcScreen resolves to this one, so the
         * Edna aliases must write ScreenBase.EmcScreen to reach the other. This interface is not
         * sealed, while its nested EmcAction is.
         */
        interface EmcScreen : Screen {

            /**
             * EmcAction values such as EmcChat and EmcFinances are separate objects from
             * ScreenBase.EmcScreen.Chat and Finances, so a value of one set never equals a value
             * of the other.
             */
            sealed interface EmcAction : EmcScreen {

                class EmcArguments(val fragment: Fragment?, val arguments: HashMap<String, Any>) : EmcAction

                data object EmcAnalysisStatusList : EmcAction

                data class EmcHealthPlan(val source: String) : EmcAction
                data object EmcChat : EmcAction

                data object EmcFinances : EmcAction
                /**
                 * The available deposit is passed as text. ScreenBase.EmcScreen.Refund carries the
                 * same two values, but its launcher is nullable and comes first.
                 */
                data class EmcRequestRefundForResult(val depositAvailable: String, val launcher: ActivityResultLauncher<Intent>) : EmcAction

                data object VaccinationRequest : EmcAction
            }
        }

        /**
         * MapLocation needs a known point and address. MapSearch takes nullable coordinates and a
         * nullable address, so a search can start with any of them missing.
         */
        class MapLocation(val activity: Activity, val latitude: Double, val longitude: Double, val address: String) : Screen

        data class MapSearch(
            val launcher: ActivityResultLauncher<Intent>,
            val latitude: Double?,
            val longitude: Double?,
            val address: String?
        ) : Screen

        object Security : Screen

        /**
         * The nested Type extends Screen, not DoctorChatSettingsAction. Type.Treatment and
         * Type.Vaccination therefore carry no doctorId and are separate screens in their own
         * right.
         */
        class DoctorChatSettingsAction(
            val doctorId: Long
        ) : Screen {
            /** A doctor chat opened for a purpose rather than a doctor: a treatment plan or a vaccination. */
            sealed interface Type : Screen {
                data class Treatment(val source: String) : Type
                data object Vaccination : Type
            }
        }


        class DoctorFragment(
            val activity: Activity,
            val fragment: Fragment?,
            val doctorId: Long,
            val requestCode: Int
        ) : Screen

        /**
         * Unlike DoctorFragment, this class has no constructor arguments, so callers create it and
         * assign the fields before navigating. Reading activity before it is set throws
         * UninitializedPropertyAccessException, and doctorId and requestCode stay 0 if never
         * assigned.
         */
        class DoctorFragmentForResult : Screen {
            lateinit var activity: Activity
            var fragment: Fragment? = null
            var doctorId: Long = 0
            var requestCode: Int = 0
        }

        class DoctorVisit(
            val doctorId: Long,
            val visitType: String?,
            val clinicId: Long?,
            val source: String?
        ) : Screen

        class DoctorSettings(
            val doctorId: Long,
            val clinicId: Long?
        ) : Screen

        data class SharingSettings(
            val doctorId: Long
        ) : Screen

        /**
         * doctorId is a var in a data class, so equals and hashCode change when it is reassigned.
         * A ChatType stored as a key in a hash-based collection can no longer be found after such
         * a change.
         */
        data class ChatType(var doctorId: Long) : Screen

        /**
         * start and end are mutable and both begin at 0. Nothing here keeps start at or below end,
         * so the caller has to keep that order.
         */
        class TimeRange : Screen {
            var start: Long = 0
            var end: Long = 0
        }

        class ChatTargets(
            val fragment: Fragment,
            val targets: List<ChatTarget>,
            val clinicId: Long?
        ) : Screen


        /**
         * ChatSettingsOption is not sealed, so other types may implement it too. Selected is its
         * only implementation in this file.
         */
        interface ChatSettingsOption : Screen {
            object Selected : ChatSettingsOption
        }

        object Profile : Screen
        object Events2 : Screen

        data class PatientProfile(val userId: Long) : Screen
        object MedicalRecords : Screen
        /**
         * Every implementation is a data class holding the same two ids, so equality also depends
         * on the kind. AnalysisDetails(3, 7) and AllergyDetails(3, 7) are unequal, while two
         * AnalysisDetails(3, 7) are equal. Code that needs only the ids can read them through this
         * interface without a when.
         */
        sealed interface MedicalRecordDetails : Screen {
            val medicalDataId: Long
            val medicalRecordId: Long

            data class VaccinationDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class AnalysisDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class AllergyDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class TreatmentPlanDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class PelneZaDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class ExaminationDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class ConsultationDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails

            data class NoteDetails(
                override val medicalDataId: Long,
                override val medicalRecordId: Long
            ) : MedicalRecordDetails
        }

        object Clinics : Screen

        data class MedicineDetails(val medicalDataId: Long) : Screen
        object Medicine : Screen
        object Support : Screen
        data object NotificationSettings : Screen
        /**
         * The constructor accepts any selectedImageId and any list, including an empty one.
         * Nothing here ties the id to a LoadableImage.fileId in images.
         */
        class ImagesPreview(
            val selectedImageId: Long,
            val images: List<LoadableImage>
        ) : Screen {
            @Parcelize
            data class LoadableImage(val fileId: Long, val downloadUri: String) : Parcelable
        }

        /**
         * Images travel as bare ids in a LongArray, whereas ImagesPreview pairs each fileId with a
         * download URI. As a plain class, ImageGallery compares by identity, so the array contents
         * never affect equality.
         */
        class ImageGallery(
            val selectedImageId: Long,
            val imageIds: LongArray
        ) : Screen


        class FormActionScreen(
            val launcher: ActivityResultLauncher<Intent>,
            val formUrl: String,
            val action: EsiaAction
        ) : Screen

        class FormActionWithFragment(
            val activity: Activity,
            val fragment: Fragment?,
            val formUrl: String,
            val requestCode: Int,
            val action: EsiaAction
        ) : Screen

        /**
         * destination is a var in a data class, so reassigning it changes the screen's equality
         * and hashCode.
         */
        data class PdfViewer(var destination: Destinations.PdfViewer) : Screen

        object Payments : Screen

        /**
         * ActivityFragmentSourceDefault lets the caller omit source, defaulting it to an empty
         * string, while ActivityFragmentSource requires it. Otherwise both carry the same four
         * fields.
         */
        class ActivityFragmentSourceDefault(
            val activity: Activity,
            val fragment: Fragment?,
            val requestCode: Int,
            val source: String = ""
        ) : Screen

        class ActivityFragmentSource(
            val activity: Activity,
            val fragment: Fragment?,
            val requestCode: Int,
            val source: String
        ) : Screen

        class LauncherSourceScreen(
            val launcher: ActivityResultLauncher<Intent>,
            val source: String
        ) : Screen

        class LauncherScreen2(
            val launcher: ActivityResultLauncher<Intent>
        ) : Screen

        /**
         * Login(true) sets clearTask with no launcher. Login(launcher) becomes Login(false,
         * launcher) through the secondary constructor, and Login(false) has neither. Equality also
         * covers the launcher.
         */
        data class Login(val clearTask: Boolean, val launcher: ActivityResultLauncher<Intent>? = null) : Screen {
            /** Sign-in whose result comes back to [launcher]. */
            constructor(launcher: ActivityResultLauncher<Intent>) : this(false, launcher)
        }

        data class PatientRegistration(val clearTask: Boolean) : Screen

        data class SavedCards(
            val requestCode: Int,
            val showSavedCards: Boolean,
            val paymentBtnText: String?,
            val merchantId: Long
        ) : Screen

        data class CloudPaymentsConfirmation(
            val launcher: ActivityResultLauncher<Intent>,
            val confirmationData: CloudPayments3DsRequiredModel
        ) : Screen

        /**
         * amount is a String and currency is nullable, so this screen neither parses nor checks
         * either one. clinicId may be null, while orderId is required.
         */
        data class AnalyzesPayment(
            val launcher: ActivityResultLauncher<Intent>,
            val clinicId: Long?,
            val amount: String,
            val currency: String?,
            val orderId: Long
        ) : Screen

        object ClinicOverview : Screen

        class ClinicHome(
            val clinicId: Long
        ) : Screen

        class ClinicCampaign(
            val clinicId: Long,
            val campaignId: Long
        ) : Screen

        class ClinicMain(
            val clinicId: Long
        ) : Screen

        class ChatButtonScreen(
            val activity: Activity,
            val fragment: Fragment?,
            val isNeedToShowChatBtn: Boolean
        ) : Screen

        class ChatButtonScreenWithRequest(
            val activity: Activity,
            val fragment: Fragment?,
            val requestCode: Int,
            val isNeedToShowChatBtn: Boolean
        ) : Screen

        class SpecializationSearch(
            val activity: Activity,
            val fragment: Fragment?,
            val requestCode: Int
        ) : Screen

        /**
         * With both defaults, ClinicSelect(activity) is built as ClinicSelect(activity, false,
         * FilterType.SELECT_CLINIC). As a plain class, it still compares by identity.
         */
        class ClinicSelect(
            val activity: Activity,
            val isOnlyMy: Boolean = false,
            val type: FilterType = FilterType.SELECT_CLINIC
        ) : Screen

        /**
         * CitySearch and CityFilter carry the same two fields, but only CitySearch is a data class
         * with value equality and a generated toString.
         */
        data class CitySearch(
            val launcher: ActivityResultLauncher<Intent>,
            val canClearFilter: Boolean
        ) : Screen

        class CityFilter(
            val launcher: ActivityResultLauncher<Intent>,
            val canClearFilter: Boolean
        ) : Screen

        /**
         * The required launcher comes after four defaulted parameters, so any call that relies on
         * a default must name it. For example, ClinicSearch(context, launcher = l) gives type
         * FilterType.CHAT, no featureType and isOnlyMy false.
         */
        class ClinicSearch(
            val context: Context,
            val type: FilterType = FilterType.CHAT,
            val featureType: FeatureType? = null,
            val isOnlyMy: Boolean = false,
            val launcher: ActivityResultLauncher<Intent>
        ) : Screen

        class MedRecordSearch(
            val activity: Activity,
            val fragment: Fragment?,
            val requestCode: Int,
            val isMedRecordSearch: Boolean,
            val isOnlyFilter: Boolean?
        ) : Screen

        class AddPatient(
            var launcher: ActivityResultLauncher<Intent>
        ) : Screen

        class SpecializationClinic(
            val clinicId: Long,
            val visitType: String?,
            val specializationAlias: String?,
            val source: String?
        ) : Screen

        /**
         * Both flags default to false, so TermsAndConditions() equals TermsAndConditions(false,
         * false).
         */
        data class TermsAndConditions(
            val isRegistration: Boolean = false,
            val finishOnConfirm: Boolean = false
        ) : Screen

        data object SoftAppUpdateScreen : Screen

        /**
         * The five PinCode subclasses differ in how the mode is given and whether a launcher comes
         * along. ForResult and Simple take the Mode below, WithResult and Open take any
         * PinCodeScreen.PinCodeMode, and Enter takes a Reason.
         */
        sealed class PinCode : Screen {

            sealed class Mode : PinCodeScreen.PinCodeMode {
                abstract val state: PincodeState

                /**
                 * The property state and the function state() share a name, which Kotlin allows.
                 * The function satisfies PinCodeMode by returning the property, narrowing the
                 * return type from Enum<*> to PincodeState.
                 */
                override fun state() = state

                @Parcelize
                data class FromState(override val state: PincodeState) : Mode()

                @Parcelize
                data class Health(override val state: PincodeState) : Mode()

                @Parcelize
                data class Auth(override val state: PincodeState) : Mode()

                @Parcelize
                data class Settings(override val state: PincodeState) : Mode()
            }

            /**
             * ForResult pairs a launcher with this file's Mode. WithResult accepts any
             * PinCodeScreen.PinCodeMode, including PinMode, Target and Reason values.
             */
            class ForResult(
                val launcher: ActivityResultLauncher<Intent>,
                val mode: Mode
            ) : PinCode()

            class Simple(
                val mode: Mode
            ) : PinCode()

            class WithResult(val launcher: ActivityResultLauncher<Intent>, val pinCodeMode: PinCodeScreen.PinCodeMode) : PinCode()

            class Open(val target: PinCodeScreen.PinCodeMode) : PinCode()

            class Enter(val reason: Reason) : PinCode()

            /**
             * Target.Access and Target.Enter forward state() to the PinCodeMode they wrap, so the
             * start state comes from the wrapped mode and the wrapper changes only the type.
             */
            sealed interface Target : PinCodeScreen.PinCodeMode {
                @Parcelize
                data class Access(val pinCodeMode: PinCodeMode) : Target {
                    override fun state() = pinCodeMode.state()
                }

                @Parcelize
                data class Enter(val pinCodeMode: PinCodeMode) : Target {
                    override fun state() = pinCodeMode.state()
                }
            }

            /**
             * Reason has a single variant, Access, which forwards state() to the mode it holds.
             * Because PinCode.Enter takes a Reason, it accepts only this variant.
             */
            sealed interface Reason : PinCodeScreen.PinCodeMode {
                @Parcelize
                data class Access(val mode: PinCodeMode) : Reason {
                    override fun state() = mode.state()
                }
            }
        }

        data object ActivateFlow : Screen

        data class Story(val storyId: Long) : Screen

        /**
         * NewsDetailScreen is a data class, while NewsDetail takes the same newsSessionId as a
         * plain class with identity equality.
         */
        data class NewsDetailScreen(val newsSessionId: Long) : Screen

        data class ProgramDetails(
            val programId: Long
        ) : Screen

        /**
         * clinics defaults to null, which differs from an empty list: ClinicPaymentsHistory() and
         * ClinicPaymentsHistory(emptyList()) are unequal. clinics may also be reassigned after
         * construction.
         */
        data class ClinicPaymentsHistory(
            var clinics: List<Long>? = null
        ) : Screen

        class ClinicReviews(
            val clinicId: Long
        ) : Screen

        data class ClinicPriceList(
            val clinicId: Long
        ) : Screen

        // The clinic's doctors, and its doctors of one direction.
        data class ClinicDoctors(val clinicId: Long) : Screen
        data class ClinicDirections(val clinicId: Long, val directionId: Long) : Screen

        /**
         * availableDirections takes part in data class equality, so two searches for the same
         * clinic differ when their lists differ in elements or order.
         */
        data class ClinicDirectionsSearch(
            val clinicId: Long,
            val availableDirections: List<DirectionModel2>
        ) : Screen

        data class Survey(
            val surveyId: Long
        ) : Screen


        class EventScreen(val eventId: Long, val source: String) : Screen

        class EventScreenWithLauncher(
            val launcher: ActivityResultLauncher<Intent>,
            val eventId: Long,
            val source: String
        ) : Screen

        /**
         * All three fields, the Fragment included, are vars in a data class, so equality follows
         * their current values and any reassignment changes hashCode.
         */
        data class EventAdd(
            var source: String,
            var fragment: Fragment,
            var requestCode: Int
        ) : Screen

        data class FinancePaymentSuccess(
            val title: Int,
            val amount: String
        ) : Screen

        // Whether the bottom bar shows is up to the home screen unless the caller says.
        data class Home(val isNewTask: Boolean = false, val isBottomBarVisible: Boolean = true) : Screen

        /**
         * StartScreen is the import alias for app.navigation.destinations.Destination, which keeps
         * it apart from Navigator.Destination in this file. isNewTask has no default here, unlike
         * in Home.
         */
        data class HostScreen(
            val isNewTask: Boolean,
            val startScreen: StartScreen
        ) : Screen

        object Services : Screen

    
        // Screens the callers and ScreenNavigatorImpl name beside the ones above, with the
        // arguments they pass.

        /** Screens handed to the client's ScreenHandler; the EMC one opens the EMC sections. */
        interface ScreenBase : Screen {
            /**
             * This sealed EmcScreen is the target of the Edna and Emc aliases. HostedFragment
             * pairs an optional fragment with a Destinations value, and Refund allows a null
             * launcher.
             */
            sealed interface EmcScreen : ScreenBase {
                data object Vaccination : EmcScreen
                data object Chat : EmcScreen
                data object Finances : EmcScreen
                data object AnalysisStatus : EmcScreen
                class HostedFragment(val fragment: Fragment?, val destination: Destinations) : EmcScreen
                class LorriBex(val strategyId: String) : EmcScreen
                class Refund(val launcher: ActivityResultLauncher<Intent>?, val availableBalance: String) : EmcScreen
            }
        }

        /**
         * Emc.AnalysisStatus.Default returns ScreenBase.EmcScreen.AnalysisStatus, not
         * EmcAction.EmcAnalysisStatusList; the two are different objects.
         */
        object Emc {
            object AnalysisStatus {
                val Default get() = ScreenBase.EmcScreen.AnalysisStatus
            }
        }

        data object AddDoctor : Screen
        data object Back : Screen
        data object Blank : Screen
        data object Bonus : Screen
        data object CabinetConnect : Screen
        data object ChatSearch : Screen
        data object ChatUnavailable : Screen
        data object ClinicShareAccessFlow : Screen
        data object ContactSupport : Screen
        data object Deprecated : Screen
        data object DoctorSearchDefault : Screen
        data object DoctorsOverview : Screen
        data object EventsList : Screen
        data object Family : Screen
        data object FamilyProfiles : Screen
        data object FeedHistory : Screen
        data object ForceUpdate : Screen
        data object Hide : Screen
        data object HideProgress : Screen
        data object HowTo : Screen
        data object Http418 : Screen
        data object IntroScreen : Screen
        data object LinkClinic : Screen
        data object LoyaltyActivation : Screen
        data object MoreInfo : Screen
        data object MyDoctors : Screen
        data object NorneLin : Screen
        data object NotificationSettings2 : Screen
        data object NotificationsSettings : Screen
        data object PatientStrongPassword : Screen
        data object PatientSupport : Screen
        data object Progress : Screen
        data object RegistrationSuccess : Screen
        data object SettingsFamily : Screen
        data object SoftUpdate : Screen
        data object SyneTecCreate : Screen
        data object ZenleNex : Screen

        sealed interface ClinicsNavScreen : Screen {
            data object Default : ClinicsNavScreen
        }

        object Edna {
            val Chat get() = ScreenBase.EmcScreen.Chat
        }

        object EdnaChat {
            object Mode {
                val Clinic get() = ScreenBase.EmcScreen.Chat
            }
        }

        /**
         * Onboarding.Step.Intro returns the IntroScreen data object through a getter, so the alias
         * and IntroScreen are the same instance.
         */
        object Onboarding {
            object Step {
                val Intro get() = IntroScreen
            }
        }

        /**
         * Image is Parcelable but not a Screen. ImageIds carries a list of them under the import
         * alias ImageItem.
         */
        object Gallery {
            /** An image already downloaded, shown in the image viewer. */
            @Parcelize
            data class Image(val id: Long, val uri: String) : Parcelable
        }

        /**
         * RoomSource passes inviteType into Screen.RoomSource.source, qualified so the call
         * reaches the class and not this function. ChatRoomSource carries the same pair as a
         * separate type.
         */
        object Chat {
            // A chat room opened from a menu or a card, with where it was opened from.
            fun RoomSource(roomId: Long, inviteType: String) = Screen.RoomSource(roomId, inviteType)
        }

        /** What the pin code screen does after the code is entered. */
        sealed interface PinMode : PinCodeScreen.PinCodeMode {
            /**
             * This default applies to every PinMode that does not override it, so Other, Logout,
             * Recovery and Restore all return ENTER_PIN_CODE_TO_ACCESS. Create returns
             * ADD_PIN_CODE_FIRST_STEP and Change returns CHANGE_PIN_CODE.
             */
            override fun state(): Enum<*> = PincodeState.ENTER_PIN_CODE_TO_ACCESS

            @Parcelize
            data object Create : PinMode {
                override fun state() = PincodeState.ADD_PIN_CODE_FIRST_STEP
            }

            @Parcelize
            data object Change : PinMode {
                override fun state() = PincodeState.CHANGE_PIN_CODE
            }

            @Parcelize
            data object Other : PinMode

            @Parcelize
            data object Logout : PinMode

            @Parcelize
            data object Recovery : PinMode

            @Parcelize
            data object Restore : PinMode
        }

        class ActivityFragmentRequest(val activity: Activity, val fragment: Fragment?, val requestCode: Int) : Screen
        class AddClinicForResult(val launcher: ActivityResultLauncher<Intent>, val requestCode: Int) : Screen
        class AddClinicWithLauncher(val launcher: ActivityResultLauncher<Intent>) : Screen

        /**
         * Booking sits two objects deep and is written as
         * Screen.Appointment.CheckUpCommonStrategy.Booking(fragment, args). Neither enclosing
         * object is a Screen.
         */
        object Appointment {
            object CheckUpCommonStrategy {
                class Booking(val fragment: Fragment?, val arguments: HashMap<String, Any>) : Screen
            }
        }

        // Booking with a clinic: visit type, specialization and the source of the request.
        class AppointmentBooking(val clinicId: Long, val visitType: String?, val specializationAlias: String?, val source: String?) : Screen
        /**
         * AppointmentBooking, BookClinicScreen, ClinicBook and SpecializationClinic take the same
         * clinicId, visitType, specializationAlias and source. AppointmentFromDoctor matches
         * DoctorAppointment field for field. As distinct classes, each stays a separate case in a
         * when over Screen.
         */
        class BookClinicScreen(val clinicId: Long, val visitType: String?, val specializationAlias: String?, val source: String?) : Screen
        class ClinicBook(val clinicId: Long, val visitType: String?, val specializationAlias: String?, val source: String?) : Screen
        class AppointmentFromDoctor(val doctorId: Long, val clinicId: Long?, val date: String?, val comment: Boolean) : Screen
        class AppointmentWithArguments(val arguments: HashMap<String, Any>) : Screen
        class ArgsAction(val args: HashMap<String, Any>) : Screen
        class Browser(val activity: Activity, val fragment: Fragment?, val url: String, val requestCode: Int, val kind: EsiaAction) : Screen
        class CabinetConnectForResult(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val requestCode: Int, val phone: String?) : Screen
        class CallbackLater(val launcher: ActivityResultLauncher<Intent>, val phone: String?) : Screen
        class CallbackLaterForResult(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val requestCode: Int) : Screen
        class CampaignClinic(val campaignSessionId: Long, val clinicId: Long) : Screen
        class CampaignScreen(val clinicId: Long, val campaignId: Long) : Screen
        class CampaignSession(val clinicId: Long, val campaignSessionId: Long) : Screen
        class ClinicCallBack(val activity: Activity, val fragment: Fragment?, val requestCode: Int, val source: String) : Screen
        class ClinicCallBackSuccess(val activity: Activity, val fragment: Fragment?) : Screen
        data object ClinicsWithChat : Screen
        data object SurveyList : Screen
        class ChatMessages(val chatId: Long, val sessionId: Long) : Screen
        class ChatRoomSource(val roomId: Long, val source: String) : Screen
        /**
         * Args is a sealed interface with one variant, Relation, which carries a clinic group id
         * and three strings.
         */
        class ClinicAccess(val args: Args) : Screen {
            sealed interface Args {
                class Relation(val clinicGroupId: Long, val title: String, val description: String, val address: String) : Args
            }
        }
        class ClinicCampaignList(val clinicId: Long) : Screen
        class ClinicCampaigns(val clinicId: Long) : Screen
        class ClinicReview(val clinicId: Long) : Screen
        class ClinicScreen(val clinicId: Long) : Screen
        class ClinicSelectionSource(val activity: Activity, val fragment: Fragment?, val requestCode: Int) : Screen
        class ClinicsOverviewScreen(val fragment: Fragment) : Screen
        class ClinicsSearch(val clinicId: Long, val campaignId: String) : Screen
        class Confirmation(val phone: String) : Screen
        class ConsultationPicker(val activity: Activity, val fragment: Fragment?) : Screen
        /**
         * The primary constructor takes a Context rather than an Activity, and contractNumber
         * defaults to null.
         */
        class DmsConnect(val context: Context, val fragment: Fragment?, val requestCode: Int, val showChatButton: Boolean, val contractNumber: String? = null) : Screen {
            /**
             * This shorter form sets fragment to null and requestCode to 0, so DmsConnect(ctx,
             * null, true) carries the same fields as DmsConnect(ctx, null, 0, true, null).
             */
            constructor(context: Context, contractNumber: String?, showChatButton: Boolean) : this(context, null, 0, showChatButton, contractNumber)
        }
        class DoctorAppointment(val doctorId: Long, val clinicId: Long?, val date: String?, val comment: Boolean) : Screen
        class DoctorClinic(val doctorId: Long, val clinicId: Long) : Screen
        class DoctorDetails(val doctorId: Long) : Screen
        /**
         * Only doctorId is required, so DoctorProfile(7) leaves visitType, clinicId and source
         * null.
         */
        class DoctorProfile(val doctorId: Long, val visitType: String? = null, val clinicId: Long? = null, val source: String? = null) : Screen
        class DoctorReview(val doctorId: Long, val reviewId: Long?) : Screen
        /**
         * filter is typed Any, so the compiler accepts any object here and the receiving side has
         * to check its type.
         */
        class DoctorSearchCustom(val filter: Any) : Screen
        class DoctorSelectionSource(val activity: Activity, val fragment: Fragment?, val doctorId: Long, val requestCode: Int) : Screen
        class DoctorsForResult(val activity: Activity, val fragment: Fragment?, val requestCode: Int, val isSingleChoice: Boolean, val isMultiple: Boolean) : Screen
        class DrabeBex(val map: Map<String, Any?>) : Screen
        class DrabeBexForResult(val activity: Activity, val launcher: ActivityResultLauncher<Intent>) : Screen
        class EsiaOauthForResult(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val state: String, val requestCode: Int, val type: EsiaAction) : Screen
        class EsiaOauthWithLauncher(val launcher: ActivityResultLauncher<Intent>, val state: String, val type: EsiaAction) : Screen
        class EsiaRedirect(val activity: Activity, val fragment: Fragment?, val url: String, val requesetCode: Int, val action: EsiaAction) : Screen
        class EsiaScreen(val clinicId: Long) : Screen
        class EventDetails(val eventId: Long, val source: String) : Screen
        class EventDetailsV2(val launcher: ActivityResultLauncher<Intent>, val eventId: Long, val title: String) : Screen
        class FeedItem(val fragment: Fragment, val planProgramId: Long, val isArchive: Boolean, val requestCode: Int) : Screen
        /**
         * RefundFlow is reached as Screen.Finances.CashFlow.RefundFlow. Its sessionId is a String,
         * unlike the Long ids elsewhere.
         */
        object Finances {
            object CashFlow {
                class RefundFlow(val sessionId: String, val refundResultLauncher: ActivityResultLauncher<Intent>) : Screen
            }
        }
        /**
         * Both parameters have defaults, so HighSecurity() has no launcher and clearTask false.
         */
        class HighSecurity(val result: ActivityResultLauncher<Intent>? = null, val clearTask: Boolean = false) : Screen
        /**
         * ImageIds carries full Gallery.Image entries with their URIs, while ImageList carries
         * only ids in a LongArray; both are keyed by messageId.
         */
        class ImageIds(val messageId: Long, val images: List<ImageItem>) : Screen
        class ImageList(val messageId: Long, val images: LongArray) : Screen
        class InsuranceCertificate(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val isTemporary: Boolean) : Screen
        class InsuranceCertificateForResult(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val requestCode: Int, val isTemporary: Boolean) : Screen
        class InsuranceConnect(val fragmentActivity: Activity, val fragment: Fragment?, val showChat: Boolean) : Screen
        class IxbeDexCall(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val clinicId: Long, val requestCode: Int) : Screen
        class IxbeDexCallBack(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val clinicId: Long, val requestCode: Int) : Screen
        /** The confirmation flow, for the clinic whose steps it confirms (a clinic's call-back). */
        class LauncherScreen(val launcher: ActivityResultLauncher<Intent>, val clinicId: Long? = null) : Screen
        class LoginError(val launcher: ActivityResultLauncher<Intent>) : Screen
        /**
         * LoyaltyAgreement has exactly the fields of ProgramFragment: a Fragment, programId,
         * newProgram and requestCode.
         */
        class LoyaltyAgreement(val fragment: Fragment, val programId: Long, val newProgram: Boolean, val requestCode: Int) : Screen
        class NewsDetail(val newsSessionId: Long) : Screen
        class PatientPhoneEdit(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val requestCode: Int) : Screen
        class PatientPhoneEditWithLauncher(val launcher: ActivityResultLauncher<Intent>) : Screen
        class ProfileConnect(val activity: Activity, val fragment: Fragment?, val requestCode: Int) : Screen
        class ProfileIncompleteScreen(val activity: Activity, val fragment: Fragment?, val requestCode: Int) : Screen
        /**
         * activity is nullable here, unlike in the other screens that carry an Activity, so this
         * one can be built from a Fragment alone or with neither.
         */
        class ReflectRequestAuthScreen(val activity: Activity?, val fragment: Fragment?, val requestCode: Int) : Screen
        class SelectDoctor(val activity: Activity, val launcher: ActivityResultLauncher<Intent>, val requestCode: Int, val isSingleChoice: Boolean, val preselected: List<Long>) : Screen
        class Specialization(val launcher: ActivityResultLauncher<Intent>, val isDoctor: Boolean) : Screen
        class Specialty(val specialtyId: Long) : Screen
        class SyneTecWithBack(val clinicId: Long) : Screen

        /** The pin code screen's start mode. */
        sealed interface PinCodeScreen : Screen {
            /**
             * Every pin code mode type in this file implements this interface: PinCode.Mode,
             * Target, Reason, PinMode and PinCodeFlow.Mode. state() returns Enum<*> so that each
             * implementation can narrow it, as PinCode.Mode does to PincodeState.
             */
            interface PinCodeMode : Parcelable {
                fun state(): Enum<*>
            }
        }

        /**
         * PinCodeFlow.PinCode is a separate type from Screen.PinCode. PinCodeStep and PincodeState
         * are two import aliases for the same PinCodePanelState, so a Step and a PinCode.Mode can
         * start from the same state value.
         */
        sealed interface PinCodeFlow : Screen {
            class PinCode(val launcher: ActivityResultLauncher<Intent>, val mode: Mode) : PinCodeFlow
            sealed interface Mode : PinCodeScreen.PinCodeMode {
                @Parcelize
                data class Step(val step: PinCodeStep) : Mode {
                    override fun state() = step
                }
            }
        }

}
}
