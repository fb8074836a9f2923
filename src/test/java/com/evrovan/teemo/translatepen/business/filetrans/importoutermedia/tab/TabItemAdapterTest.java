/*
 * Puts a TabItemAdapter inside a horizontal RecyclerView, clicks one tab, then rebuilds the tab
 * list twice to check which tab the adapter reports as current. Clicks reach the test through the
 * listener passed to the constructor, which adds each clicked entity to a list.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.tab;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.filetrans.tab.BaseTabItemEntity;
import app.filetrans.tab.MediaLibraryTab;
import app.filetrans.tab.QqTab;
import app.filetrans.tab.WechatTab;
import app.ui.listener.ThrottledClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The import screen's tab row keeps the picked tab when the tabs are rebuilt on each start. */
@RunWith(RobolectricTestRunner.class)
public class TabItemAdapterTest {

    @Test
    public void pickedTabSurvivesARebuildAndFallsBackToTheMediaLibraryWhenGone() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<BaseTabItemEntity> clicked = new ArrayList<>();
        // clicked::add records every entity the adapter passes to its click callback, so
        // clicked.get(0) is the first tab clicked.
        TabItemAdapter adapter = new TabItemAdapter(context, clicked::add);
        adapter.setData(tabs(new MediaLibraryTab(), new QqTab(), new WechatTab()));

        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(adapter);
        // Measuring and laying out at 1080 by 200 pixels creates the child rows; without this
        // getChildAt returns null.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        // The throttle timestamp is static and shared, so it is reset and the main looper advanced
        // a second; otherwise performClick could be dropped as too soon.
        ThrottledClickListener.lastClickTime = 0L;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Child 2 is the third tab, the WechatTab, whose type the assertion expects to be 4.
        row.getChildAt(2).performClick();
        assertEquals(4, clicked.get(0).getType());

        // Rebuilt without QqTab the picked tab still exists, so type 4 stays current; rebuilt
        // without WechatTab the current tab falls back to the first one, type 0.
        adapter.setData(tabs(new MediaLibraryTab(), new WechatTab()));
        assertEquals(4, adapter.getCurrentEntity().getType());
        adapter.setData(tabs(new MediaLibraryTab(), new QqTab()));
        assertEquals(0, adapter.getCurrentEntity().getType());
    }

    private static ArrayList<BaseTabItemEntity> tabs(BaseTabItemEntity... tabs) {
        return new ArrayList<>(Arrays.asList(tabs));
    }
}
