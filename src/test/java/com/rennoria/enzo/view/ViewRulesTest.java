package com.rennoria.enzo.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.ProvinceSectionIndexer;
import com.rennoria.enzo.common.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules of the own views the lists and pickers rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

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
        bar.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 30, 270);
        final List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 15, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 17, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 900, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 900, 0));
        assertEquals(Arrays.asList("A", "热", "Z"), letters);
    }

    @Test
    public void sectionIndexerMapsLettersToRowsAndSkipsEmptyOnes() {
        ProvinceSectionIndexer indexer = new ProvinceSectionIndexer(new String[]{"A", "B", "C"}, new int[]{2, 0, 3});
        assertEquals(0, indexer.getPositionForSection(0));
        assertEquals(2, indexer.getPositionForSection(1));
        assertEquals(2, indexer.getPositionForSection(2));
        assertEquals(2, indexer.getSectionForPosition(4));
        assertEquals(-1, indexer.getSectionForPosition(5));
        assertEquals(-1, indexer.getPositionForSection(3));
    }

    @Test
    public void datePickerKeepsTheYearWithinItsBounds() {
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
        pickers.get(0).setValue(2030);
        pickers.get(1).setValue(7);
        confirm.performClick();
        assertEquals(Arrays.asList((Object) 2015, 7, 1), Arrays.asList(picked[0]));
    }

    @Test
    public void flowLayoutWrapsRowsThatDoNotFit() {
        Activity activity = activity();
        FlowLayout flow = new FlowLayout(activity);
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
}
