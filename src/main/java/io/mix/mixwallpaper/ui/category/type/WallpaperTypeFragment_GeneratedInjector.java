/*
 * Entry point installed in the fragment component that declares how a WallpaperTypeFragment gets
 * its members injected.
 */
package io.mix.mixwallpaper.ui.category.type;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WallpaperTypeFragment.class
)
public interface WallpaperTypeFragment_GeneratedInjector {
  void injectWallpaperTypeFragment(WallpaperTypeFragment wallpaperTypeFragment);
}
