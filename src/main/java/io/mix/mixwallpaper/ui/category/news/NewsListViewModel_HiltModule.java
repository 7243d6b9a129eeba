/*
 * Puts NewsListViewModel_AssistedFactory into the map of view model factories that Hilt's fragment
 * factory reads. The entry is keyed by the view model's class name.
 */
package io.mix.mixwallpaper.ui.category.news;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Installed in ActivityRetainedComponent, which outlives the activity's configuration changes.
 */
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = NewsListViewModel.class
)
public interface NewsListViewModel_HiltModule {
  /**
   * The map key must equal the view model's fully qualified class name. Moving or renaming the
   * class needs this string changed too, or the Hilt factory will not find it.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.category.news.NewsListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(NewsListViewModel_AssistedFactory factory);
}
