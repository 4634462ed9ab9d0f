/*
 * Renders an HTML string as Compose text with tappable links. Newlines in the input become break
 * tags, Html.fromHtml parses the result in compact mode into a Spanned, and that Spanned is turned
 * into an AnnotatedString where bold spans get bold weight and URL spans get link colour and a
 * "url" annotation. The composable stores the latest text layout from onTextLayout so that a tap
 * position can be mapped to a character and to the url annotation over it. A tap then goes to the
 * caller's callback or, when there is none, to the platform URI handler.
 */
package ru.evtatia.sdk.guiCompose.views.text

import android.graphics.Typeface
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/**
 * Public entry point that forwards to HtmlText with no extra span style and with link colouring
 * left on.
 */
@Composable
fun ClickableHtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines:Int ? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    onUrlClick: ((url: String) -> Unit)? = null,
) {
    HtmlText(
        modifier = modifier,
        text = text,
        style = style,
        maxLines = maxLines,
        overflow=overflow,
        onUrlClick = onUrlClick
    )
}
@Composable
private fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    onUrlClick: ((url: String) -> Unit)? = null,
    spanStyle: SpanStyle? = null,
    linkColored: Boolean = true,
    maxLines:Int ? = null,
    overflow: TextOverflow = TextOverflow.Clip
) {
    val uriHandler = LocalUriHandler.current
    // Color.Unspecified lets link ranges keep the surrounding text colour instead of the theme
    // link colour.
    val linkColor = if (linkColored) {
        AppTheme2.colors.text.link
    } else {
        Color.Unspecified
    }
    // Parsing reruns when the text, the span style or the link colour changes.
    val annotated = remember(text, spanStyle, linkColor) {
        buildAnnotatedString(
            parseHtmlText(text, "<br>"),
            spanStyle = spanStyle,
            linkColor = linkColor
        )
    }
    // This stays null until the first layout pass, so taps made before that are ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    BasicText(
        text = annotated,
        modifier = modifier.pointerInput(annotated, onUrlClick) {
            detectTapGestures { offset ->
                layoutResult?.let { layout ->
                    val position = layout.getOffsetForPosition(offset)
                    // Passing the tapped offset as both start and end returns the annotations
                    // whose range covers that character. A tap outside every link finds none and
                    // does nothing.
                    annotated.getStringAnnotations(
                        tag = "url",
                        start = position,
                        end = position
                    ).firstOrNull()?.let { urlAnnotation ->
                        if (onUrlClick != null) {
                            onUrlClick(urlAnnotation.item)
                        } else {
                            // Автоматическая обработка ссылки
                            uriHandler.openUri(urlAnnotation.item)
                        }
                    }
                }
            }
        },
        style = style,
        overflow = overflow,
        onTextLayout = { layoutResult = it },
        softWrap = true,
        maxLines = maxLines ?: Int.MAX_VALUE
    )
}

/**
 * HTML parsing treats raw newlines as whitespace, so "a\nb" becomes "a<br>b" to keep the two lines
 * apart.
 */
private fun parseHtmlText(text: String, lineBreak: String): Spanned {
    return Html.fromHtml(
        text.replace("\n", lineBreak),
        Html.FROM_HTML_MODE_COMPACT
    )
}

private fun buildAnnotatedString(
    spanned: Spanned,
    spanStyle: SpanStyle? = null,
    linkColor: Color,
): AnnotatedString {
    return buildAnnotatedString {
        // The plain text is appended unchanged, so span offsets taken from the Spanned index
        // straight into this builder.
        append(spanned.toString())

        spanStyle?.let {
            // The caller's style covers the whole text and is added before the per-span styles
            // below.
            addStyle(it, 0, length)
        }

        // Every span type is fetched, but only StyleSpan and URLSpan are handled. All other spans
        // add nothing.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            when (span) {
                is StyleSpan -> when (span.style) {
                    // Only Typeface.BOLD is mapped, so italic and bold-italic StyleSpans leave the
                    // text unstyled.
                    Typeface.BOLD -> addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = start,
                        end = end
                    )
                }

                is URLSpan -> {
                    addStyle(
                        style = SpanStyle(
                            color = linkColor,
                            textDecoration = TextDecoration.None
                        ),
                        start = start,
                        end = end
                    )
                    // This tag must match the one queried in the tap handler, or links become
                    // inert.
                    addStringAnnotation(
                        tag = "url",
                        annotation = span.url,
                        start = start,
                        end = end
                    )
                }
            }
        }
    }
}
