/*
 * Compose views that load a picture by URL through Coil's app-wide image loader and show a
 * surface-coloured box until a bitmap is available or when none can be loaded.
 */
package imageloader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** An image loaded from [url] by Coil; a plain placeholder until it comes, or when it can't. */
@Composable
fun AsyncImageView(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    // produceState is keyed on url, so a new url restarts the load from null and shows the
    // placeholder until its own image arrives.
    val image by produceState<ImageBitmap?>(null, url) {
        // A null url, a failed request or any result that is not a SuccessResult leaves null. A
        // successful drawable is converted to an ImageBitmap.
        value = url?.let {
            (context.imageLoader.execute(ImageRequest.Builder(context).data(it).build()) as? SuccessResult)
                ?.drawable?.toBitmap()?.asImageBitmap()
        }
    }
    // The placeholder box takes the same modifier, so it keeps the image's size and click
    // handling.
    image?.let { Image(it, contentDescription, modifier, contentScale = contentScale) }
        ?: Box(modifier.background(AppTheme2.colors.surface.surfaceUp))
}

/** An icon loaded from [url] that fills its place and takes clicks. */
@Composable
fun IconLabel(url: String?, contentDescription: String?, onClick: () -> Unit) {
    // Crop fills the whole clickable area and cuts off edges rather than leaving empty bands.
    AsyncImageView(url, contentDescription, Modifier.fillMaxSize().clickable(onClick = onClick), ContentScale.Crop)
}
