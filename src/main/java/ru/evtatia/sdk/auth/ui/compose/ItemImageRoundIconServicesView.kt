/*
 * Draws a clickable list row with a round icon on the left, a one-line title, and an overlapping
 * stack of service logos on the right, with a private preview supplying sample data. The outer Row
 * handles the click and ripple, and disabling it fades the title and logos. The logos' width cap
 * is measured after layout and stored in remembered state, so the cap takes effect on a later
 * recomposition.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import imageloader.AsyncImageView
import imageloader.IconLabel

import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.TextColorProvider
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/**
 * The share of the inner row's measured width that the logo stack may take at most.
 */
const val rightElementWidthPercent = .5f
/**
 * The alpha given to the title and logos when enabled is false; the left icon keeps full opacity.
 */
const val disabledAlpha = .3f

@Preview
@Composable
private fun ItemImageRoundIconServicesPreview() {
    // Two services with the same data show the overlap in the preview.
    val listServices = listOf(
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"),
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200")
    )
    ItemImageRoundIconServicesView(
        title = "user@mail.example",
        subtitle = null,
        services = listServices,
        onClick = {}
    )
}

@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    services: List<Service>,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    TextColorProvider(ThemeVariant.Colored) {
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(start = AppTheme2.dimens.spaceM)
                .requiredHeightIn(min = AppTheme2.dimens.itemMinHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The subtitle is passed as the left icon's url argument.
            LeftImage(subtitle)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeightIn(min = AppTheme2.dimens.itemMinHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Float.MAX_VALUE means no cap until the first layout reports a width; writing the
                // state then triggers a recomposition with the real cap.
                var logosMaxWidth by remember { mutableStateOf(Float.MAX_VALUE) }
                val currentDensity = LocalDensity.current.density
                Row(
                    modifier = Modifier
                        .padding(end = AppTheme2.dimens.spaceM)
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            // The layout size is in pixels, so halving it and dividing by density
                            // gives dp, e.g. 1080 px at density 2.75 gives 540 / 2.75 ≈ 196 dp.
                            logosMaxWidth =
                                (it.size.width * rightElementWidthPercent) / currentDensity
                        }
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title the width the logo box leaves, and a long title
                    // is cut with an ellipsis on one line.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .alpha(if (enabled) 1f else disabledAlpha),
                        text = title,
                        style = AppTheme2.typography.title,
                        color = AppTheme2.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The box keeps its height and start padding even when services is empty; the
                    // start padding sits inside the width cap.
                    Box(
                        modifier = Modifier
                            .height(AppTheme2.dimens.iconSize40)
                            .alpha(if (enabled) 1f else disabledAlpha)
                            .widthIn(max = logosMaxWidth.dp)
                            .padding(start = AppTheme2.dimens.spaceS)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center
                    ) {
                        // Logos overlap: each one is shifted by the overlap step times its index
                        services.reversed().forEachIndexed { index, item ->
                            AsyncImageView(
                                item.logoUrl,
                                null,
                                Modifier
                                    .padding(end = AppTheme2.dimens.spaceM * index)
                                    .size(AppTheme2.dimens.iconSize24)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * As a RowScope extension it can align itself to the top of the row rather than centering like the
 * other children.
 */
@Composable
private fun RowScope.LeftImage(url: String?) {
    Box(
        modifier = Modifier
            .padding(
                end = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                bottom = AppTheme2.dimens.spaceS
            )
            .size(AppTheme2.dimens.iconSize40)
            .clip(CircleShape)
            .align(Alignment.Top)
    ) {
        // The 40 dp box clips this content to a circle.
        IconLabel(url, null) {}
    }
}
