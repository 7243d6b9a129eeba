/*
 * Hilt_MineFragment casts its fragment component to this interface, and the cast works because
 * InstallIn adds the interface to FragmentComponent.
 */
package io.mix.mixwallpaper.ui.me;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MineFragment_GeneratedInjector {
  /**
   * Injection entry for MineFragment, installed in FragmentComponent and reached through
   * Hilt_MineFragment.inject().
   */
  void injectMineFragment(MineFragment mineFragment);
}
