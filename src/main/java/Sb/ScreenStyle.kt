package Sb

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.formatCurrency
import app.ui.common.screenModifier

/** The screen's own modifier: the palette's background with the screen padding. */
@Composable
fun Modifier.applyScreenStyle(): Modifier = screenModifier()

/** The amount as the app shows money. */
fun Double.toAmountString(): String = formatCurrency(this)
