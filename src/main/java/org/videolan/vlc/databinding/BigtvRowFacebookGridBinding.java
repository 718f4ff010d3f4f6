/*
 * Binds a native-ad grid row layout: the constructor puts the row's root and seven tagged child
 * views into public fields, and the one bindable variable is a background colour painted onto the
 * root. setVariable stores the colour and sets a dirty bit. executeBindings later takes and clears
 * the flags and reapplies the background when the variable bit or the first-pass bit is set.
 */
package org.videolan.vlc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigpicture.yoga.R;
import com.facebook.ads.MediaView;

public final class BigtvRowFacebookGridBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps each child view id to its slot in the array that mapBindings returns; slot 0 holds the
   * root view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final LinearLayout adChoicesContainer;
  
  public final MediaView ivPokemon;
  
  public final LinearLayout layRoot;
  
  public final Button nativeAdCallToAction;
  
  public final ImageView nativeAdIcon;
  
  public final TextView tvMessage;
  
  public final TextView tvTime;
  
  public final TextView tvTitle;
  
  private int mBgColor;
  
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.native_ad_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.ad_choices_container, 3);
    sViewsWithIds.put(R.id.iv_pokemon, 4);
    sViewsWithIds.put(R.id.tv_message, 5);
    sViewsWithIds.put(R.id.tv_time, 6);
    sViewsWithIds.put(R.id.native_ad_call_to_action, 7);
  }
  
  /**
   * Private, so instances come from bind after it has checked the root tag.
   */
  private BigtvRowFacebookGridBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Eight slots: the root at 0 plus the seven ids registered above, so each cast below reads the
    // slot its id was given.
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.adChoicesContainer = (LinearLayout) bindings[3];
    this.ivPokemon = (MediaView) bindings[4];
    this.layRoot = (LinearLayout) bindings[0];
    this.nativeAdCallToAction = (Button) bindings[7];
    this.nativeAdIcon = (ImageView) bindings[1];
    this.tvMessage = (TextView) bindings[5];
    this.tvTime = (TextView) bindings[6];
    this.tvTitle = (TextView) bindings[2];
    setRootTag(root);
    synchronized (this) {
      // Bit 0x2 marks the first pass, so executeBindings sets the background even if setVariable
      // is never called; mBgColor is then still 0.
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
        // The unboxing cast throws on a null or non-Integer value. Ids other than 2 go to default
        // and return false without touching any state.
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
      // No observed fields exist, so a field change never causes a rebind.
      return false;
    }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setVariable that lands after this point
    // sets a fresh bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int bgColor = 0;
    android.graphics.drawable.Drawable layRootBgColorDrawable1 = null;

    bgColor = mBgColor;
  // 0x3 covers the variable bit and the first-pass bit. For example, after setVariable(2,
  // 0xFFFF0000) the flags are 0x1, 0x1 & 0x3 is nonzero, and the root gets a ColorDrawable of that
  // colour.
  if ((dirtyFlags & 0x3L) != 0) {
    layRootBgColorDrawable1 = Converters.convertColorToDrawable(bgColor);
    ViewBindingAdapter.setBackground(this.layRoot, layRootBgColorDrawable1);
    }
  }
  
  public static BigtvRowFacebookGridBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag; a differently tagged or untagged view throws.
    if (!"layout/bigtv__row_facebook_grid_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BigtvRowFacebookGridBinding(bindingComponent, view);
  }
  
}
