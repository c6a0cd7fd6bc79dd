/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.galvinia.mobile.ui.view;

public class EmptyPlaceholder {
}
