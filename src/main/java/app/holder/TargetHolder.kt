package app.holder

/** Hands the object an action works on (the message sender's ViewModel) to that action. */
class TargetHolder(val target: Any)
