/*
 * Adds UserDetailViewModel_AssistedFactory to the ActivityRetainedComponent's string-keyed map of
 * ViewModel factories, so that UserDetailViewModel can be built with injected arguments.
 */
package io.mix.mixwallpaper.ui.user;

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
    topLevelClass = UserDetailViewModel.class
)
@Module
@InstallIn(ActivityRetainedComponent.class)
public interface UserDetailViewModel_HiltModule {
  /**
   * The key must equal UserDetailViewModel's full class name, because that name is what the
   * factory is looked up by.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.user.UserDetailViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(UserDetailViewModel_AssistedFactory factory);
}
