/*
 * A Hilt entry-point interface for AlbumFragment, implemented by the fragment-level component.
 * OriginatingElement ties the interface to AlbumFragment as its top-level class.
 */
package io.mix.mixwallpaper.ui.album;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AlbumFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AlbumFragment_GeneratedInjector {
  /**
   * Injection entry for AlbumFragment, installed in FragmentComponent and reached through
   * Hilt_AlbumFragment.inject().
   */
  void injectAlbumFragment(AlbumFragment albumFragment);
}
