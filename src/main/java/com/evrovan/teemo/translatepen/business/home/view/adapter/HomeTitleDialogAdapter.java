/*
 * Builds the rows of a sort-type choice dialog from a fixed array. The row whose sort key equals
 * the current selection gets the highlight color and a check icon. A tap stores that row's item as
 * the selection and passes it to the listener set through setOnItemSelectListener. Rows are
 * recolored only when they are bound again.
 */
package com.evrovan.teemo.translatepen.business.home.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.teemo.translatepen.R;

import com.evrovan.teemo.translatepen.bean.HomeSortType;
import app.ui.listener.ThrottledClickListener;

/**
 * Rows of HomeSortType titles with one highlighted as selected; a tap records the new choice and
 * reports it to the listener.
 */
public class HomeTitleDialogAdapter extends RecyclerView.Adapter<HomeTitleDialogAdapter.TitleViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelected(HomeSortType selectedItem);
    }

    public final HomeSortType[] items;
    public final int selectedColor;
    public final int unselectedColor;
    public HomeSortType selectedItem;
    public OnItemSelectListener itemSelectListener;

    public void setSelectedItem(HomeSortType item) {
        selectedItem = item;
    }

    public HomeTitleDialogAdapter(Context context, HomeSortType[] items, HomeSortType selectedItem) {
        // The array is cloned so later changes to the caller's array don't alter the rows; the
        // items themselves are shared.
        this.items = items.clone();
        this.selectedItem = selectedItem;
        // Both colors are resolved once here instead of on every bind.
        selectedColor = context.getResources().getColor(R.color._ff6933);
        unselectedColor = context.getResources().getColor(R.color.black);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, @SuppressLint("RecyclerView") int position) {
        HomeSortType item = items[position];
        // Selection is matched by sort key, not by item reference, so an item from another array
        // with the same key still shows as selected.
        boolean isSelected = selectedItem.getSortKey() == item.getSortKey();
        TitleViewHolder.getTitleView(titleViewHolder).setText(item.getTitle());
        TitleViewHolder.getTitleView(titleViewHolder).setTextColor(isSelected ? selectedColor : unselectedColor);
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned in selected
        // and unselected rows.
        TitleViewHolder.getCheckIcon(titleViewHolder).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // never reports the item of its previous position.
        TitleViewHolder.getItemLayout(titleViewHolder).setOnClickListener(new ThrottledClickListener(view ->{
            // The selection is stored before the listener runs, so any rebind started from the
            // callback highlights the tapped item.
            selectedItem = item;
            itemSelectListener.onItemSelected(item);
        }));
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_home_title_select, viewGroup, false));
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder{

        public final TextView titleView;
        public final ImageView checkIcon;
        public final ConstraintLayout itemLayout;

        public TitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_home_title_select);
            checkIcon = (ImageView) view.findViewById(R.id.iv_home_title_select);
            itemLayout = (ConstraintLayout) view.findViewById(R.id.cl_home_title_item);
        }

        public static TextView getTitleView(TitleViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static ImageView getCheckIcon(TitleViewHolder viewHolder) {
            return viewHolder.checkIcon;
        }

        public static ConstraintLayout getItemLayout(TitleViewHolder viewHolder) {
            return viewHolder.itemLayout;
        }
    }
}
