// Stands in for androidx.hilt.lifecycle.ViewModelAssistedFactory
// (androidx.hilt:hilt-lifecycle-viewmodel), which no registry here serves.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds one view model type from its injected dependencies and the SavedStateHandle given at
 * creation time.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
