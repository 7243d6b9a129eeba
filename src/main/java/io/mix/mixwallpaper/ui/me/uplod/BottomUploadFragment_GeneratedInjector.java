/*
 * Exposes to the FragmentComponent a member-injection method for BottomUploadFragment. Because of
 * @InstallIn, the component built for that fragment implements this interface, which is what lets
 * Hilt_BottomUploadFragment.inject() cast to it.
 */
package io.mix.mixwallpaper.ui.me.uplod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomUploadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomUploadFragment_GeneratedInjector {
  /**
   * Injection entry for BottomUploadFragment, installed in FragmentComponent and reached through
   * Hilt_BottomUploadFragment.inject().
   */
  void injectBottomUploadFragment(BottomUploadFragment bottomUploadFragment);
}
