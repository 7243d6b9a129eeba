/*
 * Declares the binding that puts HomeViewModel_AssistedFactory into the
 * ActivityRetainedComponent's view-model factory map.
 */
package io.mix.mixwallpaper.ui.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * The map key must stay equal to HomeViewModel's full class name, because the ViewModel factory
 * is looked up by that name.
 */
@OriginatingElement(
    topLevelClass = HomeViewModel.class
)
@Module
@InstallIn(ActivityRetainedComponent.class)
public interface HomeViewModel_HiltModule {
  /**
   * The component supplies the factory as the map value under this key. Without this binding,
   * HomeViewModel has no factory to be looked up by.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.viewmodel.HomeViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(HomeViewModel_AssistedFactory factory);
}
