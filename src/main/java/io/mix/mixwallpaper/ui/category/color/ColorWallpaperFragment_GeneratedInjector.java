/*
 * Hilt entry point in the fragment component whose one method injects a ColorWallpaperFragment;
 * Hilt_ColorWallpaperFragment casts its generated component to this type to run the injection.
 */
package io.mix.mixwallpaper.ui.category.color;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
  topLevelClass = ColorWallpaperFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ColorWallpaperFragment_GeneratedInjector {
  void injectColorWallpaperFragment(ColorWallpaperFragment colorWallpaperFragment);
}
