package app.model

/** The app versions the server names: below minVersionCode an update is forced, below latestVersionCode it is offered. */
data class AppVersion(val minVersionCode: Int, val latestVersionCode: Int)
