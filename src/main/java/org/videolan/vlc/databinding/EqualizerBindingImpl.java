package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the default variant of the equalizer layout. The mapper checks the root tag before
 * building it, so there is no bind method.
 */
public final class EqualizerBindingImpl extends ViewDataBinding {
  
  public EqualizerBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
}
