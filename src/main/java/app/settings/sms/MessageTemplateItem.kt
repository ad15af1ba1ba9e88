package app.settings.sms

/**
 * One message template as the SMS settings list shows it: [type] names the ReceiptTemplate field
 * that holds it, [title] is the string resource of its name, [message] its text now.
 */
data class MessageTemplateItem(val type: String, val title: Int, val message: String)
