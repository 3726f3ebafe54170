/*
 * A carousel built on a ViewPager2 whose inner adapter shows count ImageView pages. The
 * BannerListener fills each page, supplies titles and handles clicks. setData stores the count and
 * loop flag, rebuilds the dot or number index, refreshes the adapter, jumps to the start page and
 * schedules auto-turning. Page changes map the pager position back to a page index to update the
 * index and the title. A posted runnable advances one page every three seconds; attaching to a
 * window starts it and detaching stops it.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.databinding.NewsLayoutMyLoopBannerBinding;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * Picture carousel: pages with a title, a shade under the title and a page index (dots, or
 * "n/total" when so configured); when looping it runs endlessly and turns on its own while shown.
 */
public class MyLoopBanner extends FrameLayout {
    /**
     * With 5 looping pages the adapter reports 5 × 1000 = 5000 items, so swiping runs far before
     * reaching either end.
     */
    private static final int LOOP_TIMES = 1000, TURN_MS = 3000;

    /** What the banner shows on each page. */
    public interface BannerListener {
        void bindPage(ImageView page, int index);

        String getTitle(int index);

        void onPageClick(View page, int index);
    }

    public final NewsLayoutMyLoopBannerBinding mBinding;
    private BannerListener listener;
    private int count;
    private boolean loop;
    private boolean titleAndZheZhao = true;
    private float radius;
    private boolean dispatchTouchEvent = true;
    /**
     * Advances one position and reposts itself, so it runs until removed by stopLoop, startTurning
     * or detaching.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            mBinding.vpBanner.setCurrentItem(mBinding.vpBanner.getCurrentItem() + 1);
            postDelayed(this, TURN_MS);
        }
    };

    public MyLoopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = NewsLayoutMyLoopBannerBinding.inflate(LayoutInflater.from(context), this);
        mBinding.vpBanner.setAdapter(new PageAdapter());
        mBinding.vpBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A pager position maps to page position % count. Position 2503 with 5 pages is
                // page 3; the count check avoids division by zero.
                showIndex(count == 0 ? 0 : position % count);
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        mBinding.vpBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read from the field when the outline is computed, so it uses the
                // latest setRadius value.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), MyLoopBanner.this.radius);
            }
        });
        // A radius of 0 or less leaves the pager unclipped.
        mBinding.vpBanner.setClipToOutline(radius > 0);
    }

    public void setTitleAndZheZhao(boolean show) {
        titleAndZheZhao = show;
        NewsCommonUtils.setVisibility(mBinding.viewZheZhao, show ? VISIBLE : GONE);
        NewsCommonUtils.setVisibility(mBinding.tvBannerTitle, show ? VISIBLE : GONE);
    }

    public void setShowPointIndex(boolean show) {
        NewsCommonUtils.setVisibility(mBinding.llPageIndex, show ? VISIBLE : GONE);
    }

    /** Shows the pages alone, without title, shade or index; the second argument is not used. */
    public void showOnlyViewPager(boolean only, Object unused) {
        // Hiding the title here also stops showIndex from showing it on later page changes,
        // because it checks titleAndZheZhao.
        setTitleAndZheZhao(!only);
        setShowPointIndex(!only);
    }

    /** With false the pages get no touches, which go to the views under the banner instead. */
    public void setDispatchTouchEvent(boolean dispatch) {
        dispatchTouchEvent = dispatch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, super is never called, so no child receives the event and the banner
        // reports it as not handled.
        return dispatchTouchEvent && super.dispatchTouchEvent(ev);
    }

    /** Turns the pages every few seconds, whatever adapter the pager was given. */
    public void startLoop() {
        // Removing first keeps a second call from running two chains. Unlike startTurning, this
        // ignores loop, count and attachment.
        removeCallbacks(turn);
        postDelayed(turn, TURN_MS);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }

    public ViewPager2 getViewPager2() {
        return mBinding.vpBanner;
    }

    public void setTitleTextSize(int sp) {
        mBinding.tvBannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTitleMaxLines(int lines) {
        mBinding.tvBannerTitle.setMaxLines(lines);
    }

    /**
     * Shows count pages; with loop the pages repeat endlessly, starting in the middle.
     */
    public void setData(int count, boolean loop, BannerListener listener) {
        this.count = count;
        this.loop = loop;
        this.listener = listener;
        // The index views must exist before showIndex below updates them.
        buildIndex();
        // The adapter is refreshed before setCurrentItem so the pager knows the new item count.
        mBinding.vpBanner.getAdapter().notifyDataSetChanged();
        // With 4 looping pages the start is 4 × 1000 / 2 = 2000, and 2000 % 4 = 0, the first page.
        mBinding.vpBanner.setCurrentItem(loop ? count * LOOP_TIMES / 2 : 0, false);
        // Sets the index and title for page 0 directly instead of relying on the page callback.
        showIndex(0);
        startTurning();
    }

    private void buildIndex() {
        LinearLayout index = mBinding.llPageIndex;
        index.removeAllViews();
        // With one or no pages the index stays empty.
        if (count < 2) {
            return;
        }
        // A resource flag picks a single number view over one dot per page.
        if (getResources().getBoolean(R.bool.news_banner_show_number_index)) {
            LayoutInflater.from(getContext()).inflate(R.layout.news_layout_banner_number_index, index);
            return;
        }
        for (int i = 0; i < count; i++) {
            LayoutInflater.from(getContext()).inflate(R.layout.news_item_banner_point, index);
        }
    }

    private void showIndex(int index) {
        LinearLayout indexView = mBinding.llPageIndex;
        // Dots always number at least two, so a lone TextView child can only be the number layout.
        if (indexView.getChildCount() == 1 && indexView.getChildAt(0) instanceof TextView) {
            ((TextView) indexView.getChildAt(0)).setText((index + 1) + "/" + count);
        } else {
            for (int i = 0; i < indexView.getChildCount(); i++) {
                indexView.getChildAt(i).setSelected(i == index);
            }
        }
        // A null title, with no listener or no pages, hides the title view.
        String title = listener == null || count == 0 ? null : listener.getTitle(index);
        mBinding.tvBannerTitle.setText(title);
        NewsCommonUtils.setVisibility(mBinding.tvBannerTitle, titleAndZheZhao && title != null ? VISIBLE : GONE);
    }

    private void startTurning() {
        removeCallbacks(turn);
        // Auto-turning needs looping, at least two pages and a window. A single looping page is
        // shown but never turned.
        if (loop && count > 1 && isAttachedToWindow()) {
            postDelayed(turn, TURN_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching restarts turning if setData already set up a looping banner.
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the pending turn so it does not keep reposting while off screen.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Pages are plain centre-cropped ImageViews filling the pager; what they show comes entirely
     * from the listener.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Maps the position to its page; with count 0 the item count is 0, so this is never
            // called with a zero divisor.
            int index = position % count;
            // The listener must be set, which setData does together with count.
            listener.bindPage((ImageView) holder.itemView, index);
            // The click reports the page index, not the pager position, so page 2 of 5 is 2 at any
            // position.
            holder.itemView.setOnClickListener(v -> listener.onPageClick(v, index));
        }

        @Override
        public int getItemCount() {
            // A looping banner reports count × LOOP_TIMES items, otherwise count.
            return loop ? count * LOOP_TIMES : count;
        }
    }
}
