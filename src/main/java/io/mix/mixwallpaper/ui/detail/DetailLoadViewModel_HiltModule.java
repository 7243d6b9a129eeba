/*
 * Adds DetailLoadViewModel_AssistedFactory to Hilt's map of view model factories in the
 * activity-retained component.
 */
package io.mix.mixwallpaper.ui.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = DetailLoadViewModel.class
)
public interface DetailLoadViewModel_HiltModule {
  /**
   * The key is DetailLoadViewModel's fully qualified name, the string its factory is looked up by.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.detail.DetailLoadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(DetailLoadViewModel_AssistedFactory factory);
}
