// Stands in for androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory
// (androidx.hilt:hilt-lifecycle-viewmodel), which no registry here serves.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }

    /**
     * The activity's default view-model factory; the activity's intent extras are the defaults of
     * each SavedStateHandle.
     */
    @NonNull
    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        return new HiltViewModelFactory((SavedStateRegistryOwner) activity, application,
                activity.getIntent() != null ? activity.getIntent().getExtras() : null, viewModelFactories);
    }
}
