package io.mix.mixwallpaper.ui.recommend;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = WpLandListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WpLandListFragment_GeneratedInjector {
  /**
   * Entry point in FragmentComponent; injectDependencies calls it once to fill
   * WpLandListFragment's members.
   */
  void injectWpLandListFragment(WpLandListFragment wpLandListFragment);
}
