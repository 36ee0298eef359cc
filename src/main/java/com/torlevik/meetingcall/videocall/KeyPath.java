package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path of part names from the root of an animation down to one part. A key "*" matches any one
 * name and "**" any number of names. A resolved key path also holds the part it leads to.
 */
public final class KeyPath {
    public final List<String> keys;
    public KeyPathElement resolvedElement;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    private KeyPath(List<String> keys, KeyPathElement resolvedElement) {
        this.keys = keys;
        this.resolvedElement = resolvedElement;
    }

    /**
     * A copy of this path with key added at its end.
     */
    public KeyPath addKey(String key) {
        List<String> newKeys = new ArrayList<>(this.keys);
        newKeys.add(key);
        return new KeyPath(newKeys, null);
    }

    /**
     * A copy of this path that leads to element.
     */
    public KeyPath resolve(KeyPathElement element) {
        return new KeyPath(this.keys, element);
    }

    private boolean isGlobstar(int depth) {
        return depth < this.keys.size() && "**".equals(this.keys.get(depth));
    }

    private boolean keyMatches(String key, int depth) {
        String pattern = this.keys.get(depth);
        return pattern.equals(key) || "*".equals(pattern) || "**".equals(pattern);
    }

    /**
     * Whether the part named key at depth matches this path.
     */
    public boolean matches(String key, int depth) {
        if (depth >= this.keys.size()) {
            return false;
        }
        return keyMatches(key, depth);
    }

    /**
     * How many keys a part named key at depth uses up: 0 inside a "**" that goes on matching, 1
     * otherwise.
     */
    public int incrementDepthBy(String key, int depth) {
        if (isGlobstar(depth) && !(depth + 1 < this.keys.size() && this.keys.get(depth + 1).equals(key))) {
            return 0;
        }
        if (isGlobstar(depth)) {
            return 2;
        }
        return 1;
    }

    /**
     * Whether the part named key at depth is the last one of this path.
     */
    public boolean fullyResolvesTo(String key, int depth) {
        int last = this.keys.size() - 1;
        if (depth > last) {
            return false;
        }
        if (depth == last) {
            return keyMatches(key, depth);
        }
        // A trailing "**" after the matching key still resolves.
        return depth == last - 1 && isGlobstar(last) && keyMatches(key, depth);
    }

    /**
     * Whether the children of the part named key at depth are searched too.
     */
    public boolean propagateToChildren(String key, int depth) {
        if ("__container".equals(key)) {
            return true;
        }
        return depth < this.keys.size() - 1 || isGlobstar(depth);
    }

    @Override
    public String toString() {
        return "KeyPath{keys=" + this.keys + ",resolved=" + (this.resolvedElement != null) + "}";
    }
}
