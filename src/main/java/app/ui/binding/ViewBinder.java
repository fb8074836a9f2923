/*
 * Subclasses must bind by position; the view-and-data hook does nothing by default.
 */
package app.ui.binding;

import android.view.View;

public abstract class ViewBinder<T> {
    public abstract void bind(int position);
    public void bindView(View view, T data) {}
}
