/*
 * Shows a full-screen popup that lists every HomeSortType just below an anchor view and stores the
 * chosen sort in UserManager. Each time the popup is shown, the adapter's selection is refreshed
 * from UserManager's sort key, and a choice writes the key back before the listener hears of it.
 * The listener is called without a null check, so setSelectClassifyListener must run before the
 * popup is dismissed or an item is picked.
 */
package app.home.title;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.home.view.adapter.HomeTitleDialogAdapter;

import app.manager.UserManager;
import com.evrovan.teemo.translatepen.bean.HomeSortType;
import app.ui.listener.ThrottledClickListener;
import app.ui.loading.FullScreenPopup;

/**
 * 首页悬浮窗
 */

public class HomeTitleDialog extends FullScreenPopup implements HomeTitleDialogAdapter.OnItemSelectListener {

  /**
   * The adapter lists every HomeSortType and marks the one stored in UserManager.
   */
  public final HomeTitleDialogAdapter adapter;
  public Listener listener;

  public HomeTitleDialog(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_title, null,false);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_home_title_list);
    LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.dialog_home_title_parent);
    setContentView(view);
    this.setTouchable(true);
    this.setFocusable(true);
    this.setOutsideTouchable(false);
    adapter = new HomeTitleDialogAdapter(getContext(), HomeSortType.values(), currentClassify());
    adapter.setOnItemSelectListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(null);
    // Outside touches are turned off above, so a tap on the parent layout is what closes the
    // popup.
    parentLayout.setOnClickListener(new ThrottledClickListener(view1 -> dismiss()));
  }

  public final HomeSortType currentClassify() {
    int sortKey = UserManager.Companion.getInstance().getSortKey();
    return HomeSortType.fromSortKey(sortKey);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    listener.onDismiss();
  }

  public void setSelectClassifyListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void showAsDropDown(View anchor) {
    adapter.setSelectedItem(currentClassify());
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    // The popup is placed with showAtLocation, centred horizontally with its top at the anchor's
    // bottom edge, so an anchor at screen y 120 with height 48 puts it at y 168.
    super.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemSelected(HomeSortType type) {
    UserManager.Companion.getInstance().setSortKey(type.getSortKey());
    // The listener gets onClassifySelected first and then, through dismiss, onDismiss.
    listener.onClassifySelected(type);
    dismiss();
  }

  public interface Listener {
    void onClassifySelected(HomeSortType type);

    void onDismiss();
  }
}
