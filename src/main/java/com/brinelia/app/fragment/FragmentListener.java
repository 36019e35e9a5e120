/*
 * Declares an empty public interface with no methods or constants.
 */
package com.brinelia.app.fragment;

public interface FragmentListener {
}
