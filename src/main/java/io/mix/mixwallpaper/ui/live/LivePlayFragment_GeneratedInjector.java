/*
 * Hilt entry point in the fragment component through which LivePlayFragment gets its members
 * injected.
 */
package io.mix.mixwallpaper.ui.live;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LivePlayFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LivePlayFragment_GeneratedInjector {
  void injectLivePlayFragment(LivePlayFragment livePlayFragment);
}
