/*
 * Entry point in the fragment component. Hilt_WpPortListFragment casts the component to it and
 * calls injectWpPortListFragment to fill the fragment's injected fields.
 */
package io.mix.mixwallpaper.ui.recommend;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = WpPortListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WpPortListFragment_GeneratedInjector {
  void injectWpPortListFragment(WpPortListFragment wpPortListFragment);
}
