/*
 * Declares an empty public class with no fields or methods.
 */
package com.qf.mobilebutler;

public class DataBindingInfo {
}
