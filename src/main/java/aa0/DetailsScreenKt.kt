/*
 * Renders an act's details screen in Compose: a full-screen white column whose inner column
 * scrolls, holding a row of two label/value columns (number and date, then description and amount)
 * and then an attachments section. Each value from ActDetails is shown as a title2 heading above
 * body text, and zoneId affects only the date text. detailsShown calls filesBlock last, passing
 * the act's files, baseUrl and the click callback. filesBlock maps the files into FileAttachment
 * items and hands them to FileListBlock, so clicks reach the caller unchanged. The only state kept
 * is the scroll position and remembered results.
 */
package aa0

import androidx.compose.material.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.ext.asMoneyWithCurrency
import files.compose.FileListBlock
import attachments.FileAttachment
import app.clinic.FileModel2
import app.format.DateFormatters.dotDateFormatter
import app.mapping.ServiceMapper
import finances.acts.model.ActDetails
import java.time.ZoneId
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.title2
import ui.kit.input.white
import ui.strings.StringRes

/**
 * zoneId is used only to format the act date, and baseUrl is used only when mapping the attached
 * files.
 */
@Composable
fun detailsShown(
    act: ActDetails,
    zoneId: ZoneId,
    baseUrl: String,
    onFileClicked: (FileAttachment) -> Unit
) {
    // The outer column fills the screen and paints the background, so the white stays behind the
    // content even when the scrolled content is shorter than the screen.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(white(AppTheme.AppThemeShapes))
    ) {
        // verticalScroll comes before padding, so the 16 dp bottom padding belongs to the scrolled
        // content and appears only after scrolling to the end.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two columns sit side by side with a fixed 80 dp gap between them and are aligned
            // to their tops.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(80.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Номер акта
                    Text(
                        text = stringResource(StringRes.finances_acts_number),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = title2(AppTheme.AppThemeColors)
                    )
                    Text(
                        text = act.number(),
                        modifier = Modifier.padding(bottom = 32.dp),
                        style = body(AppTheme.AppThemeColors)
                    )

                    // Дата
                    Text(
                        text = stringResource(StringRes.date),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = title2(AppTheme.AppThemeColors)
                    )
                    // The formatted date is computed on first composition and reused on every
                    // recomposition after that.
                    val formattedDate = remember { act.date().format(dotDateFormatter(zoneId)) }
                    Text(
                        text = formattedDate,
                        style = body(AppTheme.AppThemeColors)
                    )

                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Описание
                    Text(
                        text = stringResource(StringRes.description),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = title2(AppTheme.AppThemeColors)
                    )
                    Text(
                        text = act.description(),
                        modifier = Modifier.padding(bottom = 32.dp),
                        style = body(AppTheme.AppThemeColors)
                    )

                    // Сумма
                    Text(
                        text = stringResource(StringRes.sum),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = title2(AppTheme.AppThemeColors)
                    )
                    // The amount is shown through asMoneyWithCurrency rather than as a raw number.
                    Text(
                        text = act.amount().asMoneyWithCurrency(),
                        style = body(AppTheme.AppThemeColors)
                    )
                }
            }

            // The attachments section is placed below the row, inside the scrolling column, so it
            // scrolls together with the fields above it.
            filesBlock(act.files(), baseUrl, onFileClicked)
        }
    }
}

@Composable
fun filesBlock(files: List<FileModel2>, baseUrl: String, onFileClicked: (FileAttachment) -> Unit) {
    // With no files, nothing is emitted, not even the section heading.
    if (files.isEmpty()) return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Блок с файлами
        Text(
            text = stringResource(StringRes.additional),
            modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            style = title2(AppTheme.AppThemeColors)
        )
        // Mapped once per distinct files and baseUrl; each file becomes one FileAttachment
        // carrying baseUrl.
        val fileAttachments = remember(files, baseUrl) { ServiceMapper.mapServices(files, true, baseUrl, false) }
        // The caller's callback is passed straight through, so a click delivers the mapped
        // FileAttachment.
        FileListBlock(fileAttachments, onFileClicked = onFileClicked)
    }
}
