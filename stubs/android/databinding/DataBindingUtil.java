package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding library's DataBindingUtil (its AAR is not served): inflates the
 * layout and returns a binding over its root.
 */
public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return (T) new ViewDataBinding(inflater.inflate(layoutId, parent, attachToParent)) {
        };
    }
}
