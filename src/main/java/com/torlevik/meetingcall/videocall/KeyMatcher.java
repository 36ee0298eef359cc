/*
 * A Predicate whose test depends on kind. Kind 0 lowercases the entry key's toString and turns '-'
 * into '.'; kind 1 treats the key as a String and turns '_' into '.'; other kinds compare the
 * object itself case-insensitively. Example: expected "a.b" matches key "A-B" with kind 0 and
 * "A_B" with kind 1.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class KeyMatcher implements Predicate {
    public final int kind;
    public final String expected;

    public KeyMatcher(String expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.expected.equals(((Map.Entry) obj).getKey().toString().toLowerCase(Locale.ROOT).replace("-", "."));
            case 1:
                return this.expected.equals(((String) ((Map.Entry) obj).getKey()).toLowerCase(Locale.ROOT).replace("_", "."));
            default:
                return this.expected.equalsIgnoreCase((String) obj);
        }
    }
}
