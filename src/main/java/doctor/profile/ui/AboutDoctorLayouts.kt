/*
 * Builds a doctor-profile bottom sheet from one ServiceItem as a single LazyColumn. Its first lazy
 * item holds the general block: patient types, experience, language, the HTML description and the
 * titled HTML sections drawn by TitledHtmlParagraph. Trainings, publications, other publications
 * and a lane of work-example images follow as further lazy items, drawn by TrainingLayout,
 * PublicationLayout and a view-based images adapter. The patients column writes its measured left
 * edge into remembered state, and the language row reads that state to set its padding. Image taps
 * navigate through the Navigator returned by activityNavigation, and publication taps open the
 * link and send an analytics event.
 */
package doctor.profile.ui

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import analytics.track
import bottomsheet.BottomSheetLayout
import commonresources.R
import doctorprofilemodel.DoctorProfile.PublicationItem
import doctorprofilemodel.DoctorProfile.Sheet.ServiceItem
import doctorprofileresources.R as DoctorProfileR
import fileadapters.ImagesLaneAdapter
import filesdatabinding.ItemImagesLaneBinding
import app.ui.compose2.HtmlText
import app.intent.viewUri
import compose.ext.rippleClickable
import app.navigation7.Navigator
import ui.singletons.formatPatientType as ageRangeText
import patients.PatientType
import textutils.localized
import ui.kit.input.UiKit
import ui.kit.input.accent
import ui.kit.input.black
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.main14
import ui.kit.input.subtitle
import ui.kit.input.textGrey
import ui.kit.input.title1
import ui.kit.input.title2
import java.util.Locale

/**
 * Shared width of the patients and experience columns, so that in the SpaceEvenly row two columns
 * get equal gaps and a lone column is centred.
 */
private val InfoColumnWidth = 140.dp

/**
 * Skips every section whose source is empty or blank, and lists with no entries add no lazy items.
 * It takes the Navigator through a function and calls it only when an image is tapped.
 */
@Composable
internal fun AboutDoctorBottomSheetLayout(
    currentLocale: Locale,
    aboutDoctor: ServiceItem,
    activityNavigation: () -> Navigator
) {
    BottomSheetLayout {
        LazyColumn(
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            /** Doctor's general information */
            item {
                Text(
                    text = stringResource(R.string.doctor_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    style = UiKit.Typography.title1()
                )
                // Left edge of the patients column, used to align the language row below
                var firstColumnStart by remember { mutableFloatStateOf(0f) }
                // Holds zero, one or two fixed-width columns. SpaceEvenly spreads the leftover
                // width into equal gaps around them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The patients column is emitted only when at least one patient type exists.
                    aboutDoctor.patientTypes.let { patientTypes ->
                        if (patientTypes.isNotEmpty()) {
                            Column(
                                Modifier
                                    .width(InfoColumnWidth)
                                    .padding(top = 16.dp)
                                    .onGloballyPositioned {
                                        // Stores the column's left edge in pixels relative to the
                                        // Row. Before the first layout pass the value is still 0f.
                                        // Writing the state recomposes the language row, which
                                        // reads it.
                                        firstColumnStart = it.boundsInParent().left
                                    }
                            ) {
                                // Only the first Adults and the first Children entry are used, so
                                // duplicates have no effect. A list holding neither type falls
                                // through to the adults icon and text below.
                                val adults = patientTypes.filterIsInstance<PatientType.Adults>().firstOrNull()
                                val children = patientTypes.filterIsInstance<PatientType.Children>().firstOrNull()
                                Image(
                                    painter = painterResource(
                                        if (adults != null && children != null) DoctorProfileR.drawable.ic_patients_adults_and_children
                                        else if (children != null) DoctorProfileR.drawable.ic_patients_childler
                                        else DoctorProfileR.drawable.ic_patients_adults
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                )
                                // Mirrors the icon choice. The age range comes only from the
                                // Children entry and is localized to currentLocale. For example,
                                // [Adults, Children] gives the combined format with the children's
                                // range, and [Children] gives the children-only format.
                                val patientsText = if (adults != null && children != null) {
                                    stringResource(
                                        R.string.patient_adults_and_children_format,
                                        children.ageRangeText(LocalContext.current.resources).localized(currentLocale)
                                    )
                                } else if (children != null) {
                                    stringResource(
                                        R.string.patient_children_format,
                                        children.ageRangeText(LocalContext.current.resources).localized(currentLocale)
                                    )
                                } else {
                                    stringResource(R.string.patient_adults)
                                }
                                Text(
                                    text = patientsText,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 8.dp)
                                        .align(Alignment.CenterHorizontally),
                                    textAlign = TextAlign.Center,
                                    style = UiKit.Typography.subtitle(UiKit.Colors.textGrey())
                                )
                            }
                        }
                    }
                    // The experience column is shown only when the years value is non-null, and
                    // zero still counts.
                    val experienceYears = aboutDoctor.experienceYears
                    if (experienceYears != null) {
                        Column(
                            Modifier
                                .width(InfoColumnWidth)
                                .padding(top = 16.dp)
                        ) {
                            Image(
                                painter = painterResource(DoctorProfileR.drawable.ic_doctor_experience),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterHorizontally)
                            )
                            // The year count is passed twice: once to pick the plural form and
                            // once as its format argument. For example, 5 selects the plural form
                            // for 5 with 5 filled in, and that phrase is then placed into
                            // practical_experience_format.
                            Text(
                                text = stringResource(
                                    R.string.practical_experience_format,
                                    pluralStringResource(
                                        R.plurals.label_filter_experience_equal,
                                        experienceYears,
                                        experienceYears
                                    )
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                                    .align(Alignment.CenterHorizontally),
                                textAlign = TextAlign.Center,
                                style = UiKit.Typography.subtitle(UiKit.Colors.textGrey())
                            )
                        }
                    }
                }
                // A blank language hides the whole row.
                val language = aboutDoctor.language
                if (language.isNotBlank()) {
                    // When both columns are present, the row is inset on both sides by the first
                    // column's left edge converted to dp, so the centred content lines up with the
                    // columns above. With 360dp width and two 140dp columns, the gaps are (360 −
                    // 280) / 3 ≈ 26.7dp, so the inset is about 26.7dp. In every other case the
                    // inset is a fixed 16dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(
                                horizontal = if (aboutDoctor.patientTypes.isNotEmpty() && aboutDoctor.experienceYears != null)
                                    with(LocalDensity.current) { firstColumnStart.toDp() }
                                else 16.dp
                            ),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(DoctorProfileR.drawable.ic_doctor_language),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                        Text(
                            text = stringResource(R.string.language) + ": " + language,
                            modifier = Modifier.padding(start = 8.dp),
                            style = UiKit.Typography.subtitle(UiKit.Colors.textGrey())
                        )
                    }
                }
                // The description is rendered as HTML only when it is not blank. No title is drawn
                // above it, unlike the sections further down.
                val description = aboutDoctor.description
                if (description.isNotBlank()) {
                    HtmlText(
                        description,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                    ) {
                        // Sets the text appearance on the receiver of HtmlText's configuration
                        // lambda, and TitledHtmlParagraph uses the same style.
                        setTextAppearance(R.style.UiKit_BodyBig)
                    }
                }
                // Sections appear in this fixed order, and each one drops out entirely, title
                // included, when its HTML is blank.
                TitledHtmlParagraph(R.string.work_experience, aboutDoctor.workExperience)
                TitledHtmlParagraph(R.string.education, aboutDoctor.education)
                TitledHtmlParagraph(R.string.communities, aboutDoctor.communities)
            }
            /** Doctor's trainings */
            aboutDoctor.trainings.let {
                if (it.isNotEmpty()) {
                    // Each non-empty list is preceded by a 1dp spacer item of its own.
                    item { Spacer(Modifier.height(1.dp)) }
                    items(it) { training ->
                        TrainingLayout(training.title, training.year)
                    }
                }
            }
            /** Doctor's publications */
            aboutDoctor.publications.let {
                // Publications and other publications use the same row layout and differ only in
                // their source list.
                if (it.isNotEmpty()) {
                    item { Spacer(Modifier.height(1.dp)) }
                    items(it) { publication ->
                        PublicationLayout(publication)
                    }
                }
            }
            /** Doctor's other publications */
            aboutDoctor.otherPublications.let {
                if (it.isNotEmpty()) {
                    item { Spacer(Modifier.height(1.dp)) }
                    items(it) { publication ->
                        PublicationLayout(publication)
                    }
                }
            }
            /** Doctor's work examples */
            val images = aboutDoctor.images
            // The title and the images lane share one lazy item, and the item is added only when
            // there is at least one image.
            if (images.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.work_examples_short),
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .padding(horizontal = 16.dp),
                        style = UiKit.Typography.main14()
                    )
                    // The update block builds a new adapter and submits the image list each time
                    // it runs, so the lane always shows the current images.
                    AndroidViewBinding(ItemImagesLaneBinding::inflate) {
                        // Of the lambdas passed to the adapter, only the third acts. It receives
                        // the tapped image and opens ImagesPreview on that image's id. The preview
                        // list holds only images with a non-null uri, so images without one are
                        // shown in the lane but left out of the preview.
                        val adapter = ImagesLaneAdapter(
                            false,
                            {},
                            { clicked ->
                                activityNavigation().navigate(
                                    Navigator.Screen.ImagesPreview(
                                        clicked.id,
                                        images.mapNotNull { image ->
                                            image.uri?.let { Navigator.Screen.ImagesPreview.LoadableImage(image.id, it) }
                                        }
                                    )
                                )
                            },
                            {}
                        )
                        recyclerView.adapter = adapter
                        adapter.submitList(images)
                    }
                }
            }
            // A trailing 1dp spacer item is always added, even when every other section is empty.
            item { Spacer(Modifier.height(1.dp)) }
        }
    }
}

/**
 * The row is clickable only when the link is non-blank. The title colour follows the same rule,
 * accent when there is a link and black when there is none, so colour and clickability always
 * match.
 */
@Composable
internal fun PublicationLayout(publication: PublicationItem) {
    val context = LocalContext.current

    val link = publication.link

    val modifier = if (link.isBlank()) {
        Modifier.fillMaxWidth()
    } else {
        Modifier
            .fillMaxWidth()
            .rippleClickable {
                // Parses the link into a Uri and opens it through the context's viewUri. It then
                // records a "Publication click" event carrying the title and the raw link string.
                context.viewUri(Uri.parse(link))
                track(
                    "Publication click",
                    mapOf(
                        "web page name" to publication.title,
                        "link" to link
                    )
                )
            }
    }
    Column(
        modifier = modifier
    ) {
        Text(
            text = publication.title,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = UiKit.Typography.body().copy(
                color = if (publication.link.isBlank()) UiKit.Colors.black() else UiKit.Colors.accent()
            )
        )
        Text(
            text = publication.description,
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp),
            style = UiKit.Typography.caption()
        )
    }
}

/**
 * Emits a title and its HTML body into the caller's layout with no wrapping container. A blank
 * htmlText returns before anything is emitted, so the title is hidden as well.
 */
@Composable
internal fun TitledHtmlParagraph(
    @StringRes title: Int,
    htmlText: String,
) {
    if (htmlText.isBlank())
        return
    Text(
        text = stringResource(title),
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 16.dp),
        style = UiKit.Typography.main14()
    )
    HtmlText(
        htmlText,
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        setTextAppearance(R.style.UiKit_BodyBig)
    }
}

/**
 * Emits the training title and then its year as plain decimal digits into the caller's layout.
 * Both texts are inset 16dp horizontally, with the year 8dp below the title.
 */
@Composable
internal fun TrainingLayout(
    title: String,
    year: Long
) {
    Text(
        text = title,
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        style = UiKit.Typography.title2(),
    )
    Text(
        text = year.toString(),
        modifier = Modifier
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp),
        style = UiKit.Typography.caption()
    )
}
