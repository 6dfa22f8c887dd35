/*
 * Renders a doctor's appointment block: a wrapping row of price cells for chat, video consultation
 * and clinic, then action buttons picked by which of appointment and chat are available, then an
 * optional note with an info icon, and a closing divider. PriceCellLayout draws one icon-and-price
 * pair and is called once for each visible price. Clicks go back to the caller through the two
 * callbacks. The only local state is the note's line-count flag, which the text's layout callback
 * sets.
 */
package doctor.profile.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.uikit.Primary
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import app.ui.compose2.ListDividerLayout
import compose.ext.rippleClickable
import appointment.common.formatPrice as priceText
import app.clinic.mapper.AppointmentPlaces
import appointment.common.PriceInfo
import resources.R
import ui.kit.input.AppTheme
import ui.kit.input.black
import ui.kit.input.caption
import ui.kit.input.iconBackground
import app.util.StringUtils

/**
 * Lays the sections out top to bottom at full width. It keeps no state of its own except the note
 * flags, so all of its content comes from appointmentInfo.
 */
@Composable
fun AppointmentInfoLayout(appointmentInfo: AppointmentPlaces.AppointmentInfo, onAppointmentClicked: () -> Unit, onChatClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The cells wrap onto a new line when they don't fit. With SizeMode.Expand and
        // SpaceEvenly, each line fills the padded width and spreads its cells evenly.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
            mainAxisSpacing = 16.dp,
            crossAxisSpacing = 16.dp
        ){
            val priceChatInfo = appointmentInfo.chatPrice
            // A cell is drawn only when the price is a PriceVisible. For example, a hidden chat
            // price with a visible clinic price gives a single clinic cell. The order of the cells
            // is always chat, video, clinic.
            if (priceChatInfo != PriceInfo.PriceHidden && priceChatInfo is PriceInfo.PriceVisible) {
                PriceCellLayout(R.drawable.uikit_ic_chat, priceChatInfo)
            }
            val priceVideoConsultationInfo = appointmentInfo.videoConsultationPrice
            if (priceVideoConsultationInfo != PriceInfo.PriceHidden && priceVideoConsultationInfo is PriceInfo.PriceVisible) {
                PriceCellLayout(R.drawable.uikit_ic_video_consultation, priceVideoConsultationInfo)
            }
            val priceClinicInfo = appointmentInfo.clinicPrice
            if (priceClinicInfo != PriceInfo.PriceHidden && priceClinicInfo is PriceInfo.PriceVisible) {
                PriceCellLayout(R.drawable.ic_clinic, priceClinicInfo)
            }
        }

        // When neither action is available, the whole row is skipped, so no empty 24dp gap is
        // left.
        if (appointmentInfo.isAppointmentAvailable || appointmentInfo.isChatAvailable) {
            Row(
                modifier = Modifier
                    .padding(top = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both available gives the appointment button plus a round message icon that opens
                // chat. Only appointment gives the button alone. Only chat turns the wide button
                // into the chat action.
                if (appointmentInfo.isAppointmentAvailable) {
                    // weight(1f) gives the button all the row width left over after the optional
                    // 40dp icon.
                    AppTheme.Buttons.Primary(
                        text = stringResource(R.string.make_an_appointment),
                        modifier = Modifier.weight(1f),
                        onClick = onAppointmentClicked
                    )
                    if (appointmentInfo.isChatAvailable) {
                        Image(
                            painter = painterResource(R.drawable.uikit_ic_message),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(AppTheme.Colors.iconBackground())
                                .rippleClickable(onClick = onChatClicked)
                        )
                    }
                } else {
                    AppTheme.Buttons.Primary(
                        text = stringResource(R.string.write_to_chat),
                        modifier = Modifier.weight(1f),
                        onClick = onChatClicked
                    )
                }
            }
        }
        // The note block, including its top padding, is left out whenever StringUtils.isEmpty
        // reports the note as empty.
        if (!StringUtils.isEmpty(appointmentInfo.note)) {
            // null means the text hasn't been measured yet. remember has no key, so the value
            // survives recompositions and changes of note text until the next layout callback
            // overwrites it.
            var singleLine: Boolean? by remember { mutableStateOf(null) }
            // This becomes true after the first onTextLayout and stays true afterwards.
            val textVisible by remember { derivedStateOf { singleLine != null } }
            // The note stays transparent until its first layout reports the line count
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .alpha(if (textVisible) 1f else 0f),
                verticalAlignment = if (singleLine == true) {
                    Alignment.CenterVertically
                } else {
                    Alignment.Top
                }
            ) {
                Image(
                    painter = painterResource(R.drawable.uikit_ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                )
                // Setting singleLine inside onTextLayout triggers a recomposition. For example, a
                // three-line note sets false, which makes the row visible and top-aligned.
                Text(
                    text = appointmentInfo.note,
                    modifier = Modifier
                        .padding(start = 24.dp),
                    style = AppTheme.Typography.caption(),
                    onTextLayout = {
                        val lines = it.lineCount
                        singleLine = lines <= 2
                    }
                )
            }
        }
        // The divider is drawn in every case, even when all the sections above are empty.
        ListDividerLayout(
            modifier = Modifier
                .padding(top = 24.dp)
        )
    }
}

/**
 * Accepts only PriceVisible, so the caller does the hidden or visible filtering. The label text
 * comes from formatPrice, imported as priceText.
 */
@Composable
fun PriceCellLayout(
    @DrawableRes icon: Int,
    priceState: PriceInfo.PriceVisible
) {
    // This 24dp top padding is added to every cell, on top of the FlowRow's 16dp crossAxisSpacing
    // between wrapped lines.
    Row(
        modifier = Modifier
            .padding(top = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
        Text(
            text = priceText(priceState),
            modifier = Modifier
                .padding(start = 8.dp),
            style = AppTheme.Typography.caption(AppTheme.Colors.black())
        )
    }
}
