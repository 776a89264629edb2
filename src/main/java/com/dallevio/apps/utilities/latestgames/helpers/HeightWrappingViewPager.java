/*
 * Measures the fragment view of the current page and fixes the pager's height to it, then measures
 * again whenever another page is selected.
 */
package com.dallevio.apps.utilities.latestgames.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height, when not fixed by its parent, wraps its current page.
 */
public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The new page may be taller or shorter, so a fresh layout pass runs onMeasure
                // again.
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height the parent gives as EXACTLY is kept. Wrapping needs a FragmentPagerAdapter to
        // find the page's fragment.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && getAdapter() instanceof FragmentPagerAdapter) {
            // Null while the current fragment has no view yet; the pager then measures like a
            // plain ViewPager.
            View page = ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem()).getView();
            if (page != null) {
                page.measure(widthMeasureSpec, heightMeasureSpec);
                // The page is measured with the pager's own specs and its height becomes exact: an
                // AT_MOST 2000 spec with a page of 640 px gives a pager 640 px high.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
