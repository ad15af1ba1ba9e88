package app.backup

/** Sends the app's SMS and WhatsApp messages, with the templates kept in the user's session. */
class ReceiptContext(val userSession: UserSession)
