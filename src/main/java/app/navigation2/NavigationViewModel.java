package app.navigation2;

import androidx.lifecycle.ViewModel;

import images.ImageComposables;

public final class NavigationViewModel extends ViewModel {

    /**
     * Declared before screenState, whose initializer reads it; field initializers run in order, so
     * swapping them would pass null.
     */
    public final ab.e_2 events = ImageComposables.createChannel(-2, 6, null);

    public final bb.b_2 screenState = new bb.b_2(events, false);

    public final void navigate(ScreenDefinitions screenDefinitions) {
        NavigateEvent event = new NavigateEvent(screenDefinitions);
        events.h(event);
    }
}
