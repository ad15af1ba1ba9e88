package app.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LocalAppColors
import java.text.DecimalFormat
import theme.LocalAppDimens

/** Decodes the image file at path; a null path, a missing file or an unreadable image gives null. */
fun decodeFileSafe(path: String?): Bitmap? {
    if (path.isNullOrEmpty()) return null
    return try {
        BitmapFactory.decodeFile(path)
    } catch (e: Exception) {
        null
    }
}

/** An amount with the rupee sign and thousands separators, e.g. "₹1,250.5". */
fun formatCurrency(amount: Double): String = "₹" + DecimalFormat("#,##0.##").format(amount)

/** The amount as formatCurrency writes it. */
@JvmName("formatCurrencyOf")
fun Double.formatCurrency(): String = formatCurrency(this)

/** The number in the text, or 0.0 when it is null or not a number. */
@JvmName("parseDoubleSafeOf")
fun parseDoubleSafe(value: String?): Double = value.parseDoubleSafe()

fun String?.parseDoubleSafe(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** Drops the commas, so the text can stand as one comma-separated field. */
fun stripCommas(value: String): String = value.replace(",", "")

/** Keeps only the digits. */
fun String.stripNonNumeric(): String = filter { it.isDigit() }

@Composable
@ReadOnlyComposable
fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

@Composable
fun Modifier.paddingHorizontalLarge(): Modifier = padding(horizontal = LocalAppDimens.current.horizontalPadding)

@Composable
fun Modifier.paddingHorizontalSmall(): Modifier = padding(horizontal = LocalAppDimens.current.itemSpacing)

@Composable
fun Modifier.paddingTopLarge(): Modifier = padding(top = LocalAppDimens.current.horizontalPadding)

@Composable
fun Modifier.paddingVerticalMedium(): Modifier = padding(vertical = LocalAppDimens.current.itemSpacing)

/** A thin rounded border, in the palette's divider colour unless a colour is given. */
@Composable
fun Modifier.applyBorder(color: Color = LocalAppColors.current.divider): Modifier =
    border(1.dp, color, RoundedCornerShape(LocalAppDimens.current.cornerRadius))

/** The whole screen on the palette's background, with the screen padding. */
@Composable
fun Modifier.screenModifier(): Modifier =
    fillMaxSize().background(LocalAppColors.current.background).padding(LocalAppDimens.current.screenPadding)

/** The colour halfway between the two. */
fun blendColors(first: Color, second: Color): Color = lerp(first, second, 0.5f)

/** A round picture of size dp from the image file at path, or the profile placeholder without one. */
@Composable
fun profileAvatar(modifier: Modifier, path: String?, size: Int) {
    val bitmap = remember(path) { decodeFileSafe(path)?.asImageBitmap() }
    val imageModifier = modifier.size(size.dp).clip(CircleShape)
    if (bitmap != null) {
        Image(bitmap = bitmap, contentDescription = null, modifier = imageModifier, contentScale = ContentScale.Crop)
    } else {
        Image(painter = painterResource(R.drawable.ic_profile), contentDescription = null, modifier = imageModifier)
    }
}
