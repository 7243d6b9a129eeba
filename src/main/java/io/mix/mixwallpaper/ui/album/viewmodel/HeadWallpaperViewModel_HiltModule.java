/*
 * Binds HeadWallpaperViewModel_AssistedFactory into a multibound map of view-model factories in
 * the activity-retained component. The map is keyed by the view model's fully qualified class
 * name, so the factory can be looked up by that name when the view model is requested.
 */
package io.mix.mixwallpaper.ui.album.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = HeadWallpaperViewModel.class
)
@Module
@InstallIn({ActivityRetainedComponent.class})
@SuppressWarnings({"unchecked", "rawtypes"})
public interface HeadWallpaperViewModel_HiltModule {
  // The key string must equal HeadWallpaperViewModel's full class name; if the class is renamed or
  // moved, lookup by the new name will not find this entry.
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.album.viewmodel.HeadWallpaperViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      HeadWallpaperViewModel_AssistedFactory factory);
}
