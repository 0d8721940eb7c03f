package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding library's ViewDataBinding (its AAR is not served): the binding
 * of an inflated layout, holding its root view.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
