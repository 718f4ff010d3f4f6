package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the search_activity layout. It has no variables, so only the root view is kept.
 */
public final class SearchActivityBinding extends ViewDataBinding {
  
  private SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static SearchActivityBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/search_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SearchActivityBinding(bindingComponent, view);
  }
  
}
