package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the audio_browser_item layout. It has no variables, so only the root view is kept.
 */
public final class AudioBrowserItemBinding extends ViewDataBinding {
  
  private AudioBrowserItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static AudioBrowserItemBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/audio_browser_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AudioBrowserItemBinding(bindingComponent, view);
  }
  
}
