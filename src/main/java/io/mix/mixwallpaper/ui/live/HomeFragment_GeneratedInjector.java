/*
 * Entry point in the fragment component; Hilt_HomeFragment casts the component to it and calls
 * injectHomeFragment to fill HomeFragment's injected members.
 */
package io.mix.mixwallpaper.ui.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment unsafeCast);
}
