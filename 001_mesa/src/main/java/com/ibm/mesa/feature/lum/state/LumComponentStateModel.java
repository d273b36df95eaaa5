/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.mesa.feature.lum.state;

public class LumComponentStateModel {
}
