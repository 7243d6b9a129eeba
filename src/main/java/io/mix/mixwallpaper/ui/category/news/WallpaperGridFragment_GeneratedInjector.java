/*
 * Hilt entry point that lets the fragment component inject WallpaperGridFragment.
 * Hilt_WallpaperGridFragment casts its component to this interface.
 */
package io.mix.mixwallpaper.ui.category.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperGridFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WallpaperGridFragment_GeneratedInjector {
  /**
   * Injection entry for WallpaperGridFragment, installed in FragmentComponent and reached through
   * Hilt_WallpaperGridFragment.inject().
   */
  void injectWallpaperGridFragment(WallpaperGridFragment wallpaperGridFragment);
}
