package app.theme

import androidx.compose.runtime.compositionLocalOf

/**
 * The theme's composition locals. AppTheme names the same objects as its members and
 * AppTheme.ProvideTheme provides them. They have no fallback value: reading one outside
 * ProvideTheme throws an IllegalStateException with the message below.
 */
val LocalAppColors = compositionLocalOf<AppColors> {
    error("No AppColors provided")
}

val LocalTypography = compositionLocalOf<TufeeTypography> {
    error("No TufeeTypography provided")
}

val LocalDimens = compositionLocalOf<ScreenDimensions> {
    error("No ScreenDimensions provided")
}

val LocalDeviceType = compositionLocalOf<ScreenType> {
    error("No ScreenType provided")
}
