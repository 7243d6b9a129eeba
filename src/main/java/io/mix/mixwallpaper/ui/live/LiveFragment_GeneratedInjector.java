/*
 * Hilt entry point in the fragment component through which LiveFragment gets its members injected.
 */
package io.mix.mixwallpaper.ui.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveFragment_GeneratedInjector {
  void injectLiveFragment(LiveFragment liveFragment);
}
