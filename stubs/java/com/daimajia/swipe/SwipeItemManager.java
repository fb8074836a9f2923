/*
 * Stand-in for the swipe library's per-adapter row bookkeeping (not served): which positions are
 * open and which row layouts are open, so an adapter can close them all.
 */
package com.daimajia.swipe;

import android.view.View;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeItemManager {

    private final RecyclerSwipeAdapter<?> adapter;
    public final Set<Integer> openPositions = new HashSet<>();
    public final Set<SwipeLayout> openLayouts = new HashSet<>();

    public SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Ties the row's swipe layout to position: it opens and closes with the row's state kept here.
     */
    public void bind(View itemView, final int position) {
        int id = adapter.getSwipeLayoutResourceId(position);
        View view = id == -1 ? null : itemView.findViewById(id);
        if (!(view instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout layout = (SwipeLayout) view;
        Object tag = layout.getTag(id);
        if (!(tag instanceof int[])) {
            final int[] bound = new int[]{position};
            layout.setTag(id, bound);
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout l) {
                    openPositions.add(bound[0]);
                    openLayouts.add(l);
                }

                @Override
                public void onClose(SwipeLayout l) {
                    openPositions.remove(bound[0]);
                    openLayouts.remove(l);
                }
            });
        } else {
            ((int[]) tag)[0] = position;
        }
        if (openPositions.contains(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(openLayouts)) {
            layout.close();
        }
        openLayouts.clear();
    }

    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }
}
