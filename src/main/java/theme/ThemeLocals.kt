package theme

/** The theme's locals under this package's names: the same objects AppTheme.ProvideTheme provides. */
val LocalAppColors = app.theme.LocalAppColors

val LocalTypography = app.theme.LocalTypography
