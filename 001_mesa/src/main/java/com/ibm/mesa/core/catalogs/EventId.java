/*
 * Holds an event identifier string in a public, mutable field.
 */
package com.ibm.mesa.core.catalogs;

public class EventId {
    public EventId(String id) {
        this.id = id;
    }
    public String id;
}
