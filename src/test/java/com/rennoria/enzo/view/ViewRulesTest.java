/*
 * Robolectric tests pin the rules of the app's own views: the letter bar, the section indexer, the
 * year–month picker dialog, the flow layout, the pull-to-refresh view and the forced-update popup.
 * Each test builds its view in a plain themed Activity and drives it by hand with measure and
 * layout, synthetic MotionEvents or clicks. It then reads the result through the view's listener
 * or callback.
 */
package com.rennoria.enzo.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.ProvinceSectionIndexer;
import com.rennoria.enzo.common.ResultCallback;
import com.rennoria.enzo.presenter.check.StrongCheckPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the own views the lists and pickers rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * The theme is applied after setup so that views built from it resolve the app's attributes.
     */
    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /**
     * Collects the view and all its descendants in depth-first preorder into out.
     */
    private static List<View> tree(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tree(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void letterBarReportsTheTouchedLetterOnceAndClampsToItsEnds() {
        CustomLetterListView bar = new CustomLetterListView(activity());
        // A fixed 30×270 size gives the letter rows a known height, so each touch y lands in a
        // known letter.
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 30, 270);
        final List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 15, 0));
        // A move to y=17 stays within the letter hit at y=15, so the listener must not fire a
        // second time.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 17, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        // y=900 lies far below the bar and is clamped to the last letter, Z, just as y=5 falls on
        // 热.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 900, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 900, 0));
        assertEquals(Arrays.asList("A", "热", "Z"), letters);
    }

    @Test
    public void sectionIndexerMapsLettersToRowsAndSkipsEmptyOnes() {
        ProvinceSectionIndexer indexer = new ProvinceSectionIndexer(new String[]{"A", "B", "C"}, new int[]{2, 0, 3});
        // With counts 2, 0, 3, section A starts at row 0 and B at 2; the empty B shares its start
        // with C.
        assertEquals(0, indexer.getPositionForSection(0));
        assertEquals(2, indexer.getPositionForSection(1));
        assertEquals(2, indexer.getPositionForSection(2));
        // C covers rows 2 to 4, so row 4 maps to section 2. Row 5 is past the five rows and gives
        // -1, as does section 3.
        assertEquals(2, indexer.getSectionForPosition(4));
        assertEquals(-1, indexer.getSectionForPosition(5));
        assertEquals(-1, indexer.getPositionForSection(3));
    }

    @Test
    public void datePickerKeepsTheYearWithinItsBounds() {
        // A one-element array lets the anonymous callback store its result in a final local.
        final Object[][] picked = new Object[1][];
        DatePickerDialog dialog = new DatePickerDialog(activity(), new ResultCallback() {
            @Override
            public void onResult(Object... result) {
                picked[0] = result;
            }
        }, 2010, 2015);
        dialog.show();
        List<NumberPicker> pickers = new ArrayList<>();
        TextView confirm = null;
        for (View view : tree(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
            if (view instanceof NumberPicker) {
                pickers.add((NumberPicker) view);
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                confirm = (TextView) view;
            }
        }
        assertEquals(2010, pickers.get(0).getMinValue());
        assertEquals(2015, pickers.get(0).getValue());
        // A year above the 2015 bound must come back as 2015 in the callback.
        pickers.get(0).setValue(2030);
        pickers.get(1).setValue(7);
        confirm.performClick();
        // The callback gives year, month and day; the day is 1 here.
        assertEquals(Arrays.asList((Object) 2015, 7, 1), Arrays.asList(picked[0]));
    }

    @Test
    public void flowLayoutWrapsRowsThatDoNotFit() {
        Activity activity = activity();
        FlowLayout flow = new FlowLayout(activity);
        // Five 40-wide children in a 100-wide layout: two fit per row (80), a third would need
        // 120, so they wrap as rows of 2, 2 and 1, giving a height of 30.
        for (int i = 0; i < 5; i++) {
            flow.addView(new View(activity), new LinearLayout.LayoutParams(40, 10));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(30, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(10, flow.getChildAt(2).getTop());
    }

    @Test
    public void pullingTheHeaderOpenNamesTheStepsAndRefreshesPastItsHeight() {
        Activity activity = activity();
        RefreshableView view = new RefreshableView(activity);
        LinearLayout header = new LinearLayout(activity);
        TextView title = new TextView(activity);
        // RefreshableView finds its header title and progress bar by these ids, so the header must
        // carry them.
        title.setId(R.id.refresh_header_title);
        ProgressBar progress = new ProgressBar(activity);
        progress.setId(R.id.refresh_header_progress);
        progress.setVisibility(View.GONE);
        header.addView(title);
        header.addView(progress);
        view.setOrientation(LinearLayout.VERTICAL);
        // The header is 90 tall, so pulling less than that only says 继续拉, and a pull past it
        // refreshes on release.
        view.addView(header, new LinearLayout.LayoutParams(300, 90));
        view.addView(new View(activity), new LinearLayout.LayoutParams(300, 600));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        final int[] refreshed = {0};
        view.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshed[0]++;
            }

            @Override
            public void onPullFuction() {
            }
        });
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 40, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 80, 0));
        assertEquals("继续拉", title.getText().toString());
        // A pull to y=200 is past the 90 header height, so the release below starts a refresh:
        // onRefresh runs once and the progress bar shows.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 200, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 200, 0));
        assertEquals("正在刷新...", title.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(1, refreshed[0]);
        // stopRefresh ends the refresh and hides the progress bar.
        view.stopRefresh();
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void theForcedUpdatePromptsOkAsksForTheUpdate() {
        StrongCheckPop pop = new StrongCheckPop(activity());
        final boolean[] asked = {false};
        pop.setOnUpdaterListener(() -> asked[0] = true);
        // The popup's ok button must call the updater listener.
        pop.getContentView().findViewById(R.id.layout_strong_check_ok).performClick();
        assertTrue(asked[0]);
    }
}
