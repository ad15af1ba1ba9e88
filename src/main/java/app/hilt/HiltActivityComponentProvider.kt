/*
 * Hands out a Hilt component for an activity, built lazily and cached, in one of two modes fixed
 * by the constructor. Mode 0, for Hilt_MainActivity, builds an ActivityComponent from the retained
 * component of a nested mode-1 provider. Mode 1 reads the component kept by a holder ViewModel in
 * the activity's ViewModelStore, so it outlives configuration changes. Both modes use
 * double-checked locking on componentLock with a volatile field, so each provider creates its
 * component at most once.
 */
package app.hilt

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import app.di.ActivityRetainedComponent
import app.retained.RetainedComponentViewModel as ActivityComponentHolder
import app.ui.common.castComponent
import app.viewmodel.ViewModelFactory as ComponentViewModelFactory
import com.syst.tuitionapp2.Hilt_MainActivity
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Returns a Hilt ActivityComponent given a top level Activity component instance of Hilt_MainActivity.
 * Returns the activity-retained component, kept in a ViewModel, given a regular ComponentActivity.
 */
class HiltActivityComponentProvider : GeneratedComponentManager<Any> {

    /**
     * Volatile so that a component written inside the lock is seen by threads reading it on the
     * unlocked fast path.
     */
    @Volatile
    private var component: GeneratedComponent? = null

    // 0: activity component of Hilt_MainActivity, 1: activity-retained component
    private val mode: Int
    private val componentLock = Any()
    private val activity: ComponentActivity
    /**
     * In mode 0 this is a mode-1 provider for the same activity; in mode 1 it is the activity
     * itself, later cast back to ComponentActivity.
     */
    private val fallbackManager: Any

    constructor(activity: Hilt_MainActivity) {
        mode = 0
        this.activity = activity
        fallbackManager = HiltActivityComponentProvider(activity as ComponentActivity)
    }

    constructor(activity: ComponentActivity) {
        mode = 1
        this.activity = activity
        fallbackManager = activity
    }

    /**
     * Works only in mode 0, because the cast to Hilt_MainActivity throws for any other activity.
     */
    fun createComponent(): ActivityComponent {
        val mainActivity = activity as Hilt_MainActivity
        // Throws IllegalStateException unless the application implements
        // GeneratedComponentManager. If the application is the plain Application class, the
        // message points to the manifest's android:name; otherwise it names the class it found.
        check(mainActivity.application is GeneratedComponentManager<*>) {
            "Hilt Activity must be attached to an @HiltAndroidApp Application. " +
                    if (Application::class.java == mainActivity.application::class.java)
                        "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    else "Found: ${mainActivity.application::class.java}"
        }

        // Gets the retained component from the nested mode-1 provider; its singleton and retained
        // parts seed the new ActivityComponent.
        val retainedComponent = castComponent(
            ActivityComponentBuilderEntryPoint::class.java,
            fallbackManager as HiltActivityComponentProvider
        ) as ActivityRetainedComponent
        return ActivityComponent(
            retainedComponent.singletonComponent,
            retainedComponent.activityRetainedComponent
        )
    }

    override fun generatedComponent(): Any? {
        when (mode) {
            0 -> {
                // The outer check skips the lock once the component exists, and the inner check
                // stops two threads that both passed it from each creating one.
                if (component == null) {
                    synchronized(componentLock) {
                        if (component == null) {
                            component = createComponent()
                        }
                    }
                }
                return component
            }

            else -> {
                if (component == null) {
                    synchronized(componentLock) {
                        if (component == null) {
                            component = createViewModelProvider(activity, fallbackManager as ComponentActivity)
                                .get(ActivityComponentHolder::class)
                                .component
                        }
                    }
                }
                return component
            }
        }
    }

    /**
     * Uses the activity's own store and default creation extras, so get returns the same holder
     * for as long as that ViewModelStore lives.
     */
    private fun createViewModelProvider(
        activity: ComponentActivity,
        attached: ComponentActivity
    ): ViewModelProvider {
        val factory = ComponentViewModelFactory(attached, 1)
        return ViewModelProvider(
            activity.viewModelStore,
            factory,
            activity.defaultViewModelCreationExtras
        )
    }
}
