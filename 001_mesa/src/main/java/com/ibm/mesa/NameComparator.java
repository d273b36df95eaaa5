package com.ibm.mesa;

import com.ibm.mesa.jaxb.common.mesa.NamedEntityType;

import java.util.Comparator;

/**
 * Used to compare the name of 2 NamedEntityType elements. Note that this comparison is not
 * consistent with equals.
 */
public class NameComparator implements Comparator<NamedEntityType> {

    @Override
    public int compare(NamedEntityType namedEntityType, NamedEntityType namedEntityType2) {
        // Case-insensitive, so "Alpha" and "alpha" compare equal. Both names must be non-null.
        return (namedEntityType.getName()).compareToIgnoreCase(namedEntityType2.getName());
    }
}
