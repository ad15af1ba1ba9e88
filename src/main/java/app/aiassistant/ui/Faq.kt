/*
 * Immutable FAQ entry; lastModified defaults to the construction time in epoch milliseconds.
 */
package app.aiassistant.ui

data class Faq(val question: String,val answer: String,val lastModified: Long= System.currentTimeMillis())
