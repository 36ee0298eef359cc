package androidx.recyclerview.widget;

/**
 * Stand-in: a thin bridge from app code to StaggeredGridLayoutManager's package-private gap check.
 */
public final class StaggeredGridAccess {
    private StaggeredGridAccess() {
    }

    /** Runs the layout manager's gap check; true when it found gaps and asked for a new layout. */
    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
