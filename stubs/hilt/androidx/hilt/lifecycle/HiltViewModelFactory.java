// Stands in for androidx.hilt.lifecycle.HiltViewModelFactory
// (androidx.hilt:hilt-lifecycle-viewmodel), which no registry here serves.
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * The default view-model factory of a Hilt activity or fragment: a view model whose class name is
 * a key of the map is built by that assisted factory with a SavedStateHandle of the owner; any
 * other class goes to a plain SavedStateViewModelFactory.
 */
final class HiltViewModelFactory extends ViewModelProvider.OnRequeryFactory
        implements ViewModelProvider.Factory {
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;
    private final AbstractSavedStateViewModelFactory assistedFactory;
    private final SavedStateViewModelFactory delegateFactory;

    HiltViewModelFactory(@NonNull SavedStateRegistryOwner owner, @NonNull Application application,
            @Nullable Bundle defaultArgs,
            @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        this.viewModelFactories = viewModelFactories;
        this.delegateFactory = new SavedStateViewModelFactory(application, owner, defaultArgs);
        this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @NonNull
            @Override
            protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
                    @NonNull SavedStateHandle handle) {
                return modelClass.cast(viewModelFactories.get(modelClass.getName()).get().create(handle));
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return factoryFor(modelClass).create(modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        return factoryFor(modelClass).create(modelClass, extras);
    }

    /** Re-attaches the SavedStateHandle of a view model kept across a recreation of the owner. */
    @Override
    public void onRequery(@NonNull ViewModel viewModel) {
        assistedFactory.onRequery(viewModel);
    }

    private ViewModelProvider.Factory factoryFor(Class<?> modelClass) {
        return viewModelFactories.containsKey(modelClass.getName()) ? assistedFactory : delegateFactory;
    }
}
