/*
 * Draws the header card of a doctor profile: share and favorite buttons in the top corners, a
 * centered avatar with name and specialty, then either an empty-profile notice or the description,
 * an experience and patient-type line, and a row of rating and recommendation figures. Each
 * element is picked from the state objects inside DoctorProfile. Clicks go back through the two
 * callbacks, and no state is changed here. After layout, the name's bottom edge is written into a
 * MutableFloatState that the caller owns. Counts go through formatGrouped, which reuses one lazily
 * built DecimalFormatSymbols so digit groups are split by spaces.
 */
package ui.singletons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import me.ondoc.data.models.HumanGender
import app.R
import app.avatar.model.Avatar
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.RoundButtonWithBackground
import profiledomain.DoctorDescriptionState
import doctorprofile.DoctorProfile
import profiledomain.FavoriteState
import profiledomain.RecommendationsState
import profiledomain.ReviewsState
import profiledomain.ShareState
import textutils.formatForLocale
import ui.kit.input.UiKit
import ui.kit.input.caption
import ui.kit.input.footnote
import ui.kit.input.headline
import ui.kit.input.iconInactive
import ui.kit.input.outline
import ui.kit.input.ratingStar
import ui.kit.input.textSecondary
import ui.kit.input.title1

/**
 * Created on the first getFormatSymbols call by invoking DecimalSymbolsFactory, which lazy accepts
 * directly because the object is itself a () -> DecimalFormatSymbols; the default synchronized
 * lazy mode then hands that one instance to every later call. Its symbols come from the default
 * locale, not from the locale passed to formatGrouped.
 */
private val formatSymbolsLazy = lazy(DecimalSymbolsFactory)

@Composable
fun DoctorProfileLayout(
    currentLocale: Locale,
    doctorProfile: DoctorProfile,
    isCompact: Boolean,
    backgroundColor: Color,
    doctorNameBottomPosition: MutableFloatState,
    onFavoriteDoctorItemClickListener: () -> Unit,
    onShareClicked: (ShareState.Available) -> Unit
) {
    // Only its resources are used, handed to formatPatientTypes further down.
    val context = LocalContext.current
    val avatarData = doctorProfile.doctor.avatar
    // Read during composition so the draw lambda on the avatar can capture it as a plain Color
    // value.
    val avatarBorderColor = UiKit.Colors.outline()
    // remember has no key, so this value is fixed when the composable first enters composition. It
    // is reused below to widen the rating row's outer insets, giving 16dp + 16dp = 32dp when not
    // compact.
    val outerPadding = remember { if (isCompact) 0.dp else 16.dp }

    // Padding comes before clip and background, so in non-compact mode the 16dp margin stays
    // outside the rounded, colored card; in compact mode the card spans the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = outerPadding, top = outerPadding, end = outerPadding, bottom = outerPadding)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
    ) {
        // Copied into a local val so the smart cast to ShareState.Available holds inside the click
        // lambda, which passes that same instance to onShareClicked.
        val share = doctorProfile.shareState
        if (share is ShareState.Available) {
            RoundButtonWithBackground(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 16.dp),
                iconRes = R.drawable.uikit_ic_share,
                onButtonClicked = { onShareClicked(share) }
            )
        }

        // Both Available states draw the same 32dp button at the top end and differ only in icon.
        // The callback receives no state, so what a click toggles is up to the caller. None and
        // any other value draw nothing.
        when (doctorProfile.doctor.favoriteState) {
            FavoriteState.None -> {}
            FavoriteState.Available.InFavorite -> {
                RoundButtonWithBackground(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 16.dp,
                            end = 16.dp
                        )
                        .size(32.dp),
                    iconRes = R.drawable.ic_favorite_on,
                    onButtonClicked = { onFavoriteDoctorItemClickListener() }
                )
            }

            FavoriteState.Available.NotInFavorite -> {
                RoundButtonWithBackground(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 16.dp,
                            end = 16.dp
                        )
                        .size(32.dp),
                    iconRes = R.drawable.ic_favorite_off,
                    onButtonClicked = { onFavoriteDoctorItemClickListener() }
                )
            }

            else -> {}
        }

        // Centered column below the top-corner buttons; the avatar and all text content below
        // stack in it in order.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only a SpecifiedGender avatar carries a URL; the three gender-only variants pass a
            // null model to the image composable.
            val avatarUrl = when (avatarData) {
                Avatar.UnknownGender, Avatar.FemaleGender, Avatar.MaleGender -> null
                is Avatar.SpecifiedGender -> avatarData.url
            }
            // A drawable id is always chosen: a SpecifiedGender with a null gender maps to the
            // same no-gender icon as UnknownGender.
            val genderIcon = when (avatarData) {
                Avatar.UnknownGender -> R.drawable.uikit_ic_doctor_no_gender
                Avatar.FemaleGender -> R.drawable.uikit_ic_doctor_female
                Avatar.MaleGender -> R.drawable.uikit_ic_doctor_male
                is Avatar.SpecifiedGender -> {
                    when (avatarData.gender) {
                        HumanGender.Female -> R.drawable.uikit_ic_doctor_female
                        HumanGender.Male -> R.drawable.uikit_ic_doctor_male
                        null -> R.drawable.uikit_ic_doctor_no_gender
                    }
                }
            }

            GlideImageFixedPreview(
                model = avatarUrl,
                contentDescription = null,
                imageId = genderIcon,
                modifier = Modifier
                    .size(160.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally)
                    .drawWithContent {
                        // Content is drawn first so the stroke is painted over the image rather
                        // than under it; the 1f stroke width is in pixels.
                        drawContent()
                        // Thin outline on top of the clipped avatar
                        drawRect(color = avatarBorderColor, style = Stroke(width = 1f))
                    }
            )
            // The name's position is reported to the caller through doctorNameBottomPosition.
            Text(
                text = doctorProfile.doctor.fullName,
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Bounds exist only after layout, so the bottom edge, in root coordinates
                        // and pixels, is written here each time the text's global position changes
                        // rather than during composition.
                        doctorNameBottomPosition.floatValue = it.boundsInRoot().bottom
                    },
                textAlign = TextAlign.Center,
                style = UiKit.Typography.title1()
            )
            Text(
                text = doctorProfile.doctor.specialty,
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = UiKit.Typography.caption()
            )

            // An empty profile shows only this notice; the description, the info line and the
            // rating row are all skipped.
            if (doctorProfile.isEmpty) {
                Text(
                    text = stringResource(R.string.doctor_profile_empty),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = UiKit.Typography.caption(UiKit.Colors.textSecondary())
                )
            } else {
                val doctorDescription = doctorProfile.doctor.description
                // Shown only when the description is Available and has non-whitespace text; a
                // description made only of spaces adds nothing.
                if (doctorDescription is DoctorDescriptionState.Available) {
                    if (!doctorDescription.text.isBlank()) {
                        Text(
                            text = doctorDescription.text,
                            modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
                            textAlign = TextAlign.Center,
                            style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                        )
                    }
                }

                // Entries are nullable and keep a fixed order, experience first and then patient
                // types. buildList is inline, which lets the composable resource calls below run
                // inside its lambda.
                val additionalInfos = buildList<String?> {
                    val experience = doctorProfile.doctor.experienceYears
                    add(
                        if (experience != null) {
                            // The year count both picks the plural form and fills its placeholder,
                            // and the result is inserted into the outer format string; for
                            // experience = 5, the form for 5 is formatted with 5.
                            stringResource(
                                R.string.practical_experience_format,
                                pluralStringResource(
                                    R.plurals.label_filter_experience_equal,
                                    experience,
                                    experience
                                )
                            )
                        } else {
                            null
                        }
                    )

                    // Whatever formatPatientTypes returns is appended; null entries are dropped
                    // when the line is joined.
                    add(
                        formatPatientTypes(
                            doctorProfile.doctor.patientTypes,
                            context.resources
                        )
                    )
                }

                // Missing parts leave no dangling separator. With experience null and one
                // patient-type text, the result is that text alone. With both null it is an empty
                // string, and the Text below still takes up its padding.
                val formattedInfo = additionalInfos.filterNotNull().joinToString(" \u2219 ")

                // Ratings row appears when there is any rating or recommendation info to show
                val shouldShowReviews = doctorProfile.reviews is ReviewsState.Rated
                        || doctorProfile.reviews is ReviewsState.NoRatings
                        || doctorProfile.recommendations is RecommendationsState.Available

                Text(
                    text = formattedInfo,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                )

                // Any Rated subtype, NoRatings, or Available recommendations brings in this row;
                // Hidden reviews with no recommendations leave it out entirely.
                if (shouldShowReviews) {
                    // SpaceBetween puts the review block at the start and recommendations at the
                    // end; when only one child is present it sits at the start.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        when (val reviews = doctorProfile.reviews) {
                            is ReviewsState.Rated -> {
                                // The start inset is 16dp plus outerPadding, so 32dp in
                                // non-compact mode and 16dp in compact mode.
                                Column(modifier = Modifier.padding(start = 16.dp + outerPadding)) {
                                    when (reviews) {
                                        is ReviewsState.Rated.WithCount -> {
                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Image(
                                                    painter = painterResource(R.drawable.uikit_ic_review_filled),
                                                    contentDescription = null,
                                                    colorFilter = ColorFilter.tint(UiKit.Colors.ratingStar())
                                                )
                                                // The rating is shown through toString, not through
                                                // formatGrouped or any locale-aware formatter.
                                                Text(
                                                    text = reviews.rating.toString(),
                                                    style = UiKit.Typography.headline()
                                                )
                                            }
                                            // The raw count selects the plural form while the
                                            // grouped text fills the placeholder; count 12345
                                            // picks the form for 12345 and is shown as 12 345.
                                            Text(
                                                text = pluralStringResource(
                                                    R.plurals.ratings_count,
                                                    reviews.count,
                                                    formatGrouped(reviews.count, currentLocale)
                                                ),
                                                modifier = Modifier.padding(top = 3.dp, bottom = 16.dp),
                                                style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                                            )
                                        }

                                        is ReviewsState.Rated.Average -> {
                                            // Unlike the WithCount case, this row does not center
                                            // the star and the rating vertically.
                                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                                Image(
                                                    painter = painterResource(R.drawable.uikit_ic_review_filled),
                                                    contentDescription = null,
                                                    colorFilter = ColorFilter.tint(UiKit.Colors.ratingStar())
                                                )
                                                Text(
                                                    text = reviews.rating.toString(),
                                                    style = UiKit.Typography.headline()
                                                )
                                            }
                                            Text(
                                                text = stringResource(R.string.doctor_profile_average_rating),
                                                modifier = Modifier.padding(top = 3.dp, bottom = 16.dp),
                                                style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                                            )
                                        }

                                        is ReviewsState.Rated.TotalGrades -> {
                                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                                Image(
                                                    painter = painterResource(R.drawable.uikit_ic_review_filled),
                                                    contentDescription = null,
                                                    colorFilter = ColorFilter.tint(UiKit.Colors.ratingStar())
                                                )
                                                // Here the headline shows the grouped grade count
                                                // instead of a rating.
                                                Text(
                                                    text = formatGrouped(reviews.count, currentLocale),
                                                    style = UiKit.Typography.headline()
                                                )
                                            }
                                            // No format argument is passed, so the count chooses
                                            // the plural form but no number is supplied to it.
                                            Text(
                                                text = pluralStringResource(
                                                    R.plurals.doctor_profile_total_grades,
                                                    reviews.count
                                                ),
                                                modifier = Modifier.padding(top = 3.dp, bottom = 16.dp),
                                                style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                                            )
                                        }

                                        else -> {}
                                    }
                                }
                            }

                            // NoRatings has no start inset, unlike the Rated column. Its star is
                            // tinted with the inactive color, and no spacing separates the icon
                            // from the text.
                            ReviewsState.NoRatings -> {
                                Row(modifier = Modifier.padding(bottom = 16.dp)) {
                                    Image(
                                        painter = painterResource(R.drawable.uikit_ic_review_filled),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(UiKit.Colors.iconInactive())
                                    )
                                    Text(
                                        text = stringResource(R.string.no_ratings_yet),
                                        style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                                    )
                                }
                            }

                            // Hidden reviews draw nothing in the start slot; recommendations can
                            // still appear at the end.
                            ReviewsState.Hidden -> {}

                            else -> {}
                        }

                        val recommendations = doctorProfile.recommendations
                        if (recommendations is RecommendationsState.Available) {
                            // The end inset mirrors the rated column's start inset: 16dp plus
                            // outerPadding.
                            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp + outerPadding)) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.uikit_ic_like),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp)
                                    )
                                    // The count is grouped with the shared space-separator
                                    // symbols, so 2500 becomes 2 500.
                                    Text(
                                        text = formatGrouped(recommendations.count, currentLocale),
                                        style = UiKit.Typography.headline()
                                    )
                                }
                                // The plural form is chosen by the raw count, and that text is
                                // then passed through formatForLocale with currentLocale.
                                Text(
                                    text = formatForLocale(
                                        pluralStringResource(
                                            R.plurals.doctor_profile_total_recommendations,
                                            recommendations.count
                                        ),
                                        currentLocale
                                    ),
                                    modifier = Modifier.padding(top = 3.dp, bottom = 16.dp),
                                    style = UiKit.Typography.footnote(UiKit.Colors.textSecondary())
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Formats a number for the given locale, grouping digits with a space separator. */
fun formatGrouped(number: Int, currentLocale: Locale): String {
    // A new NumberFormat is built on each call, so the shared symbols object is the only thing
    // reused between calls.
    val numberFormat = NumberFormat.getNumberInstance(currentLocale)
    // Grouping is switched on even when the locale's own pattern would omit it.
    numberFormat.isGroupingUsed = true
    (numberFormat as? DecimalFormat)?.decimalFormatSymbols = getFormatSymbols()
    // If the instance is a DecimalFormat, its symbols were replaced just above, so 1234567 becomes
    // 1 234 567; any other NumberFormat keeps the locale's own grouping separator.
    return numberFormat.format(number)
}

/**
 * The first call runs the lazy factory, and every later call returns that same instance.
 */
fun getFormatSymbols(): DecimalFormatSymbols {
    return formatSymbolsLazy.value
}
