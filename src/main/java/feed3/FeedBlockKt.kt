/*
 * Renders single entries of a feed in Compose. FeedBlock matches a FeedBlockState.Item and
 * produces one of four things: a card for any Content subtype, a retry box for Error, a shimmer
 * placeholder for Loading, or a button for Archive. Every Content card goes through FeedItem,
 * which draws a header (usually FeedInfoLayout) above a body inside a rounded, tinted, clickable
 * box and overlays a badge when the item is highlighted. Event cards get their title, subtitle and
 * colour from the derive helpers, which map status and appointment type to string resources and
 * theme colours, so they can only be called during composition. Click callbacks go into the
 * layouts unchanged, and ClinicOrDoctorLayout draws the clinic or doctor attached to a card.
 */
package feed3

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2 as AppointmentType
import ui.uikit.ActionButton as PrimaryButton
import ui.uikit.SecondaryButton
import app.ui.state.CardStyles
import app.clinic.ui2.renderClinicWithLogo as ClinicWithLogoLayout
import app.clinic.ui2.Size as ClinicSize
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import common.R
import app.ui.compose2.Badge
import app.ui.compose2.Edge
import app.ui.compose2.HtmlText
import clinics.ClinicRef
import ui.singletons.DoctorWithSpecializationsLayout
import ui.singletons.Size as DoctorSize
import feedicons.R as FeedIconsR
import app.booking.state3.BookingState
import app.booking.state3.FeedBlockState
import app.booking.state3.FeedBlockState.Item.Content
import app.ui.util2.HtmlUtils
import compose.ext.rippleClickable
import recipe.RecipeStatus
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.accentBackground
import ui.kit.input.bgGrayViolet
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.body2
import ui.kit.input.cardBackground
import ui.kit.input.customRedBright
import ui.kit.input.disabledGray
import ui.kit.input.errorBackground
import ui.kit.input.green
import ui.kit.input.iconTint
import ui.kit.input.secondaryGray
import ui.kit.input.title2

/**
 * Picks the layout from the BookingState subtype: a medium clinic-with-logo or a small doctor
 * layout. A clinic tap passes clinicWithLogo back to the caller. onDoctorClicked is nullable and
 * is called with a safe call, so a null callback makes a doctor tap do nothing.
 */
@Composable
private fun ClinicOrDoctorLayout(
  state: BookingState,
  onDoctorClicked: ((ClinicRef.Specialized.Doctor) -> Unit)?,
  onClinicClicked: (CardStyles.CardSpec.CardModel) -> Unit,
) {
  when (state) {
    is BookingState.ClinicState -> {
      ClinicWithLogoLayout(
        state.clinicWithLogo,
        ClinicSize.Medium,
        onClick = { onClinicClicked(state.clinicWithLogo) },
      )
    }
    is BookingState.DoctorState -> {
      DoctorWithSpecializationsLayout(
        state.doctorWithSpecializationsState,
        DoctorSize.Small,
        onClick = {
          onDoctorClicked?.invoke(state.doctorWithSpecializationsState)
        },
      )
    }
    // HiddenState draws nothing, so a card whose body is only this layout shows just its header,
    // or is empty if its header is empty too.
    BookingState.HiddenState -> Unit
  }
}

/**
 * Builds an appointment card. The title is chosen in priority order: archive, then reminder, then
 * status. For example, isArchive=true with title=null and type=VISIT gives deriveEventType(VISIT).
 * Archived cards replace the clinic or doctor body with a "more" button that fires the same
 * callback as tapping the card.
 */
@Composable
private fun EventCardItem(
  item: Content.Event,
  onDoctorClicked: (ClinicRef.Specialized.Doctor) -> Unit,
  onClinicClicked: (CardStyles.CardSpec.CardModel) -> Unit,
  onEventClicked: (Content) -> Unit,
) {
  FeedItem(
    title = {
      val iconStyle = item.icon
      val title = when {
        // Archive is checked first, so an item that is both archived and a reminder gets the
        // archive title and accent background.
        item.isArchive -> item.title ?: deriveEventType(item.type)
        item.isReminder -> deriveEventReminderTitle(item.type)
        else -> deriveEventTitle(item.status, item.type)
      }
      FeedInfoLayout(
        icon = iconStyle,
        title = title,
        subtitle = deriveEventDateTime(item.date, item.type),
        options = {
          Text(
            text = deriveEventType(item.type),
            style = AppTheme.Typography.body2(),
          )
        },
      )
    },
    content = {
      if (item.isArchive) {
        AppTheme.Buttons.SecondaryButton(
          text = stringResource(R.string.more),
          contentPadding = PaddingValues(16.dp),
          onClick = { onEventClicked(item) },
        )
      } else {
        ClinicOrDoctorLayout(item.clinic, onDoctorClicked, onClinicClicked)
      }
    },
    onClick = { onEventClicked(item) },
    backgroundColor = if (!item.isArchive && !item.isReminder) {
      deriveEventStatusColor(item.status)
    } else {
      AppTheme.Colors.accentBackground()
    },
    highlighted = item.isHighlighted,
  )
}

/**
 * Public entry point for one feed row. The outer when must cover every Item case: each Content
 * subtype, Error, Loading and Archive.
 */
@Composable
public fun FeedBlock(
  item: FeedBlockState.Item,
  onPaginationRetry: () -> Unit,
  onDoctorClicked: (ClinicRef.Specialized.Doctor) -> Unit,
  onClinicClicked: (CardStyles.CardSpec.CardModel) -> Unit,
  onArchiveFeedClicked: () -> Unit,
  onFeedCardClicked: (Content) -> Unit,
  onVideoChatClicked: (FeedBlockState.Item.Card.Video) -> Unit,
) {
  when (item) {
    is Content -> {
      // Card.Video is matched inside the Content branch, so it is treated as a Content subtype and
      // is also passed to onFeedCardClicked.
      when (item) {
        is Content.ClinicOrDoctor -> {
          // Plain clinic or doctor card: the header is empty and the whole card reports the item
          // on tap.
          FeedItem(
            title = {},
            content = {
              ClinicOrDoctorLayout(item.clinic, onDoctorClicked, onClinicClicked)
            },
            onClick = { onFeedCardClicked(item) },
            highlighted = item.isHighlighted,
          )
        }
        is Content.Event -> {
          EventCardItem(
            item = item,
            onDoctorClicked = onDoctorClicked,
            onClinicClicked = onClinicClicked,
            onEventClicked = onFeedCardClicked,
          )
        }
        is Content.Survey -> {
          FeedItem(
            title = {
              FeedInfoLayout(
                icon = FeedIconsR.drawable.ic_feed_survey,
                title = item.title,
              )
            },
            content = {
              ClinicOrDoctorLayout(item.clinic, onDoctorClicked, onClinicClicked)
            },
            onClick = { onFeedCardClicked(item) },
            backgroundColor = AppTheme.Colors.customRedBright(),
            highlighted = item.isHighlighted,
          )
        }
        is Content.Recipe -> {
          FeedItem(
            title = {
              when (item.status) {
                RecipeStatus.ADDED -> {
                  FeedInfoLayout(
                    icon = FeedIconsR.drawable.ic_drugs,
                    title = stringResource(R.string.new_recipe),
                    subtitle = stringResource(R.string.new_recipe_feed_desc),
                  )
                }
                RecipeStatus.STOPPED -> {
                  FeedInfoLayout(
                    icon = FeedIconsR.drawable.ic_drugs,
                    title = stringResource(R.string.recipe_cancelled_feed),
                    subtitle = stringResource(R.string.recipe_cancelled_feed_desc),
                  )
                }
                RecipeStatus.ACTIVATE -> {
                  FeedInfoLayout(
                    icon = FeedIconsR.drawable.ic_drugs,
                    title = stringResource(R.string.recipe_soon_start_feed),
                    subtitle = stringResource(R.string.recipe_soon_start_feed_desc),
                  )
                }
              }
            },
            content = {},
            onClick = { onFeedCardClicked(item) },
            backgroundColor = when (item.status) {
              RecipeStatus.ACTIVATE, RecipeStatus.ADDED -> AppTheme.Colors.accentBackground()
              RecipeStatus.STOPPED -> AppTheme.Colors.disabledGray()
            },
            highlighted = item.isHighlighted,
          )
        }
        is Content.News -> {
          // News cards are not interactive: onClick is empty and isClickable=false turns off the
          // click and the ripple. Passing isTitleCentered=false removes the gap between the icon
          // and its empty text column, so the HTML text sits right beside the icon.
          FeedItem(
            title = {
              Row(modifier = Modifier.fillMaxWidth()) {
                FeedInfoLayout(
                  icon = FeedIconsR.drawable.ic_feed_news,
                  isTitleCentered = false,
                )
                val text = item.text
                // With null text the card shows only the news icon.
                if (text != null) {
                  // The text goes through HtmlUtils.prepareHtml before rendering. The padding
                  // gives it the same 16dp top inset as the icon row.
                  HtmlText(
                    HtmlUtils.prepareHtml(text),
                    Modifier
                      .padding(top = 16.dp, end = 16.dp)
                      .fillMaxWidth(),
                    {},
                  )
                }
              }
            },
            content = {},
            onClick = {},
            highlighted = item.isHighlighted,
            isClickable = false,
          )
        }
        is Content.ClinicOrDoctorInfo -> {
          // Same as ClinicOrDoctor except the doctor callback is null, so a doctor tap never
          // reaches onDoctorClicked. The card's own tap still reports the item.
          FeedItem(
            title = {},
            content = {
              ClinicOrDoctorLayout(item.clinic, null, onClinicClicked)
            },
            onClick = { onFeedCardClicked(item) },
            highlighted = item.isHighlighted,
          )
        }
        is Content.Review -> {
          // The review title depends on what is attached. HiddenState gives a null title, and
          // FeedInfoLayout then shows only the subtitle.
          FeedItem(
            title = {
              val icon = FeedIconsR.drawable.ic_star
              val title = when (item.clinic) {
                is BookingState.ClinicState -> stringResource(R.string.feed_review_clinic)
                is BookingState.DoctorState -> stringResource(R.string.feed_review_doctor)
                BookingState.HiddenState -> null
              }
              FeedInfoLayout(
                icon = icon,
                title = title,
                subtitle = stringResource(R.string.feed_review_description),
              )
            },
            content = {
              ClinicOrDoctorLayout(item.clinic, onDoctorClicked, onClinicClicked)
            },
            onClick = { onFeedCardClicked(item) },
            highlighted = item.isHighlighted,
          )
        }
        is Content.SimpleSurvey -> {
          FeedItem(
            title = {
              FeedInfoLayout(
                icon = FeedIconsR.drawable.ic_feed_survey,
                title = item.title,
              )
            },
            content = {},
            onClick = { onFeedCardClicked(item) },
            backgroundColor = AppTheme.Colors.customRedBright(),
            highlighted = item.isHighlighted,
          )
        }
        is FeedBlockState.Item.Card.Video -> {
          // The subtitle is the consultation_will_start string, a single space and item.time
          // joined together. The join button appears only while isFinished is false and calls
          // onVideoChatClicked, which is separate from the card tap.
          FeedItem(
            title = {
              FeedInfoLayout(
                icon = item.icon,
                title = deriveEventType(item.type),
                subtitle = stringResource(R.string.consultation_will_start) + " " + item.time,
              )
            },
            content = {
              ClinicOrDoctorLayout(item.clinic, onDoctorClicked, onClinicClicked)
              if (!item.isFinished) {
                AppTheme.Buttons.PrimaryButton(
                  text = stringResource(R.string.go_to_consultation),
                  contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                  onClick = { onVideoChatClicked(item) },
                )
              }
            },
            onClick = { onFeedCardClicked(item) },
            backgroundColor = AppTheme.Colors.accentBackground(),
            highlighted = item.isHighlighted,
          )
        }
      }
    }
    // Pagination error box. Its size, padding, 12dp corners and 171dp height match FeedShim, and a
    // tap anywhere in it calls onPaginationRetry.
    FeedBlockState.Item.Error -> {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
          .padding(bottom = 8.dp)
          .height(171.dp)
          .clip(RoundedCornerShape(12.dp))
          .background(AppTheme.Colors.errorBackground())
          .rippleClickable(onClick = onPaginationRetry),
        contentAlignment = Alignment.Center,
      ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          Text(
            text = stringResource(R.string.appointment_loading_error),
            style = AppTheme.Typography.body2(),
          )
          Icon(
            painter = painterResource(R.drawable.ic_reload),
            contentDescription = null,
            modifier = Modifier
              .padding(top = 8.dp)
              .size(24.dp),
            tint = AppTheme.Colors.iconTint(),
          )
        }
      }
    }
    // Uses ShimmerBounds.View with a shimmer remembered in this branch, so each loading row
    // animates on its own. FeedBlockShim instead shares one window-bounded shimmer.
    FeedBlockState.Item.Loading -> {
      FeedShim(
        shimmer = rememberShimmer(
          ShimmerBounds.View,
          createShimmerTheme(AppTheme.Colors.bgShimmer()),
        ),
      )
    }
    FeedBlockState.Item.Archive -> {
      AppTheme.Buttons.SecondaryButton(
        text = stringResource(R.string.notifications_archive),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp),
        onClick = onArchiveFeedClicked,
      )
    }
  }
}

/**
 * Full-block skeleton made of three FeedShim placeholders. All three use the single Shimmer
 * remembered here with ShimmerBounds.Window, so they share one animation.
 */
@Composable
public fun FeedBlockShim() {
  val shim = rememberShimmer(
    ShimmerBounds.Window,
    createShimmerTheme(AppTheme.Colors.bgShimmer()),
  )
  Column {
    FeedShim(shimmer = shim)
    FeedShim(shimmer = shim)
    FeedShim(shimmer = shim)
  }
}

/**
 * Builds the event subtitle as "<type> - <when>". Relative dates insert date.value as-is, while
 * Absolute dates format date.first and date.second through R.string.at. CABINET adds a "1 " prefix
 * and lowercases the label. For example, Relative value "tomorrow" with CABINET gives "1
 * <examination label lowercased> - tomorrow". USER ignores the date and returns the planned
 * string.
 */
@Composable
private fun deriveEventDateTime(
  date: Content.Event.Date,
  type: AppointmentType,
): String {
  return when (date) {
    is Content.Event.Date.Relative -> {
      when (type) {
        AppointmentType.CABINET ->
          "1 ${deriveEventType(type).lowercase()} - ${date.value}"
        AppointmentType.REMINDER, AppointmentType.CHAT, AppointmentType.VISIT, AppointmentType.VIDEO ->
          "${deriveEventType(type)} - ${date.value}"
        AppointmentType.USER -> stringResource(R.string.planned)
      }
    }
    is Content.Event.Date.Absolute -> {
      when (type) {
        AppointmentType.CABINET ->
          "1 ${deriveEventType(type).lowercase()} - ${stringResource(R.string.at, date.first, date.second)}"
        AppointmentType.REMINDER, AppointmentType.CHAT, AppointmentType.VISIT, AppointmentType.VIDEO ->
          "${deriveEventType(type)} - ${stringResource(R.string.at, date.first, date.second)}"
        AppointmentType.USER -> stringResource(R.string.planned)
      }
    }
  }
}

/**
 * Only VISIT and CABINET get their own reminder titles. REMINDER, CHAT, VIDEO and USER all share
 * the online-consultation wording.
 */
@Composable
private fun deriveEventReminderTitle(type: AppointmentType): String = when (type) {
  AppointmentType.REMINDER, AppointmentType.CHAT, AppointmentType.VIDEO, AppointmentType.USER ->
    stringResource(R.string.remind_about_online_consultation)

  AppointmentType.VISIT ->
    stringResource(R.string.remind_about_consultation_in_clinic)

  AppointmentType.CABINET -> stringResource(
    R.string.remind_about_examination_full,
  )
}

/**
 * Groups statuses into three colours: statuses that need the patient to act are red, CANCELED is
 * grey and all others are green. deriveEventTitle uses the same three groups, so keep the two in
 * step when adding a status.
 */
@Composable
private fun deriveEventStatusColor(status: AppointmentStatus): Color = when (status) {
  AppointmentStatus.REQUIRED_PAYMENT, AppointmentStatus.REQUEST_TO_PATIENT ->
    AppTheme.Colors.customRedBright()

  AppointmentStatus.CANCELED -> AppTheme.Colors.disabledGray()

  AppointmentStatus.REQUEST_FROM_PATIENT, AppointmentStatus.CONFIRMED,
  AppointmentStatus.COMPLETED, AppointmentStatus.PERSONAL,
  AppointmentStatus.REMINDER,
  -> AppTheme.Colors.green()
}

@Composable
private fun deriveEventTitle(status: AppointmentStatus, type: AppointmentType): String = when (status) {
  AppointmentStatus.REQUIRED_PAYMENT, AppointmentStatus.REQUEST_TO_PATIENT ->
    if (type == AppointmentType.CABINET) {
      stringResource(R.string.confirm_examination_appointment)
    } else {
      stringResource(R.string.confirm_doctor_appointment)
    }

  AppointmentStatus.CANCELED ->
    if (type == AppointmentType.CABINET) {
      stringResource(R.string.examination_appointment_canceled)
    } else {
      stringResource(R.string.doctor_appointment_canceled)
    }

  AppointmentStatus.REQUEST_FROM_PATIENT, AppointmentStatus.CONFIRMED,
  AppointmentStatus.COMPLETED, AppointmentStatus.PERSONAL,
  AppointmentStatus.REMINDER, ->
    if (type == AppointmentType.CABINET) {
      stringResource(R.string.examination_appointment_confirmed)
    } else {
      stringResource(R.string.doctor_appointment_confirmed)
    }
}

/**
 * One label per appointment type. It is used as the Event card's options line, the fallback title
 * for archived events, the Video card title and the prefix of deriveEventDateTime.
 */
@Composable
private fun deriveEventType(type: AppointmentType): String = when (type) {
  AppointmentType.REMINDER ->
    stringResource(R.string.event_type_reminder)

  AppointmentType.USER ->
    stringResource(R.string.personal_notification)

  AppointmentType.CHAT ->
    stringResource(R.string.event_type_chat)

  AppointmentType.VISIT ->
    stringResource(R.string.event_type_visit)

  AppointmentType.VIDEO ->
    stringResource(R.string.consultations_video)

  AppointmentType.CABINET ->
    stringResource(R.string.examination)
}

/**
 * Header row with a fixed 40x40 icon (min and max are equal) and an optional title and subtitle; a
 * null title or subtitle is skipped. Any options content goes below them in the same column.
 * isTitleCentered only switches the gap between icon and text from 16dp to 0dp and does not change
 * alignment. The row has no bottom padding, so the space below comes from the card body.
 */
@Composable
private fun FeedInfoLayout(
  @DrawableRes icon: Int,
  title: String? = null,
  subtitle: String? = null,
  isTitleCentered: Boolean = true,
  options: @Composable () -> Unit = {},
) {
  Row(
    modifier = Modifier.padding(
      start = 16.dp,
      top = 16.dp,
      end = 16.dp,
    ),
    horizontalArrangement = if (isTitleCentered) Arrangement.spacedBy(16.dp) else Arrangement.spacedBy(0.dp),
  ) {
    // Icon
    Image(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier
        .widthIn(min = 40.dp, max = 40.dp)
        .heightIn(min = 40.dp, max = 40.dp),
    )

    // Title + subtitle
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      //  Title
      if (title != null) {
        Text(
          text = title,
          modifier = Modifier.fillMaxWidth(),
          style = AppTheme.Typography.title2(),
        )
      }

      //  Subtitle
      if (subtitle != null) {
        Text(
          text = subtitle,
          modifier = Modifier.fillMaxWidth(),
          style = AppTheme.Typography.body(color = AppTheme.Colors.secondaryGray()),
        )
      }

      // Options
      options()
    }
  }
}

/**
 * Shared card frame. Padding is applied before clip and background, so the coloured area is inset
 * 16dp on each side and the 8dp gap below each card stays uncoloured. The ripple is clipped to the
 * rounded shape. The default background is read from the theme during composition.
 */
@Composable
private fun FeedItem(
  title: @Composable () -> Unit,
  content: @Composable () -> Unit,
  onClick: () -> Unit,
  backgroundColor: Color = AppTheme.Colors.cardBackground(),
  highlighted: Boolean,
  isClickable: Boolean = true,
) {
  Box {
    // The card and the badge are siblings in the outer Box, so the badge draws over the card
    // instead of inside its clipped area.
    Box(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(bottom = 8.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(12.dp))
        .background(backgroundColor)
        .rippleClickable(isEnabled = isClickable, onClick = onClick),
    ) {
      Column {
        title()
        content()
      }
    }
    // Marks a highlighted card on its start edge
    AnimatedVisibility(
      visible = highlighted,
      modifier = Modifier.offset(x = 16.dp),
    ) {
      Badge(16.dp, edge = Edge.Start)
    }
  }
}

/**
 * Placeholder shaped like an error box or card slot. The shimmer modifier comes first, so it
 * covers the whole spacer including its padding. The caller's modifier is applied before the fixed
 * sizing, which therefore comes after it in the chain.
 */
@Composable
private fun FeedShim(shimmer: Shimmer, modifier: Modifier = Modifier) {
  Spacer(
    modifier = Modifier
      .shimmer(shimmer)
      .then(modifier)
      .fillMaxWidth()
      .padding(horizontal = 16.dp)
      .padding(bottom = 8.dp)
      .height(171.dp)
      .clip(RoundedCornerShape(12.dp))
      .background(AppTheme.Colors.bgGrayViolet()),
  )
}
