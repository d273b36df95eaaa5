/*
 * Runs a fetch command when constructed and parses its text output lazily into one list of
 * timestamps and one value list per column. The first output line holds the column keys. The
 * second line is skipped, and each later line is a timestamp followed by one value per column.
 * fetchGroupedByTimeStamp turns the chosen columns into x/y entries and tracks the largest value;
 * getYMax and getDateMinMaxDelta report what parsing and grouping found.
 */
package com.ibm.mesa.feature.analysis;

import com.ibm.mesa.MesaSystem;

import java.util.ArrayList;
import java.util.LinkedList;

public class RRDHelper {
	public class RRDEntry {
		public long x;
		public long y;
		public String id;
		public String set;
		public long getX() {
			return x;
		}
		public long getY() {
			return y;
		}
		public String getId() {
			return id;
		}
		public String getSet() {
			return set;
		}
	}
	
	private MesaSystem.MesaSystemReturn rrdCommand = null;
	private ArrayList<ArrayList<Long>> loadedColumns = null;
	private ArrayList<Long> loadedDates = null;
	private String[] keys = null;
	private int nKeys = 0;
	private long yMax = 0;
	/**
	 * In epoch seconds; parseData stops at the first row stamped later than this.
	 */
	private long now = System.currentTimeMillis() / 1000 - 59;
	private long xMin = now;
	
	
	public RRDHelper(String... command) {
		rrdCommand = MesaSystem.exec(command);
	}

	public RRDHelper(String locale, String[] command) {
		rrdCommand = MesaSystem.exec(locale, command);
	}

	/**
	 * Parsing happens once; later calls return true at once. It returns false on a nonzero exit
	 * code or fewer than two lines, and then nothing is loaded.
	 */
	public boolean parseData() {
		if (loadedColumns != null) {
			return true;
		}
		if (rrdCommand.rc != 0) { 
			return false; 
		} 
		
		String[] lines = rrdCommand.output.split("\n");
		if (lines.length < 2) { 
			return false;
		}

		int i, j;
		keys = lines[0].split("\\s+");
		nKeys = keys.length;
		loadedColumns = new ArrayList<ArrayList<Long>>();
		loadedDates = new ArrayList<Long>();
		loadedDates.ensureCapacity(keys.length);

		for (i = 1; i < keys.length; ++i) {
			loadedColumns.add(new ArrayList<Long>());
		} 
		for (i = 2; i < lines.length; ++i) {
			String[] fields = lines[i].split("\\s+");

			// Only the first ten characters of the first field are read as the timestamp. Rows
			// after now end the loop, so every column stays exactly as long as loadedDates.
			long xVal = Long.parseLong(fields[0].substring(0,10));
			if (xVal <= now) {
				loadedDates.add(xVal);
			}
			else break;
	
			for (j = 1; j < fields.length; ++j) {
				try {
					loadedColumns.get(j - 1).add(Double.valueOf(fields[j]).longValue());
				} catch (NumberFormatException e) { 
					// A value that cannot be parsed as a number is stored as 0, which keeps the
					// column aligned with its timestamp.
					loadedColumns.get(j - 1).add(0L);
				}
			}
		}
		if (!loadedDates.isEmpty()) {
			xMin = loadedDates.get(0);
		}
		return true;
	}
	
	public ArrayList<Long> getField(String field) {
		// keys[0] has no column; column i - 1 belongs to keys[i]
		for (int i = 1;	i < nKeys; ++i) {
			if (keys[i].equals(field)) {
				return loadedColumns.get(i - 1);
			}
		}
		return null;
	}
	
	/**
	 * Returns null when parsing fails. Columns are added in header order, not in the order of
	 * fields. For example, key "eth2inbytes" at index j gives id "eth2inbytes_" plus that
	 * timestamp.
	 */
	public LinkedList<RRDEntry> fetchGroupedByTimeStamp(ArrayList<String> fields) {
		if (! parseData() ) {
			return null;
		}
		
		LinkedList<RRDEntry> values = new LinkedList<RRDEntry>(); 
		
		// NOTE keys[0] == date 
		for (int i = 1; i < nKeys; ++i) {
			if (fields.contains(keys[i])) {
				for (int j = 0; j < loadedColumns.get(i - 1).size(); ++j) {
					RRDEntry newEntry = new RRDEntry();
					long tmp = loadedColumns.get(i - 1).get(j);
					// yMax starts at 0 and grows across calls, so negative values never raise it.
					if (yMax < tmp) {
						yMax = tmp; 
					}
					newEntry.y = loadedColumns.get(i - 1).get(j);
					newEntry.x = loadedDates.get(j);
					newEntry.id = keys[i] + "_" + loadedDates.get(j);
					newEntry.set = keys[i];
					values.add(newEntry); 
				}
			}
		}
		return values;
	}
	
	public long getYMax() {
		return yMax;
	}
	
	/**
	 * 0 when no row was loaded, because xMin starts equal to now.
	 */
	public long getDateMinMaxDelta() {
		return now - xMin;
	}
}
