// Stand-in for androidx.databinding:viewbinding, which the registry here does not serve: the
// lookup that the generated binding classes use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Looks views up for the binding classes.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the view with the given id among rootView's descendants, depth first; rootView itself
     * is never returned.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child.getId() == id ? child : findChildViewById(child, id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
