/*
 * Dagger module installed in ActivityRetainedComponent. It adds
 * RecommendListViewModel_AssistedFactory to a map of view model factories, keyed by a string.
 */
package io.mix.mixwallpaper.ui.recommend.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = RecommendListViewModel.class
)
public interface RecommendListViewModel_HiltModule {
  /**
   * The key spells out RecommendListViewModel's full class name, so renaming or moving that class
   * requires changing this key too.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.recommend.viewmodel.RecommendListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(RecommendListViewModel_AssistedFactory factory);
}
