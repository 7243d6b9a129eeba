/*
 * Declares a public class with no fields, methods or superclass beyond Object.
 */
package io.mix.mixwallpaper.ui.category;

public class NewListFragment {
}
