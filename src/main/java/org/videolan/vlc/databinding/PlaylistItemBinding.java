package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the playlist_item layout. It has no variables, so only the root view is kept.
 */
public final class PlaylistItemBinding extends ViewDataBinding {
  
  private PlaylistItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static PlaylistItemBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/playlist_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlaylistItemBinding(bindingComponent, view);
  }
  
}
