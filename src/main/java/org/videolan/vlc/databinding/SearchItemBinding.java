package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the search_item layout. It has no variables, so only the root view is kept.
 */
public final class SearchItemBinding extends ViewDataBinding {
  
  private SearchItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static SearchItemBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/search_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SearchItemBinding(bindingComponent, view);
  }
  
}
