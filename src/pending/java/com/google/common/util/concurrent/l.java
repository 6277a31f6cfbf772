/*
 * Final subclass of b.f that adds no members.
 */
package com.google.common.util.concurrent;

public final class l extends b.f {
}
