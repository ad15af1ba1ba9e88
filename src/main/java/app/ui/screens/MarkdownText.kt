package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import theme.LocalAppTypography

private val LINK = Regex("\\[([^\\]]+)]\\(([^)]+)\\)")

/**
 * Markdown as the information pages write it, shown in plain Compose (the compiled form hands it
 * to a markdown view that isn't served here): heading, quote, emphasis and rule marks are dropped,
 * a list item gets a bullet, and a link opens through the platform's URI handler (a VIEW intent).
 */
@Composable
fun MarkdownText(markdown: String, modifier: Modifier = Modifier) {
    val text = buildAnnotatedString {
        markdown.trim().lines().forEach { raw ->
            val line = raw.trimEnd().replace(Regex("^(#+|>)\\s?"), "").replace(Regex("^- "), "• ")
                .replace("*", "").replace(Regex("(?<!\\w)_(.+?)_(?!\\w)"), "$1").takeIf { it != "---" } ?: ""
            var at = 0
            LINK.findAll(line).forEach { link ->
                append(line.substring(at, link.range.first))
                withLink(LinkAnnotation.Url(link.groupValues[2])) { append(link.groupValues[1]) }
                at = link.range.last + 1
            }
            append(line.substring(at))
            append('\n')
        }
    }
    Text(text, modifier, style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.textColor))
}

/** An information page's body: its markdown, scrolled, with the screen's padding. */
@Composable
fun InfoPageBody(markdown: String) {
    Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        MarkdownText(markdown)
    }
}
