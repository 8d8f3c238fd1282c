/*
 * Tests LabelSelectionAdapter on a RecyclerView holding a two-section channel list. The first
 * section has a title, an always-present entry and the selected entries; the second has another
 * title and the unselected entries. Renderer binds every state to a plain text row, so rows can be
 * found by their text. order() prints each entry as its name plus item type, which shows how the
 * adapter rearranges the shared items list. A ChannelDragListener records opens, drag starts and
 * moves in calls, and ItemDragHelperCallBack is then checked against the rearranged rows.
 */
package com.pingan.zhiniao.ui.labelseletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.pingan.zhiniao.ui.labelseletion.listener.ChannelDragListener;
import com.pingan.zhiniao.ui.labelseletion.model.LabelEntry;
import com.pingan.zhiniao.ui.labelseletion.model.LabelItem;
import com.pingan.zhiniao.ui.labelseletion.model.LabelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelSelectionAdapterTest {

    /**
     * Minimal LabelItem that carries only a display name.
     */
    static class Channel extends LabelItem {
        final String name;

        Channel(String name) {
            this.name = name;
        }
    }

    static class Renderer implements LabelRenderer<Channel> {
        public void bindSelectedTitle(LabelViewHolder h, LabelEntry<Channel> e, LabelAdapterCallback c) { text(h, e); }
        public void bindSelected(LabelViewHolder h, LabelEntry<Channel> e) { text(h, e); }
        public void bindUnselectedTitle(LabelViewHolder h, LabelEntry<Channel> e, LabelAdapterCallback c) { text(h, e); }
        public void bindUnselected(LabelViewHolder h, LabelEntry<Channel> e) { text(h, e); }
        public void bindAlways(LabelViewHolder h, LabelEntry<Channel> e) { text(h, e); }
        /**
         * All states share one single-text-view layout, which the text helper casts to TextView.
         */
        public int getLayoutId(LabelState state) { return android.R.layout.simple_list_item_1; }
        public LabelViewHolder createViewHolder(LabelState state, View itemView) { return new LabelViewHolder(itemView); }

        private static void text(LabelViewHolder h, LabelEntry<Channel> e) {
            ((TextView) h.itemView).setText(e.getItem().name);
        }
    }

    private final List<String> calls = new ArrayList<>();
    private final List<LabelEntry<Channel>> items = new ArrayList<>();
    private RecyclerView recycler;

    private void add(String name, int type) {
        items.add(new LabelEntry<>(new Channel(name), type));
    }

    private String order() {
        StringBuilder sb = new StringBuilder();
        for (LabelEntry<Channel> e : items) {
            // Writes the name followed directly by the item type number, for example 财务3 for a
            // selected entry.
            sb.append(e.getItem().name).append(e.getItemType()).append(' ');
        }
        return sb.toString().trim();
    }

    private void layout() {
        // Measures and lays out at 480 by 2000 pixels, so the seven rows are children that click
        // can search.
        recycler.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
    }

    private void click(String name) {
        // Lays out again first, because a previous click may have reordered the list and the child
        // views must match the current order.
        layout();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView row = (TextView) recycler.getChildAt(i);
            if (row.getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void editModeMovesChannelsBetweenSectionsAndDragStaysInSection() {
        add("我的频道", LabelViewHolder.TYPE_ITEM_SELECTED_TITLE);
        add("推荐", LabelViewHolder.TYPE_ITEM_ALWAYS);
        add("财务", LabelViewHolder.TYPE_ITEM_SELECTED);
        add("管理", LabelViewHolder.TYPE_ITEM_SELECTED);
        add("更多频道", LabelViewHolder.TYPE_ITEM_UNSELECTED_TITLE);
        add("营销", LabelViewHolder.TYPE_ITEM_UNSELECTED);
        add("战略", LabelViewHolder.TYPE_ITEM_UNSELECTED);
        Activity activity = Robolectric.setupActivity(Activity.class);
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        LabelSelectionAdapter<Channel> adapter = new LabelSelectionAdapter<>(new Renderer(), items);
        ChannelDragListener<Channel> listener = new ChannelDragListener<Channel>() {
            public void onItemMove(int from, int to) { calls.add("move " + from + ">" + to); }
            public void onDragStateChanged(int state) { }
            public void onStartDrag(View view) { calls.add("drag " + ((TextView) view).getText()); }
            public void onItemClick(Channel item) { calls.add("open " + item.name); }
        };
        adapter.setOnChannelDragListener(listener);
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);

        // outside edit mode: tapping opens the channel, a long press starts a drag
        click("营销");
        click("推荐");
        // Child 2 is 财务, the first selected entry after the title and the always entry.
        recycler.getChildAt(2).performLongClick();
        assertEquals("[open 营销, open 推荐, drag 财务]", calls.toString());

        // edit mode: a selected channel goes to the unselected section and back to the top
        items.get(0).getItem().setEntryTag(true);
        click("财务");
        // 财务 leaves the selected section and reappears as type 1 among the unselected entries,
        // between 营销 and 战略.
        assertEquals("我的频道5 推荐4 管理3 更多频道2 营销1 财务1 战略1", order());
        click("战略");
        // An unselected channel becomes type 3 at index 1, directly after the title and ahead of
        // the always entry 推荐.
        assertEquals("我的频道5 战略3 推荐4 管理3 更多频道2 营销1 财务1", order());

        ItemDragHelperCallBack drag = new ItemDragHelperCallBack(listener);
        layout();
        // In the new order, position 3 is 管理 (selected), 1 is 战略 (selected) and 5 is 营销
        // (unselected).
        RecyclerView.ViewHolder managed = recycler.findViewHolderForAdapterPosition(3);
        RecyclerView.ViewHolder strategy = recycler.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder marketing = recycler.findViewHolderForAdapterPosition(5);
        // A selected row may be dragged only up or down, and no swipe direction is allowed.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0),
                drag.getMovementFlags(recycler, managed));
        // A move onto an unselected row is refused, while a move onto another selected row reaches
        // the listener as positions 3>1.
        assertFalse(drag.onMove(recycler, managed, marketing));
        drag.onMove(recycler, managed, strategy);
        assertEquals("move 3>1", calls.get(calls.size() - 1));
    }
}
