/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.wellelor;

public interface GridListener {
}
