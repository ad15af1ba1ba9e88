package app.builders

import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent

/** What ViewModelFactory builds each ViewModel's component from: the activity's two parents. */
class ViewModelBuilder(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
)
