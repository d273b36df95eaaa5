package com.ibm.mesa;

import com.ibm.mesa.types.Tuple2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.InvalidPropertiesFormatException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MesaTuning {

	// whitespace as in the C locale
	
	static private boolean isSpace(char c) {
		switch (c) {
		case '\f':
		case '\n':
		case '\r':
		case '\t':
		case '\u000b':
		case ' ':
			return true;
		default:
			return false;
		}
	}

	// parameter with only spaces
	static final private Pattern EMPTY_PARAM = Pattern
			.compile("^\\s*([^\\s]+)\\s*=\\s*$");

	// parameter with no quotes
	static final private Pattern SIMPLE_PARAM = Pattern
			.compile("^\\s*([^\\s]+)\\s*=\\s*([^\\s\"].*?)\\s*$");

	// parameter with quotes
	static final private Pattern QUOTED_PARAM_START = Pattern
			.compile("^\\s*([^\\s]+)\\s*=\\s*\"(.*)$");

	// ignored line
	static final private Pattern COMMENT = Pattern
			.compile("^\\s*#.*$");

	// ignored line
	static final private Pattern BLANK = Pattern
			.compile("^\\s*$");

	private BufferedReader m_reader;
	
	private MesaLog m_logger = new MesaLog(this.getClass().getName());

	public MesaTuning(InputStream in) {
		m_reader = new BufferedReader(new InputStreamReader(in));
	}

	// return pairs of <name, value> from parsed tuning parameter lines
	public Tuple2<String, String> parseLine() throws IOException {
		String line = m_reader.readLine();
		
		if (line == null)
			return null;
		
		// ignore blank lines and lines starting with '#'
		
		while (line != null && (COMMENT.matcher(line).matches() || BLANK.matcher(line).matches())) {
			line = m_reader.readLine();
		}
		
		if (line == null)
			return null;
		
		// simple case, no quotes
		
		Matcher m = SIMPLE_PARAM.matcher(line);
		
		if (m.matches())
			return literals.Tuple(m.group(1), m.group(2));
		
		// parameter with quotes
		
		m = QUOTED_PARAM_START.matcher(line);
		
		if (m.matches()) {
			boolean done = false;
			StringBuffer parsed = new StringBuffer();
			String key = m.group(1);
			String value = m.group(2);
			int i;
			
			while (value != null && !done) {
				char[] array = value.toCharArray();
				int prev = 0;
				
				i = value.indexOf('"');
				
				while (i != -1) {
					
					// shift the previous string 
					
					if (prev < i)
						parsed.append(array, prev, i - prev);
					
					// terminating quote?
					
					if (i == array.length - 1) {
						done = true;
						break;
					}
					
					// ok, its a quote
					
					if (array[i + 1] != '\"') {
						
						// anything afterwards must be whitespace!
						
						for (int j = i + 1; j < array.length; j++) {
							if (!isSpace(array[j])) {
								String error = "Malformed tuning parameter " + key;
								m_logger.logError(error);
								throw new InvalidPropertiesFormatException(error);
							}
						}
						
						done = true;
						break;
					}
					
					// double-quotes
					
					parsed.append('\"');
					prev = i + 2;
					i = value.indexOf('\"', prev);
				}
				
				// terminating quote on next line?
				
				if (!done) {
					if (prev < array.length)
						parsed.append(array, prev, array.length - prev);
					parsed.append("\n");
					value = m_reader.readLine();
				}
			}
			
			if (done)
				return literals.Tuple(key, parsed.toString());
			
			
			// bad.  ran out of lines before finding end quote
			
			String error = "Unterminated quoted parameter " + key;
			m_logger.logError(error);
			throw new InvalidPropertiesFormatException(error);
		}
		
		// check for empty parameter (no value)
			
		m = EMPTY_PARAM.matcher(line);
		if (m.matches())
			return literals.Tuple(m.group(1), "");
			
		// bad!

		String error = "Invalid tuning parameter line " + line;
		m_logger.logError(error);
		throw new InvalidPropertiesFormatException(error);
	}
}
