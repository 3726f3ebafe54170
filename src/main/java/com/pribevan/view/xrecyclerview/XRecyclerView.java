/*
 * Wraps the caller's adapter in WrapAdapter, which puts the header views first, then the caller's
 * items, then a single footer text when there are items. Scrolling the last row into view, or
 * tapping the footer, calls requestMore. requestMore asks the listener for a page only while
 * hasMore is set, loading is clear and load-more is enabled. Every completion or stop method
 * clears loading again, and notifyComplete also stores the page and sets hasMore and the footer
 * text.
 */
package com.pribevan.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header views and a load-more footer: scrolling to the footer asks the listener for
 * the next page; notifyComplete puts a page into the list's BaseRecyclerAdapter (a first load or a
 * refresh replaces the items, a next page adds to them).
 */
public class XRecyclerView extends RecyclerView {
    public interface XRecyclerViewListener {
        void onFlash();

        void loadMore();
    }

    public interface XRecyclerViewOpenUnderFloorOpenedListener {
        void onOpened();
    }

    /**
     * Header i gets type HEADER − i, so the first is −10000 and the third −10002. The caller's own
     * view types must stay above HEADER so they are not taken for headers or the footer.
     */
    private static final int HEADER = -10000, FOOTER = -20000;
    private final List<View> headerViews = new ArrayList<>();
    private final TextView loadMoreView;
    private Adapter inner;
    private XRecyclerViewListener listener;
    /**
     * hasMore starts false, so no page is asked for until setHasMore(true) or notifyComplete with
     * more pages.
     */
    private boolean hasMore, loading, loadMoreEnable = true;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll check below only works with a LinearLayoutManager.
        setLayoutManager(new LinearLayoutManager(context));
        loadMoreView = new TextView(context);
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setPadding(0, 30, 0, 30);
        // A tap also asks for a page, for example to retry after a failed page.
        loadMoreView.setOnClickListener(v -> requestMore());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LayoutManager lm = getLayoutManager();
                if (lm instanceof LinearLayoutManager && getAdapter() != null
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                    requestMore();
                }
            }
        });
    }

    private void requestMore() {
        // loading keeps repeated scroll events at the bottom from asking for the same page twice.
        if (hasMore && loadMoreEnable && !loading && listener != null) {
            loading = true;
            listener.loadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // inner keeps the caller's adapter, while RecyclerView itself only sees the wrapper.
        inner = adapter;
        super.setAdapter(adapter == null ? null : new WrapAdapter());
    }

    public void setXRecyclerViewListener(XRecyclerViewListener listener) {
        this.listener = listener;
    }

    /** The list has no pull of its own: refreshing belongs to the refresh layout around it. */
    public XRecyclerView setFlashEnable(boolean flashEnable) {
        return this;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    /** Whether the list bounces at its ends. */
    public void setIsHuiTan(boolean huiTan) {
        // IF_CONTENT_SCROLLS shows the edge effect only when the content is longer than the view.
        setOverScrollMode(huiTan ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // false also stops requestMore from asking again.
        loadMoreView.setText(hasMore ? R.string.news_load_more : R.string.news_no_more);
    }

    /** Ends a next-page load that the caller put into the adapter itself. */
    public void loadComplete() {
        loading = false;
    }

    /** Ends a refresh that the caller put into the adapter itself. */
    public void flashComplete() {
        loading = false;
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }

    public List<View> getheaderViews() {
        return headerViews;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Every item's position shifts by one, so the wrapper rebuilds all rows.
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void notifyComplete(LoadType loadType, List<?> list, boolean hasMore) {
        // Cleared first, so the next scroll to the footer can ask again.
        loading = false;
        this.hasMore = hasMore;
        // Any other adapter gets no items here; only the flags and the footer text change.
        if (inner instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) inner;
            if (loadType == LoadType.MORE) {
                // MORE appends to the adapter's current list in place. list must not be null here,
                // because addAll and the ArrayList copy both throw on null.
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // FLASH and LOAD replace the items with a copy, so later changes to the caller's
                // list do not reach the adapter.
                adapter.setData(new ArrayList<>(list));
            }
        }
        loadMoreView.setText(hasMore ? R.string.news_load_more : R.string.news_no_more);
    }

    /** Ends a load that failed; a failed next page shows msg in the footer, which a tap retries. */
    public void stopFlashOrLoad(LoadType loadType, String msg) {
        loading = false;
        // A failed refresh or first load leaves the footer text unchanged.
        if (loadType == LoadType.MORE) loadMoreView.setText(msg);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        WrapAdapter() {
            // Forwards every change in the caller's adapter as a full change, rather than shifting
            // each range by the header count.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, position 1 is header 1 with type −10001, and position 2 is the
            // caller's item 0.
            if (position < headerViews.size()) return HEADER - position;
            position -= headerViews.size();
            // The row after the caller's items is the footer.
            return position < inner.getItemCount() ? inner.getItemViewType(position) : FOOTER;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType <= HEADER) {
                // HEADER − viewType recovers the header index: type −10002 gives header 2.
                View view = viewType == FOOTER ? loadMoreView : headerViews.get(HEADER - viewType);
                // A view can have only one parent, so a fixed header or footer is detached before
                // it is wrapped in a new holder.
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                // Gives full-width, wrap-height RecyclerView params to views that lack them.
                if (!(view.getLayoutParams() instanceof LayoutParams)) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Header and footer rows show fixed views, so there is nothing to bind.
            if (type == FOOTER || type <= HEADER) return;
            // Shifts by the header count: with 2 headers, position 5 binds the caller's item 3.
            inner.onBindViewHolder(holder, position - headerViews.size());
        }

        @Override
        public int getItemCount() {
            // 2 headers and 10 items give 13 rows; with no items only the headers show, and no
            // footer.
            return headerViews.size() + inner.getItemCount() + (inner.getItemCount() > 0 ? 1 : 0);
        }
    }
}
