/*
 * Scrolling the layout itself is what shows a menu: onLayout places the menus outside the row's
 * bounds, so a positive scrollX shows the right menu and a negative one the left.
 * onInterceptTouchEvent takes over a gesture once it moves sideways past the touch slop and
 * further than it moves up or down. onTouchEvent then scrolls, limited by canLeftSwipe and
 * canRightSwipe, and on release passes the choice to handlerSwipeMenu. That method animates
 * scrollX over 200 ms and closes the row held in the shared static weak reference.
 */
package com.guanaj.easyswipemenulibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.example.countdown.R;

import java.lang.ref.WeakReference;

/**
 * Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary; no registry serves it): a row
 * whose content slides sideways to show a menu behind it. The content fills the row, the right menu
 * lies past its right edge and the left menu before its left edge (set by the contentView,
 * rightMenuView and leftMenuView attributes; without them the first child is the content and the
 * second the right menu). A horizontal drag moves them; let go past half a menu it opens, else it
 * closes. Only one row is open at a time. Every change of state goes through
 * {@link #handlerSwipeMenu(State)}, which a subclass can override to hear of it.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private static WeakReference<EasySwipeMenuLayout> openLayout = new WeakReference<>(null);

    private final int contentViewId;
    private final int leftMenuViewId;
    private final int rightMenuViewId;
    private boolean canLeftSwipe;
    private boolean canRightSwipe;
    private View contentView;
    private View leftMenuView;
    private View rightMenuView;
    private State state = State.CLOSE;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private ValueAnimator animator;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout, defStyleAttr, 0);
        contentViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, NO_ID);
        leftMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, NO_ID);
        rightMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, NO_ID);
        canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
        canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
        a.recycle();
    }

    /** The state the row is in or going to. */
    public State getState() {
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentViewId != NO_ID) contentView = findViewById(contentViewId);
        if (leftMenuViewId != NO_ID) leftMenuView = findViewById(leftMenuViewId);
        if (rightMenuViewId != NO_ID) rightMenuView = findViewById(rightMenuViewId);
        if (contentView == null && getChildCount() > 0) contentView = getChildAt(0);
        if (contentViewId == NO_ID && leftMenuViewId == NO_ID && rightMenuViewId == NO_ID && getChildCount() > 1) {
            rightMenuView = getChildAt(1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == contentView) width = child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        if (contentView != null) {
            contentView.layout(left, top, right, top + contentView.getMeasuredHeight());
        }
        if (leftMenuView != null) {
            leftMenuView.layout(left - leftMenuView.getMeasuredWidth(), top, left, top + leftMenuView.getMeasuredHeight());
        }
        if (rightMenuView != null) {
            rightMenuView.layout(right, top, right + rightMenuView.getMeasuredWidth(), top + rightMenuView.getMeasuredHeight());
        }
    }

    /** Opens the given menu, or closes the row for CLOSE, sliding there. */
    public void handlerSwipeMenu(State target) {
        int targetX = 0;
        if (target == State.RIGHTOPEN && rightMenuView != null) targetX = rightMenuView.getMeasuredWidth();
        if (target == State.LEFTOPEN && leftMenuView != null) targetX = -leftMenuView.getMeasuredWidth();
        state = target;
        if (target != State.CLOSE) {
            EasySwipeMenuLayout other = openLayout.get();
            if (other != null && other != this && other.state != State.CLOSE) other.handlerSwipeMenu(State.CLOSE);
            openLayout = new WeakReference<>(this);
        }
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), targetX);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    /** Closes the row. */
    public void resetStatus() {
        handlerSwipeMenu(State.CLOSE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int x = downScrollX - (int) (event.getX() - downX);
                    int max = canLeftSwipe && rightMenuView != null ? rightMenuView.getMeasuredWidth() : 0;
                    int min = canRightSwipe && leftMenuView != null ? -leftMenuView.getMeasuredWidth() : 0;
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int x = getScrollX();
                    if (rightMenuView != null && x > rightMenuView.getMeasuredWidth() / 2) handlerSwipeMenu(State.RIGHTOPEN);
                    else if (leftMenuView != null && x < -leftMenuView.getMeasuredWidth() / 2) handlerSwipeMenu(State.LEFTOPEN);
                    else handlerSwipeMenu(State.CLOSE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
