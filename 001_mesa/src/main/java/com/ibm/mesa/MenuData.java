/*
 * Loads the navigation menu tree from a script resource that assigns a JSON object, strips that
 * assignment wrapper, and maps the object with Gson onto a homepage item and an array of top-level
 * items with nested children. After parsing, load walks the tree to set each child's parent link,
 * which Gson does not fill. Lookups by controller name check the homepage and then search the tree
 * depth-first, and items serialize back to JSON through field lists that include or omit the
 * children.
 */
package com.ibm.mesa;

import com.google.gson.Gson;
import com.ibm.mesa.json.Json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

public class MenuData {
    public MenuItem homepage;
    public MenuItem[] menus;

    public static class MenuItem {
        /**
         * These are the field names written by toJson; children and parent are left out, so one
         * item serializes without its subtree.
         */
        static final Map<Class,String[]> JSON_FIELDS = literals.Map(literals.Tuple(MenuItem.class, literals.Array(
                        "id",
                        "topnav",
                        "parent_id",

                        "controller_name",
                        "controller_url",
                        "link_title",
                        "link_subtitle",
                        "category_class",
                        "navitem",
                        "position",
                        "help",
                        "policyname",
                        "condition"
                        )));

        /**
         * This is the same list plus children, so toJsonWithChildren includes the nested subtree;
         * parent is never listed, which keeps the back link out of the output.
         */
        static final Map<Class,String[]> ALL_JSON_FIELDS = literals.Map(literals.Tuple(MenuItem.class, literals.Array(
                        "id",
                        "topnav",
                        "parent_id",
                        "children",

                        "controller_name",
                        "controller_url",
                        "link_title",
                        "link_subtitle",
                        "category_class",
                        "navitem",
                        "position",
                        "help",
                        "policyname",
                        "condition"
                        )));

        public int id;
        public boolean topnav;
        public int parent_id;

        public String controller_name;
        public String controller_url;
        public String link_title;
        public String link_subtitle;
        public String category_class;
        public boolean navitem;
        public int position;
        public String help;
        public String policyname;
        public String condition;
        
        public MenuItem[] children;

        // This isn't set automatically
        public MenuItem parent;

        public String toJson() {
            return Json.toJson(this, JSON_FIELDS);
        }

        public String toJsonWithChildren() {
            return Json.toJson(this, ALL_JSON_FIELDS);
        }
    }

    /**
     * The servlet-context path is rooted with a slash, while the class-loader path is relative to
     * the classpath root.
     */
    public static MenuData load(ServletContext ctxt) {
	// ctxt may be null; then the menu data is loaded through this class's class loader
        InputStream is = ctxt != null ? ctxt.getResourceAsStream("/javascripts/menu_data.js") : MenuData.class.getClassLoader().getResourceAsStream("javascripts/menu_data.js");

        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader rd = new BufferedReader(isr);

        // Each line is trimmed and joined with no separator, so text that spans lines is
        // concatenated directly.
        List<String> lines = new ArrayList<String>();

        try {
            String line;
            while ((line = rd.readLine()) != null) {
                lines.add(line.trim());
            }
        } catch (IOException ex) {
            // keep the lines read so far
        } finally {
            try {
                rd.close();
            } catch (Exception ex) {
                // ignored
            }
        }

        StringBuilder b = new StringBuilder();
        // An empty resource leaves the list empty, and get(0) then throws
        // IndexOutOfBoundsException.
        String first = lines.get(0).trim();
        // For example, a first line "var menu_data = {" becomes "{", so the text starts at the
        // JSON object.
        if (first.startsWith("var")) {
            first = first.substring(first.indexOf('{'));
        }
        b.append(first);
        for (int i = 1; i < lines.size(); i++) {
            b.append(lines.get(i).trim());
        }
        String json = b.toString();
        // The text is cut at its last semicolon, dropping the statement terminator: "{...};"
        // becomes "{...}". Text with no semicolon gives lastIndexOf -1, and substring then throws.
        json = json.substring(0, json.lastIndexOf(';'));

        Gson gson = new Gson();
        MenuData data = gson.fromJson(json, MenuData.class);

	// now set the parent references
	if (data != null) {
            // Parents are set only below the entries of menus: top-level items and homepage keep a
            // null parent, and their direct children point to them.
            for (MenuItem mi : data.menus) {
                setParent(mi.children, mi);
            }
        }

        return data;
    }


    /**
     * The homepage and every visited item must have a non-null controller_name, because equals is
     * called on it.
     */
    public MenuItem getControllerTopLevel(String cname) {
        if (homepage.controller_name.equals(cname)) {
            return homepage;
        }

        return getFirstController(menus, cname);
    }

    /**
     * The search is depth-first preorder: each item is checked before its children, and its
     * children before its later siblings; the first match is returned, or null if none is found.
     */
    private static MenuItem getFirstController(MenuItem[] menus, String cname) {
        MenuItem result = null;
        if (menus != null) {
            for (MenuItem mi : menus) {
                if (mi.controller_name.equals(cname)) {
                    return mi;
                }
                result = getFirstController(mi.children, cname);
                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }


    /**
     * This function recursively iterates over all the children of this menu structure adding the parent references
     */
    private static void setParent(MenuItem[] menus, MenuItem parent) {
        // A null children array ends the recursion for that branch.
        if (menus != null) {
            for (MenuItem mi : menus) {
                mi.parent = parent;
                setParent(mi.children, mi);
            }
        }
    }
}
