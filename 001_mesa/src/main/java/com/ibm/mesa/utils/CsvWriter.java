/*
 * Writes a list of row maps as CSV text. The constructor opens the file, truncating it; write
 * emits a header line from the first map's keys and then one line per map; close flushes and
 * releases the file. Column order is the iteration order of the first map's key set, and every row
 * is written in that same order. Keys that appear only in later maps are therefore dropped, and
 * keys missing from a map become empty cells. Fields containing commas, quotes or line breaks are
 * quoted, with inner quotes doubled.
 */
package com.ibm.mesa.utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/*******************************************************************************
*
* NAME:
*   CsvWriter
*
* DESCRIPTION:
*   Writes data to a CSV file
*
******************************************************************************/
public class CsvWriter
{
    /**
     * Output is buffered, so nothing is guaranteed to be on disk until close is called.
     */
    private BufferedWriter _writer;
    private String         _SEPARATOR = ",";

    public CsvWriter( String fileName ) throws IOException
    {
        _writer = new BufferedWriter( new FileWriter( fileName ) );
    }


    public void write( ArrayList<Map<String,String>> data ) throws IOException
    {
        //
        // Build and write the column headers row
        //
        boolean isFirstRow = true;
        // Filled once from the first map and reused as the column list for every row, including
        // the first.
        ArrayList<String> fieldNames = new ArrayList<String>();
        // An empty list writes neither a header nor any rows.
        for( Map<String,String> map : data )
        {
            if( isFirstRow )
            {
                Set<String> keys = map.keySet();
                StringBuilder sw = new StringBuilder();
                boolean bFirst = true;
                for( String key : keys )
                {
                    if( ! bFirst )
                        sw.append( _SEPARATOR );
                    // Null or empty keys get no column, so their values never appear in any row.
                    if( key == null || key.isEmpty() )
                        continue;
                    fieldNames.add( key );
                    sw.append( key );
                    bFirst = false;
                }

                _writer.write( sw.toString() );
                _writer.newLine();

                isFirstRow = false;
            }

            //
            // Add the next row
            //
            StringBuilder sw = new StringBuilder();
            boolean bFirst = true;
            for( String fieldName : fieldNames )
            {
                Object field = map.get( fieldName );
            	// A missing key or a null value writes an empty cell.
            	if (field == null) field = "";
                if( bFirst )
                	bFirst = false;
                else 
                    sw.append( _SEPARATOR );

                //
                // Append the field, escaping quotes
                //
                boolean bQuote = false;
                // These hold positions from indexOf, which is -1 when the character is absent, so
                // any value above -1 means the character occurs.
                int cntCommas = field.toString().indexOf(",");
                int cntQuotes = field.toString().indexOf("\"");
                int cntLF = field.toString().indexOf('\n');
                int cntCR = field.toString().indexOf('\r');
                if( cntCommas > -1 || cntQuotes > -1 || cntLF  > -1 || cntCR  > -1 )
                {
                    bQuote = true;
                    sw.append( "\"" );
                }
                // Quotes are doubled inside the quoted field; e.g. the value say "hi" is written
                // as "say ""hi""".
                if( cntQuotes > -1 )
                    sw.append( field.toString().replaceAll("\"", "\"\"") );
                else
                    sw.append( field.toString() );
                if( bQuote )
                    sw.append( "\"" );
            }

            _writer.write( sw.toString() );
            _writer.newLine();
        }
    }

    public void close() throws IOException
    {
        if( _writer != null )
            _writer.close();
    }
}
