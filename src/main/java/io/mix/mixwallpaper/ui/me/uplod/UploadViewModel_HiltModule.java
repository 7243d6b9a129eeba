/*
 * Registers UploadViewModel_AssistedFactory in the ActivityRetainedComponent's string-keyed map of
 * ViewModel factories.
 */
package io.mix.mixwallpaper.ui.me.uplod;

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
 * The map key must stay equal to UploadViewModel's full class name, because the ViewModel factory
 * is looked up by that name.
 */
@OriginatingElement(
    topLevelClass = UploadViewModel.class
)
@Module
@InstallIn(ActivityRetainedComponent.class)
public interface UploadViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.me.uplod.UploadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(UploadViewModel_AssistedFactory factory);
}
