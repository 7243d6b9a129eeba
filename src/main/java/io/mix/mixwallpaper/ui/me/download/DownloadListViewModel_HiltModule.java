/*
 * Adds DownloadListViewModel's assisted factory to a String-keyed map of ViewModel factories in
 * the activity-retained component.
 */
package io.mix.mixwallpaper.ui.me.download;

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
 * The map key must stay equal to DownloadListViewModel's full class name, because the ViewModel
 * factory is looked up by that name.
 */
@OriginatingElement(
    topLevelClass = DownloadListViewModel.class
)
@Module
@InstallIn(ActivityRetainedComponent.class)
public interface DownloadListViewModel_HiltModule {
  /**
   * With Binds there is no method body: the injected DownloadListViewModel_AssistedFactory itself
   * becomes the map value, built through its Inject constructor.
   */
  @Binds
  @IntoMap
  @StringKey("io.mix.mixwallpaper.ui.me.download.DownloadListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(DownloadListViewModel_AssistedFactory factory);
}
