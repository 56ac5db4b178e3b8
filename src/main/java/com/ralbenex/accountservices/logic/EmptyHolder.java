/*
 * Final class with no fields or methods, carrying no state or behaviour.
 */
package com.ralbenex.accountservices.logic;

public final class EmptyHolder {
}
