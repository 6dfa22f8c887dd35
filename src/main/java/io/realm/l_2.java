/*
 * Holds a Decimal128 read from a NativeRealmAny; a() wraps the stored Decimal128 in a new
 * NativeRealmAny.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.Decimal128;

// Decimal128 value held in a RealmAny.
public final class l_2 extends r0_2 {
  public l_2(NativeRealmAny value) {
    super(value.asDecimal128(), RealmAny.Type.DECIMAL128, value);
  }

  @Override
  public NativeRealmAny a() {
    return new NativeRealmAny(super.g(Decimal128.class));
  }
}
