/*
 * Adds ListWallpaperViewModel_AssistedFactory to the activity-retained component's map of view
 * model factories, keyed by the view model's full class name, so the Hilt factory can find it when
 * ListWallpaperViewModel is requested.
 */
package io.mix.mixwallpaper.ui.live;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ListWallpaperViewModel.class
)
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface ListWallpaperViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.live.ListWallpaperViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ListWallpaperViewModel_AssistedFactory factory);
}
