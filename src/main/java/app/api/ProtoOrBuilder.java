/*
 * Declares a marker interface that adds no members to the h1_2 type it extends.
 */
package app.api;

import com.google.protobuf.h1_2;

public interface ProtoOrBuilder extends h1_2 {}
