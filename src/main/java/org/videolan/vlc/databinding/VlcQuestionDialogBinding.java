package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binds the vlc_question_dialog layout. It has no variables, so only the root view is kept.
 */
public final class VlcQuestionDialogBinding extends ViewDataBinding {
  
  private VlcQuestionDialogBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
  
  public static VlcQuestionDialogBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view inflated from this layout carries this tag; any other view is rejected.
    if (!"layout/vlc_question_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new VlcQuestionDialogBinding(bindingComponent, view);
  }
  
}
