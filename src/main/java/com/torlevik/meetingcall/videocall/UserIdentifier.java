/*
 * Identifier that wraps a single string and is compared, hashed and printed by that string.
 */
package com.torlevik.meetingcall.videocall;

public final class UserIdentifier extends Identifier {
    public final String identifier;

    public UserIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Identifier)) {
            return false;
        }
        UserIdentifier userIdentifier = (UserIdentifier) obj;
        return this.identifier.equals(userIdentifier.identifier);
    }

    @Override
    public final int hashCode() {
        // XORs the string's hash with 1000003, so equal identifiers hash alike; a null identifier
        // throws NullPointerException here and in equals.
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return AnalyticsLogger.appendAll(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
