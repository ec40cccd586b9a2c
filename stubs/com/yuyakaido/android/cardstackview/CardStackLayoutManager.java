package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for CardStackView's CardStackLayoutManager (com.yuyakaido.android.cardstackview; no
 * registry serves it). It lays the adapter's items out as a stack, the top one in front and the
 * next {@code visibleCount - 1} behind it, each smaller and shifted by the set intervals. The top
 * card follows a finger; let go past a third of the card in one of the allowed directions it flies
 * off, the stack moves on by one and the listener hears onCardSwiped, else it springs back.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    /** The share of the card's width or height a drag must pass to swipe it away. */
    private static final float SWIPE_THRESHOLD = 0.3f;

    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private List<Direction> directions = Direction.HORIZONTAL;
    private int visibleCount = 3;
    private float scaleInterval = 0.95f;
    private float translationInterval = 8f;
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    private int topPosition = 0;
    private final SwipeTouchListener touchListener = new SwipeTouchListener();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setScaleInterval(float scaleInterval) {
        if (scaleInterval < 0f) throw new IllegalArgumentException("ScaleInterval must be greater than or equal 0.0f.");
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** The shift between two cards, in dp. */
    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0f) throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f.");
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    /** The adapter position of the card on top. */
    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) topPosition = count;
        int last = Math.min(topPosition + visibleCount, count) - 1;
        float shift = translationInterval * context.getResources().getDisplayMetrics().density;
        // Added from the back, so the top card is drawn last, in front.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
            int index = position - topPosition;
            float scale = Math.max(0f, 1f - index * (1f - scaleInterval));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(0f);
            child.setTranslationY(stackFrom == StackFrom.Bottom ? index * shift : 0f);
        }
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        // Items taken out above the top card move the top card's position up with them.
        if (positionStart < topPosition) topPosition -= Math.min(itemCount, topPosition - positionStart);
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart < topPosition) topPosition += itemCount;
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        topPosition = 0;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnItemTouchListener(touchListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnItemTouchListener(touchListener);
    }

    /** Drags the top card and decides, when the finger lifts, whether it is swiped away. */
    private class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private View dragged;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragged = null;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    View top = findViewByPosition(topPosition);
                    if (top != null && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
                        dragged = top;
                        drag(e);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (dragged == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    drag(e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    release(dragged);
                    dragged = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void drag(MotionEvent e) {
            boolean horizontal = directions.contains(Direction.Left) || directions.contains(Direction.Right);
            boolean vertical = directions.contains(Direction.Top) || directions.contains(Direction.Bottom);
            dragged.setTranslationX(horizontal ? e.getX() - downX : 0f);
            dragged.setTranslationY(vertical ? e.getY() - downY : 0f);
            listener.onCardDragging(directionOf(dragged), ratioOf(dragged));
        }

        private void release(View card) {
            Direction direction = directionOf(card);
            if (ratioOf(card) < SWIPE_THRESHOLD || !directions.contains(direction)) {
                card.animate().translationX(0f).translationY(0f).setDuration(Duration.Fast.duration).start();
                listener.onCardCanceled();
                return;
            }
            float outX = direction == Direction.Left ? -card.getWidth() * 2f : direction == Direction.Right ? card.getWidth() * 2f : 0f;
            float outY = direction == Direction.Top ? -card.getHeight() * 2f : direction == Direction.Bottom ? card.getHeight() * 2f : 0f;
            int position = topPosition;
            card.animate().translationX(outX).translationY(outY).setDuration(Duration.Normal.duration).withEndAction(() -> {
                listener.onCardDisappeared(card, position);
                topPosition = position + 1;
                requestLayout();
                listener.onCardSwiped(direction);
                View next = findViewByPosition(topPosition);
                if (next != null) listener.onCardAppeared(next, topPosition);
            }).start();
        }

        private Direction directionOf(View card) {
            float dx = card.getTranslationX();
            float dy = card.getTranslationY();
            if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
            return dy < 0 ? Direction.Top : Direction.Bottom;
        }

        private float ratioOf(View card) {
            float dx = Math.abs(card.getTranslationX());
            float dy = Math.abs(card.getTranslationY());
            return dx >= dy ? (card.getWidth() == 0 ? 0f : dx / card.getWidth()) : (card.getHeight() == 0 ? 0f : dy / card.getHeight());
        }
    }
}
