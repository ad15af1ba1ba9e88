package E9

/** The theme's colour palette and locals under this package's names. */
typealias AppColors = app.theme.AppColors

val LocalAppColors = app.theme.LocalAppColors

val LocalTypography = app.theme.LocalTypography
