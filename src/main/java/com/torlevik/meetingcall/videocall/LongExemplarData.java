/*
 * An immutable value for a long-valued exemplar: filtered attributes, a timestamp in nanoseconds,
 * a span context and the measured value. The constructor rejects null attributes and a null span
 * context. That lets equals, hashCode and toString use those fields without null checks. equals
 * compares all four fields, and hashCode mixes them in the same order.
 */
package com.torlevik.meetingcall.videocall;

public final class LongExemplarData extends LongExemplarBase {

    public final KeyValueMultimap filteredAttributes;
    public final long epochNanos;
    public final SpanContextInfo spanContext;
    public final long value;

    public LongExemplarData(
            KeyValueMultimap filteredAttributes,
            long epochNanos,
            SpanContextInfo spanContext,
            long value) {
        if (filteredAttributes == null) {
            throw new NullPointerException("Null filteredAttributes");
        }
        this.filteredAttributes = filteredAttributes;
        this.epochNanos = epochNanos;
        if (spanContext == null) {
            throw new NullPointerException("Null spanContext");
        }
        this.spanContext = spanContext;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LongExemplarBase) {
            LongExemplarData that = (LongExemplarData) o;
            return this.filteredAttributes.equals(that.filteredAttributes)
                    && this.epochNanos == that.epochNanos
                    && this.spanContext.equals(that.spanContext)
                    && this.value == that.value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        // Each step multiplies by the prime 1000003 and then XORs in one field, so field order
        // affects the result.
        h$ *= 1000003;
        h$ ^= this.filteredAttributes.hashCode();
        h$ *= 1000003;
        // A long is folded to an int by XORing its high and low 32 bits. For example,
        // 0x0000000100000002 folds to 3.
        h$ ^= (int) ((this.epochNanos >>> 32) ^ this.epochNanos);
        h$ *= 1000003;
        h$ ^= this.spanContext.hashCode();
        h$ *= 1000003;
        h$ ^= (int) ((this.value >>> 32) ^ this.value);
        return h$;
    }

    @Override
    public final String toString() {
        return "ImmutableLongExemplarData{"
                + "filteredAttributes=" + this.filteredAttributes + ", "
                + "epochNanos=" + this.epochNanos + ", "
                + "spanContext=" + this.spanContext + ", "
                + "value=" + this.value
                + "}";
    }


}
