package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng Share's ShareBoardConfig (share-board; no registry serves it): how the share
 * board looks. The stand-in board is never drawn; the settings are kept for the record.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 2;
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private int menuItemBackgroundShape = BG_SHAPE_NONE;
    private boolean cancelButtonVisible = true;

    /** Spelled as in the SDK. */
    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    @Override
    public String toString() {
        return "board(position=" + position + ", shape=" + menuItemBackgroundShape + ", cancel=" + cancelButtonVisible + ")";
    }
}
