/*
 * A Hilt entry-point interface for HeadGridFragment, implemented by the fragment-level component.
 * OriginatingElement ties the interface to HeadGridFragment as its top-level class.
 */
package io.mix.mixwallpaper.ui.album;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HeadGridFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface HeadGridFragment_GeneratedInjector {
  /**
   * Injection entry for HeadGridFragment, installed in FragmentComponent and reached through
   * Hilt_HeadGridFragment.injectMembers().
   */
  void injectHeadGridFragment(HeadGridFragment headGridFragment);
}
