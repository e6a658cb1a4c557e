// Stand-in for androidx.databinding:viewbinding, which the registry here does not serve: the
// interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a layout's views, whose root is the layout's own root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
