package com.syst.tuitionapp2

import android.app.Application
import app.di.AppComponent
import app.di.ContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** The application: it creates the app's singleton component at its start and hands it out. */
class TuitionApplication : Application(), GeneratedComponentManager<Any> {
    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(ContextModule(this))
    }

    override fun generatedComponent(): Any = component
}
