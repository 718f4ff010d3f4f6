/*
 * Binds a grid row layout with an image and three text views, and exposes them as public fields.
 * Its one bindable variable is a background colour for the root. setVariable records the colour
 * and marks it dirty, and executeBindings applies it to the root when that bit or the first-pass
 * bit is set.
 */
package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigpicture.yoga.R;

public final class BigtvRowYoutubeGridBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Child view id to binding-array slot; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final ImageView ivPokemon;
  
  public final LinearLayout layRoot;
  
  public final TextView tvMessage;
  
  public final TextView tvTime;
  
  public final TextView tvTitle;
  
  private int mBgColor;
  
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.iv_pokemon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_message, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
  }
  
  /**
   * Reached only through bind, after the tag check.
   */
  private BigtvRowYoutubeGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root plus four registered children, matching the indices cast below.
    Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivPokemon = (ImageView) bindings[1];
    this.layRoot = (LinearLayout) bindings[0];
    this.tvMessage = (TextView) bindings[3];
    this.tvTime = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    synchronized (this) {
      // 0x2 forces one initial pass, which paints colour 0 if no colour has been set yet.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      // background color variable
      case 2: {
        // A null or non-Integer value throws when unboxed. Any other variable id returns false and
        // leaves the flags alone.
        this.mBgColor = (Integer) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
      }
      default: {
        variableSet = false;
      }
    }
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, int fieldId) {
      // Nothing observable is tracked here.
      return false;
    }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The copy and reset happen together under the lock, so a concurrent setVariable is never
    // cleared without being applied.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int bgColor = 0;
    android.graphics.drawable.Drawable layRootBgColorDrawable1 = null;

    bgColor = mBgColor;
  // Either bit triggers the update. After the constructor the flags are 0x2, 0x2 & 0x3 = 0x2, so
  // the first pass always sets the background.
  if ((dirtyFlags & 0x3L) != 0) {
    layRootBgColorDrawable1 = Converters.convertColorToDrawable(bgColor);
    ViewBindingAdapter.setBackground(this.layRoot, layRootBgColorDrawable1);
    }
  }
  
  public static BigtvRowYoutubeGridBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view whose tag differs from this layout's tag is rejected with an exception.
    if (!"layout/bigtv__row_youtube_grid_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BigtvRowYoutubeGridBinding(bindingComponent, view);
  }
  
}
