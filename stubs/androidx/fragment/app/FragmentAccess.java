package androidx.fragment.app;

/**
 * Stand-in: a thin bridge from app code to package-private members of Fragment,
 * FragmentActivity and FragmentManager (the start-transition callback, the fragments' lifecycle
 * registry, popping the back stack into a list of records).
 */
public final class FragmentAccess {
    private FragmentAccess() {
    }

    /** The lifecycle that the activity's fragments follow (not the activity's own). */
    public static androidx.lifecycle.LifecycleRegistry fragmentLifecycleRegistry(FragmentActivity activity) {
        return activity.mFragmentLifecycleRegistry;
    }

    /**
     * Adds the back-stack records to pop down to the entry with the given name or id (flags 1
     * includes that entry) to records; false when nothing is popped.
     */
    public static boolean popBackStackState(FragmentManager manager, java.util.ArrayList records,
            java.util.ArrayList isRecordPop, String name, int id, int flags) {
        return manager.popBackStackState(records, isRecordPop, name, id, flags);
    }

    public static void callStartTransitionListener(Fragment fragment, boolean calledFromOnViewCreated) {
        fragment.callStartTransitionListener(calledFromOnViewCreated);
    }
}
