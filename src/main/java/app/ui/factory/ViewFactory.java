/*
 * A serializable contract that creates a view from data and later refreshes that view with new
 * data.
 */
package app.ui.factory;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ViewFactory<T extends View> extends Serializable {

    public T createView(Context context, Object data);

    public void updateView(Context context, Object data, T view);

}
