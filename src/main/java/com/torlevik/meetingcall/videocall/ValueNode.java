/*
 * Holds one payload whose kind code is set by the constructor used: 0 a child node, 1 a node
 * array, 2 an attribute array, 3 raw bytes, 4 a property array. Each constructor computes the
 * encoded size before handing it to Node, and accept switches on kind to the matching writer call.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;

/**
 * A {@link Node} holding one value whose kind is chosen by the constructor used.
 */
public final class ValueNode extends Node {
  public int kind;
  public final Object value;

  public ValueNode(Property[] attrs) {
    super(ValueSizes.sizeOfArray(PropertyType.PROPERTIES, attrs));
    this.kind = 4;
    this.value = attrs;
  }

  public ValueNode(byte[] value) {
    // Size is the length prefix plus the payload bytes plus the BYTES type header.
    super(SizeUtil.varintSize(value.length) + value.length + TypeCodes.BYTES.headerSize);
    this.kind = 3;
    this.value = value;
  }

  /**
   * Delegates to the single-argument attribute constructor; the int argument has no effect.
   */
  public ValueNode(Attribute[] attrs, int ignored) {
    this(attrs);
  }

  public ValueNode(Attribute[] attrs) {
    super(ValueSizes.sizeOfArray(AttributeKeys.ATTRIBUTES, attrs));
    this.kind = 2;
    this.value = attrs;
  }

  public ValueNode(ValueNode child) {
    this(child, 0);
  }

  public ValueNode(ValueNode child, int ignored) {
    super(ValueSizes.sizeOfField(TypeCodes.NODE, child));
    this.kind = 0;
    this.value = child;
  }

  public ValueNode(Node[] children) {
    super(ValueSizes.sizeOfArray(NodeType.NODES, children));
    this.kind = 1;
    this.value = children;
  }

  @Override
  public final void accept(ValueWriter printer) throws IOException {
    switch (kind) {
      case 0:
        printer.writeNode(TypeCodes.NODE, (Node) value);
        break;
      case 1:
        printer.writeArray(NodeType.NODES, (Node[]) value);
        break;
      case 2:
        printer.writeArray(AttributeKeys.ATTRIBUTES, (Attribute[]) value);
        break;
      case 3:
        printer.writeBytesAsString(TypeCodes.BYTES, (byte[]) value);
        break;
      // Covers kind 4 and any other value, since kind is a public mutable field.
      default:
        printer.writeArray(PropertyType.PROPERTIES, (Property[]) value);
    }
  }
}
