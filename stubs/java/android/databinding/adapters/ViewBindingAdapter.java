// A small stand-in for the data binding runtime, which no registry here serves.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Setters the bindings use on plain views.
 */
public class ViewBindingAdapter {
  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}
