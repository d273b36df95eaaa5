/*
 * Holds a template name and a map of named values that the template will read. Subclasses fill the
 * map through put, and a renderer later reads it back through getRoot. The primitive overloads box
 * int, double and boolean values before storing them.
 */
package com.ibm.mesa;

import java.util.HashMap;
import java.util.Map;

public class TemplatedView {

	/**
	 * Leaves the template name null until setTemplateName is called.
	 */
	public TemplatedView() {
	}

	/**
	 * Construct a new TemplatedView.
	 * 
	 * @param template_name
	 */
	public TemplatedView(String template_name) {

		setTemplateName(template_name);
	}

	/**
	 * @return the m_template_name
	 */
	public String getTemplateName() {
		return m_template_name;
	}

	/**
	 * @param template_name the m_template_name to set
	 */
	public void setTemplateName(String template_name) {
		this.m_template_name = template_name;
	}
	
	public void put(String key, Object data) {
		// Backed by a HashMap, so putting an existing key replaces its earlier value.
		m_root.put(key, data);
	}
	
	public void put(String key, int data) {
		m_root.put(key, new Integer(data));
	}
	
	public void put(String key, double data) {
		m_root.put(key, new Double(data));
	}
	
	public void put(String key, boolean data) {
		m_root.put(key, new Boolean(data));
	}
	
	/**
	 * Return the Template's Root.
	 * @return
	 */
	public Map<String, Object> getRoot() {
		// Returns the map itself rather than a copy, so later puts show up in what callers hold.
		return m_root;
	}

	private String               m_template_name;
	private Map<String, Object>  m_root = new HashMap<String, Object>();
}
