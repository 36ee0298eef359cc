/*
 * Builds a SpanFactory by asking the provider for the entry stored under EntrySet.DEFAULT and the
 * given name.
 */
package com.torlevik.meetingcall.videocall;

public final class ClientBuilder implements Builder {
    public final ServiceProvider provider;
    public final String name;

    public ClientBuilder(ServiceProvider provider, String name) {
        this.provider = provider;
        this.name = name;
    }

    @Override
    public final SpanFactory build() {
        // A result of any other type fails this cast.
        return (SpanFactory) provider.get(EntrySet.DEFAULT, name);
    }
}
