/*
 * Declares the fragment-component entry point through which a NewHeadFragment's injected members
 * are filled. Hilt_NewHeadFragment casts its component to this type and calls
 * injectNewHeadFragment once per instance.
 */
package io.mix.mixwallpaper.ui.album;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewHeadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewHeadFragment_GeneratedInjector {
  void injectNewHeadFragment(NewHeadFragment newHeadFragment);
}
