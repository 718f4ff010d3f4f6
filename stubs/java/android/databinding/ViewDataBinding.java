// A small stand-in for the data binding runtime, which no registry here serves.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class of the generated bindings: keeps the root view, finds the views with ids and runs
 * executeBindings on the main thread when a rebind is requested.
 */
public abstract class ViewDataBinding {
  /**
   * Describes layouts included by a binding's layout. None of the bindings here include any, so
   * it is only used as a null-typed field.
   */
  public static class IncludedLayouts {
  }

  private final Handler mMainHandler = new Handler(Looper.getMainLooper());

  /** True while a rebind is posted and has not run yet, so further requests are coalesced. */
  private boolean mPendingRebind;

  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      executeBindings();
    }
  };

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
  }

  /**
   * Walks the view tree under root. Slot 0 gets the root; every other view whose id is a key of
   * viewsWithIds goes into the slot it maps to. The first view found for a slot keeps it.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    if (root instanceof ViewGroup) {
      mapChildren((ViewGroup) root, bindings, viewsWithIds);
    }
    return bindings;
  }

  private static void mapChildren(ViewGroup parent, Object[] bindings, SparseIntArray viewsWithIds) {
    int count = parent.getChildCount();
    for (int i = 0; i < count; i++) {
      View child = parent.getChildAt(i);
      int id = child.getId();
      if (id != View.NO_ID && viewsWithIds != null) {
        int index = viewsWithIds.get(id, -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
          bindings[index] = child;
        }
      }
      if (child instanceof ViewGroup) {
        mapChildren((ViewGroup) child, bindings, viewsWithIds);
      }
    }
  }

  /**
   * The real runtime marks the view with its binding; nothing here looks a binding up from its
   * view, and the layout tag that bind() and the mapper read stays untouched.
   */
  protected void setRootTag(View view) {
  }

  /** Runs executeBindings on the main thread; a request made while one is pending is dropped. */
  protected void requestRebind() {
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    mMainHandler.post(mRebindRunnable);
  }

  /** Nothing listens for property changes here. */
  public void notifyPropertyChanged(int fieldId) {
  }

  /** A binding with no variables never has pending work. */
  public boolean hasPendingBindings() {
    return false;
  }

  /** A binding with no variables accepts none. */
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /** A binding with no observed fields ignores field changes. */
  protected boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }

  /** A binding with no variables has nothing to apply. */
  protected void executeBindings() {
  }
}
