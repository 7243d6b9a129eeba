/*
 * Hilt_DownloadListFragment casts its fragment component to this interface;
 * InstallIn(FragmentComponent) is what makes that cast hold, and the method fills the fragment's
 * injected members.
 */
package io.mix.mixwallpaper.ui.me.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DownloadListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DownloadListFragment_GeneratedInjector {
  /**
   * Injection entry for DownloadListFragment, installed in FragmentComponent and reached through
   * Hilt_DownloadListFragment.inject().
   */
  void injectDownloadListFragment(DownloadListFragment downloadListFragment);
}
