package app.ui.components

/** The theme's locals under this package's names. */
val LocalAppColors = app.theme.LocalAppColors

val LocalTypography = app.theme.LocalTypography
