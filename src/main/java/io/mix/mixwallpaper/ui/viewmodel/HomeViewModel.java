/*
 * Holds an injected ApiWallPaperService for callers. It keeps no state of its own and ignores the
 * SavedStateHandle.
 */
package io.mix.mixwallpaper.ui.viewmodel;

import androidx.hilt.Assisted;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import io.mix.mixwallpaper.api.ApiWallPaperService;

/**
 * Named by the Hilt component's view-model map only; no screen asks for it.
 */
public class HomeViewModel extends ViewModel {
    /**
     * Public and non-final, so callers reach the service directly through the view model.
     */
    public ApiWallPaperService apiService;

    @ViewModelInject
    public HomeViewModel(ApiWallPaperService apiService, @Assisted SavedStateHandle savedStateHandle) {
        this.apiService = apiService;
    }
}
