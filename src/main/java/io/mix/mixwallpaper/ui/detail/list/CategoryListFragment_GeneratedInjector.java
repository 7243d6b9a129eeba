/*
 * Entry point installed in FragmentComponent; Hilt_CategoryListFragment casts its generated
 * component to this interface to inject the fragment.
 */
package io.mix.mixwallpaper.ui.detail.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated code from Hilt. Do not modify! */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CategoryListFragment.class
)
public interface CategoryListFragment_GeneratedInjector {
  void injectCategoryListFragment(CategoryListFragment categoryListFragment);
}
