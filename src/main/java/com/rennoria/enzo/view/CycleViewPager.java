package com.rennoria.enzo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager that goes round: after the last page comes the first again, and before the first the
 * last. The pager holds n + 2 pages for an adapter of n: page 0 repeats the adapter's last page,
 * pages 1 to n are the adapter's pages 0 to n-1, and page n+1 repeats its first page. When a
 * swipe settles on a repeat, the pager jumps without animation to the page it repeats. Page
 * numbers given to setCurrentItem and reported to page change listeners are the pager's, so 1
 * is the adapter's first page.
 */
public class CycleViewPager extends ViewPager {

	public CycleViewPager(Context context) {
		this(context, null);
	}

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				PagerAdapter adapter = getAdapter();
				if (state != SCROLL_STATE_IDLE || adapter == null || adapter.getCount() < 3) {
					return;
				}
				int last = adapter.getCount() - 1;
				if (getCurrentItem() == 0) {
					setCurrentItem(last - 1, false);
				} else if (getCurrentItem() == last) {
					setCurrentItem(1, false);
				}
			}
		});
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter == null ? null : new CycleAdapter(adapter));
		if (adapter != null && adapter.getCount() > 0 && getCurrentItem() == 0) {
			setCurrentItem(1, false);
		}
	}

	/**
	 * Shows an adapter's pages with a repeat at each end.
	 */
	private static class CycleAdapter extends PagerAdapter {

		private final PagerAdapter adapter;

		CycleAdapter(PagerAdapter adapter) {
			this.adapter = adapter;
			// A change of the wrapped adapter is a change of this one.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		/** The adapter's page shown at a pager page. */
		private int toInner(int position) {
			int count = adapter.getCount();
			if (position == 0) {
				return count - 1;
			}
			if (position == count + 1) {
				return 0;
			}
			return position - 1;
		}

		@Override
		public int getCount() {
			int count = adapter.getCount();
			return count == 0 ? 0 : count + 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return adapter.instantiateItem(container, toInner(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			adapter.destroyItem(container, toInner(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return adapter.isViewFromObject(view, object);
		}

		@Override
		public int getItemPosition(Object object) {
			return adapter.getItemPosition(object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
			adapter.startUpdate(container);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			adapter.setPrimaryItem(container, toInner(position), object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			adapter.finishUpdate(container);
		}

		@Override
		public Parcelable saveState() {
			return adapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			adapter.restoreState(state, loader);
		}
	}
}
