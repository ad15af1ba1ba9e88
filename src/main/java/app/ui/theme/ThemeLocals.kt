package app.ui.theme

/** The theme's colour palette local under this package's name. */
val LocalAppColors = app.theme.LocalAppColors
