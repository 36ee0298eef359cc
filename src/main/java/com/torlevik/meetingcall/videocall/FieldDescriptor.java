package com.torlevik.meetingcall.videocall;

/**
 * Names one field of an encoded object. Two descriptors with the same name are equal.
 */
public final class FieldDescriptor {
    public final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldDescriptor && name.equals(((FieldDescriptor) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + name + "}";
    }
}
