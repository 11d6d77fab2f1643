/* Stand-in for the ByRecyclerView library (not served here): the pull-to-refresh header contract that
 * ByRecyclerView drives. The header is a View; its visible height follows the drag. */
package me.jingbin.library;

public interface BaseRefreshHeader {

    int STATE_NORMAL = 0;

    int STATE_RELEASE_TO_REFRESH = 1;

    int STATE_REFRESHING = 2;

    int STATE_DONE = 3;

    /** The finger moved by {@code delta} px (positive = down) while the list is at its top. */
    void onMove(float delta);

    void setState(int state);

    int getState();

    /** The finger was lifted: returns true when the pull was far enough to start a refresh. */
    boolean releaseAction();

    void refreshComplete();

    int getVisibleHeight();
}
