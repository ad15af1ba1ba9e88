package app.retained

import androidx.lifecycle.ViewModel
import app.common.ValueHolder
import dagger.hilt.internal.GeneratedComponent

/** Marks the singleton component, from which each activity's retained component is built. */
interface RetainedComponentEntryPoint

/**
 * Keeps an activity's retained component in its ViewModelStore, so that the component outlives
 * configuration changes; holder carries the CreationExtras it was made with.
 */
class RetainedComponentViewModel(val component: GeneratedComponent, val holder: ValueHolder) : ViewModel()
