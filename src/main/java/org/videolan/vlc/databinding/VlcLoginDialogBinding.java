package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the vlc_login_dialog layout. It has no variables, so only the root view is kept.
 */
public final class VlcLoginDialogBinding extends ViewDataBinding {
  
  private VlcLoginDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static VlcLoginDialogBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/vlc_login_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VlcLoginDialogBinding(bindingComponent, view);
  }
  
}
