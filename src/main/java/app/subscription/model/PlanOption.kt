package app.subscription.model

/** A plan as the subscription screen lists it: its name and its price as shown. */
data class PlanOption(val name: String, val price: String)
