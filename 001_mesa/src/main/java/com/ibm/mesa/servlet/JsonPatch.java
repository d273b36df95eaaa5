/*
 * Plain holder for one JSON Patch operation's four string members.
 */
package com.ibm.mesa.servlet;

public class JsonPatch {
    public String op, path, value, from;
}
