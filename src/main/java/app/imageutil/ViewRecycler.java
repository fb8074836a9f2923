/*
 * Detaches a view from its listeners and drawables so they stop referencing it. releaseView
 * handles a single view. releaseViewTree does the same, and also stops and destroys WebViews and
 * clears ListView adapters and listeners. It then recurses into every child before removing the
 * children from the group.
 */
package app.imageutil;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

public class ViewRecycler {

    public static void releaseView(View v) {
        if (v == null) {
            return;
        }

        try {
            // clear listeners
            v.setOnClickListener(null);
            v.setOnCreateContextMenuListener(null);
            v.setOnFocusChangeListener(null);
            v.setOnKeyListener(null);
            v.setOnLongClickListener(null);
            v.setOnClickListener(null);
            v.setOnTouchListener(null);
        } catch (Throwable e) {
        }

        v.destroyDrawingCache();
        if (v.getBackground() != null) {
            Drawable bg = v.getBackground();
            if (bg != null) {
                // Clearing the callback stops the drawable from holding a reference back to this
                // view.
                bg.setCallback(null);
            }
            v.setBackgroundDrawable(null);
        }

        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            Drawable d = iv.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }
    }

    public static void releaseViewTree(View v) {
        if (v == null) {
            return;
        }

        // AdapterView subclasses such as ListView throw from setOnClickListener, and the catch
        // lets the release go on. For those views, the remaining setters in this block are
        // skipped.
        try {
            // clear listeners
            v.setOnClickListener(null);
            v.setOnCreateContextMenuListener(null);
            v.setOnFocusChangeListener(null);
            v.setOnKeyListener(null);
            v.setOnLongClickListener(null);
            v.setOnClickListener(null);
            v.setOnTouchListener(null);
        } catch (Throwable e) {
        }

        v.destroyDrawingCache();
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
            v.setBackgroundDrawable(null);
        }

        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            Drawable d = iv.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }

        if (v instanceof WebView) {
            WebView wv = (WebView) v;
            wv.stopLoading();
            wv.destroy();
        }

        // ImageButton extends ImageView, so the block above has already cleared its drawable by
        // the time this runs.
        if (v instanceof ImageButton) {
            ImageButton ib = (ImageButton) v;
            Drawable d = ib.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            ib.setImageDrawable(null);
            ib.setImageBitmap(null);
        }

        if (v instanceof ListView) {
            ListView listView = (ListView) v;
            try {
                // A null adapter drops the list's reference to its data source.
                listView.setAdapter(null);
                listView.setOnScrollListener(null);
                listView.setOnItemClickListener(null);
                listView.setOnItemLongClickListener(null);
                listView.setOnItemSelectedListener(null);
            } catch (Throwable e) {
            }
        }

        if (v instanceof ViewGroup) {
            // Children are released by index while still attached and are removed only afterwards.
            // Removing them first would leave getChildAt nothing to visit.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                releaseViewTree(((ViewGroup) v).getChildAt(i));
            }
            // AdapterView subclasses throw from removeAllViews, so for a ListView the catch leaves
            // its children attached.
            try {
                ((ViewGroup) v).removeAllViews();
            } catch (Throwable e) {
            }
        }
    }
}
