package com.ibm.mesa.csv;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents all the Fields in a csv line
 * @see CsvReader
 *
 *
 */
public class CsvRecord {
	int lineCount;
	int fieldCount;
	ArrayList<String> fieldBuffer = new ArrayList<String>();

	public int CsvRecordFields(){
		return fieldCount;
	}

    public int CsvRecordLines() { return lineCount; }

	public String CsvRecordField(int fieldNum){
		// An index at or past fieldCount gives null; a negative index throws from the list.
		if(fieldNum >= fieldCount)
			return null;
		return fieldBuffer.get(fieldNum).toString();
	}

	/**
	 * Returns the live list, so caller changes alter this record.
	 */
	public List<String> getFieldBuffer(){
		return fieldBuffer;
	}

}
