/*
 * Dagger module in the activity-retained component that binds CategoryViewModel_AssistedFactory
 * into a map of view model factories. The map key is the view model's fully qualified class name,
 * so lookups by that string find this factory.
 */
package io.mix.mixwallpaper.ui.category;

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
    topLevelClass = CategoryViewModel.class
)
public interface CategoryViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.category.CategoryViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CategoryViewModel_AssistedFactory factory);
}
