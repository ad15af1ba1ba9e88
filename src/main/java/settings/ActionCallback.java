/*
 * Maps a numeric action id to one action on the settings screen; each call takes no arguments and
 * returns Unit. Most branches forward to the ActionDispatcher: paired on/off flag setters, a
 * WhatsApp package choice, or navigation by screen name. The rest cast the dispatcher's target to
 * SettingViewModel, then either replace its UI state or launch a coroutine in its viewModelScope.
 * Any id outside 0 to 16, negative ones included, falls to the default branch, which starts a
 * logout.
 */
package settings;

import kotlin.jvm.functions.Function0;

import app.navigation2.AltScreenDefinitions;

import app.tuition.core.ActionDispatcher;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

/* Click handler of the settings screen; actionId selects which action runs. */
public final class ActionCallback implements Function0<Object> {
    /**
     * Fixed at construction and read only by the switch in invoke, so one instance always runs the
     * same branch.
     */
    public final int actionId;
    public final ActionDispatcher dispatcher;

    public ActionCallback(ActionDispatcher actionDispatcher, int i) {
        this.actionId = i;
        this.dispatcher = actionDispatcher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActionDispatcher actionDispatcher = this.dispatcher;
        switch (this.actionId) {
            case 0:
                // Cases 0 and 6 are the off/on pair for the online flag; cases 4/10 and 2/15 pair
                // up the same way for flag one and flag two.
                actionDispatcher.setOnlineFlag(false);
                return unit;
            case 1:
                // Sets the first copy argument (backup dialog) to false and the sixth (loading) to
                // true, then starts GoogleUserObserver; the state change is committed before the
                // launch call.
                SettingViewModel viewModel = (SettingViewModel) actionDispatcher.getTarget();
                MutableStateFlow<SettingScreenUiState> mutableState = viewModel.getUiState();
                SettingScreenUiState value = null;
                // The last argument is the defaults mask: set bits keep the current field values.
                do {
                    // Read-then-compareAndSet loop: if another writer replaced the state in
                    // between, compareAndSet returns false and the copy is rebuilt from the newer
                    // value, so no concurrent change is overwritten.
                    value = mutableState.getValue();
                } while (!mutableState.compareAndSet(value, value.copy(false, value.getShowRestoreBackupDialog(), value.getShowContactUsDialog(), value.isPersonalWhatsApp(), value.getSelectedLanguage(), true, value.getShowLanguageDialog(), value.isAdvance())));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoogleUserObserver(viewModel, null));
                return unit;
            case 2:
                actionDispatcher.setFlagTwo(false);
                return unit;
            case 3:
                // Same retry loop as case 1, changing only the second copy argument
                // (restore-backup dialog) to false and keeping every other field as read.
                MutableStateFlow<SettingScreenUiState> mutableState2 = ((SettingViewModel) actionDispatcher.getTarget()).getUiState();
                SettingScreenUiState value2 = null;
                do {
                    value2 = mutableState2.getValue();
                } while (!mutableState2.compareAndSet(value2, value2.copy(value2.getShowBackUpDialog(), false, value2.getShowContactUsDialog(), value2.isPersonalWhatsApp(), value2.getSelectedLanguage(), value2.isLoading(), value2.getShowLanguageDialog(), value2.isAdvance())));
                return unit;
            case 4:
                actionDispatcher.setFlagOne(false);
                return unit;
            case 5:
                ((SettingViewModel) actionDispatcher.getTarget()).getNavigator().navigate(AltScreenDefinitions.primary);
                return unit;
            case 6:
                actionDispatcher.setOnlineFlag(true);
                return unit;
            case 7:
                actionDispatcher.navigateTo("AboutUsScreen");
                return unit;
            case 8:
                actionDispatcher.navigateTo("SmsSettingScreen");
                return unit;
            case 9:
                actionDispatcher.navigateTo("FeeCategorySettingsScreen");
                return unit;
            case 10:
                actionDispatcher.setFlagOne(true);
                return unit;
            case 11:
                // Cases 11 and 12 differ only in which WhatsApp package name they hand to the
                // dispatcher.
                actionDispatcher.setWhatsAppPackage("com.whatsapp");
                return unit;
            case 12:
                actionDispatcher.setWhatsAppPackage("com.whatsapp.w4b");
                return unit;
            case 13:
                actionDispatcher.navigateTo("TermsAndConditionsScreen");
                return unit;
            case 14:
                actionDispatcher.navigateTo("PrivacyPolicyScreen");
                return unit;
            case 15:
                actionDispatcher.setFlagTwo(true);
                return unit;
            case 16:
                // Counterpart of case 3: the same loop, with the restore-backup dialog flag set to
                // true.
                MutableStateFlow<SettingScreenUiState> mutableState3 = ((SettingViewModel) actionDispatcher.getTarget()).getUiState();
                SettingScreenUiState value3 = null;
                do {
                    value3 = mutableState3.getValue();
                } while (!mutableState3.compareAndSet(value3, value3.copy(value3.getShowBackUpDialog(), true, value3.getShowContactUsDialog(), value3.isPersonalWhatsApp(), value3.getSelectedLanguage(), value3.isLoading(), value3.getShowLanguageDialog(), value3.isAdvance())));
                return unit;
            // Reached for every id not listed above, for example 17 or -1; it launches
            // LogoutCoroutine in the view model's scope and returns without waiting for it.
            default:
                SettingViewModel viewModel2 = (SettingViewModel) actionDispatcher.getTarget();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(viewModel2, null));
                return unit;
        }
    }
}
