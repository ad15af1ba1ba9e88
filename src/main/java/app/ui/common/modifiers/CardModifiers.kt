package app.ui.common.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.LocalAppColors
import theme.LocalAppDimens

/** Clips to the card's rounded corners. */
@Composable
fun Modifier.clipCard(): Modifier = clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))

/** The card's surface colour. */
@Composable
fun Modifier.cardBackground(): Modifier =
    background(LocalAppColors.current.surface, RoundedCornerShape(LocalAppDimens.current.cornerRadius))

/** The room inside a card. */
@Composable
fun Modifier.cardPadding(): Modifier = padding(LocalAppDimens.current.cardPadding)

/** The room above a row of a card's details. */
@Composable
fun Modifier.rowPadding(): Modifier = padding(top = LocalAppDimens.current.itemSpacing)

/** The room around a divider between a card's sections. */
@Composable
fun Modifier.dividerPadding(): Modifier = padding(vertical = LocalAppDimens.current.itemSpacing)
