/*
 * Predicate whose test depends on type: 0 checks whether a MapEntryKey is in a Set target, and any
 * other value matches a String against a Pattern target.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public final class MatchPredicate implements Predicate {
    public final int type;
    public final Object target;

    public MatchPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return ((Set) this.target).contains((MapEntryKey) obj);
            default: {
                Pattern pattern = (Pattern) this.target;
                String comparison = (String) obj;
                // matches needs the whole string to fit the pattern, not just part of it.
                return pattern.matcher(comparison).matches();
            }
        }
    }
}
