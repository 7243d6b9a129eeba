/*
 * Hilt_WallpaperListFragment casts the result of generatedComponent() to this interface, so the
 * fragment component must include it for injection to work.
 */
package io.mix.mixwallpaper.ui.category.wallpaper;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WallpaperListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WallpaperListFragment_GeneratedInjector {
  /**
   * Injection entry for WallpaperListFragment, installed in FragmentComponent and reached through
   * Hilt_WallpaperListFragment.inject().
   */
  void injectWallpaperListFragment(WallpaperListFragment wallpaperListFragment);
}
