package com.torlevik.meetingcall.videocall;

public final class KeyValueArray implements MapLike {
    public static final KeyValueArray EMPTY = new KeyValueArray(new Object[0]);
    // Keys and values alternate: key at even index, its value right after
    public final Object[] elements;

    /**
     * The array must have even length, since toString reads each key's value at the next index.
     */
    public KeyValueArray(Object[] objArr) {
        this.elements = objArr;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        int i = 0;
        while (true) {
            Object[] objArr = this.elements;
            // An odd length makes objArr[i + 1] throw ArrayIndexOutOfBoundsException.
            if (i < objArr.length) {
                sb.append(objArr[i]);
                sb.append('=');
                sb.append(objArr[i + 1]);
                sb.append(", ");
                i += 2;
            } else {
                // Drops the trailing ", " only when at least one pair was written. An empty array
                // gives "{}", and {"a", 1} gives "{a=1}".
                if (sb.length() > 1) {
                    sb.setLength(sb.length() - 2);
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
