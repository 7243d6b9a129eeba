/*
 * Adds the assisted factory to a map in ActivityRetainedComponent, keyed by the view model's fully
 * qualified class name, so Hilt's view-model factory can find it when the fragment asks for this
 * class.
 */
package io.mix.mixwallpaper.ui.detail.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/** Generated code from Hilt. Do not modify! */
@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = CategoryListViewModel.class
)
public interface CategoryListViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.detail.list.CategoryListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      CategoryListViewModel_AssistedFactory factory);
}
