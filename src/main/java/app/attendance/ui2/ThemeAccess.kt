package app.attendance.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppColors
import app.theme.LocalAppColors
import theme.AppTypography
import theme.LocalAppTypography

/** The role-based text styles in effect, as these screens read them. */
@Composable
@ReadOnlyComposable
fun currentTypography(): AppTypography = LocalAppTypography.current

/** The theme's palette in effect, as these screens read it. */
@Composable
@ReadOnlyComposable
fun currentColors(): AppColors = LocalAppColors.current
