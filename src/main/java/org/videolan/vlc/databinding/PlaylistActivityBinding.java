package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the playlist_activity layout. It has no variables, so only the root view is kept.
 */
public final class PlaylistActivityBinding extends ViewDataBinding {
  
  private PlaylistActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static PlaylistActivityBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/playlist_activity_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PlaylistActivityBinding(bindingComponent, view);
  }
  
}
