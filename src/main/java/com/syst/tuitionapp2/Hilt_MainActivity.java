package com.syst.tuitionapp2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.builders.ViewModelBuilder;
import app.di.ActivityComponent;
import app.hilt.HiltActivityComponentProvider;
import app.viewmodel.ViewModelFactory;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * MainActivity's base class, written by hand as Hilt's generator writes it (GUIDE decision 3):
 * it holds the activity's component, and the ViewModels the activity and its screens ask for
 * without a factory of their own come from the app's ViewModelFactory over that component.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    private volatile HiltActivityComponentProvider componentManager;

    private final Object componentManagerLock = new Object();

    protected final HiltActivityComponentProvider componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new HiltActivityComponentProvider(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ActivityComponent component = (ActivityComponent) generatedComponent();
        return new ViewModelFactory(
                new ViewModelBuilder(component.singletonComponent, component.activityRetainedComponent), 0);
    }
}
