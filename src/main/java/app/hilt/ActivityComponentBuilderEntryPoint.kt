package app.hilt

/** Marks the activity-retained component, from which each activity's component is built. */
interface ActivityComponentBuilderEntryPoint
