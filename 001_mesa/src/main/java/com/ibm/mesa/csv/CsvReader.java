package com.ibm.mesa.csv;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * The Csv-Reader class for reading a CSV file record by record
 * while parsing<br>
 * and separating out the files into fields and lines
 *
 */
public class CsvReader {

    /**
     * Only the static read routine is used, so no instances are created.
     */
    private CsvReader(){
    }

    /* State Machine Definitions */
    private static final int State__StartRecord                  = 0 ;
    private static final int State__StartField                   = 1 ;
    private static final int State__QuotedField                  = 2 ;
    private static final int State__QuotedField_FoundQuote       = 3 ;
    private static final int State__QuotedField_IgnoreTrailing   = 4 ;
    private static final int State__UnquotedField                = 5 ;
    private static final int State__EndField                     = 6 ;
    private static final int State__EndRecord                    = 7 ;
    private static final int State__FoundCR                      = 8 ;
    private static final int State__EmptyField                   = 9 ;

    /*Constants */
    private static final char[] Quote = {'\"'};
    private static final char[] Comma = {','};
    private static final char[] Newline = {'\n'};
    private static final char[] CarriageReturn = {'\r'};

    /**
     * Value returned by Reader.read at end of stream.
     */
    private static final int EOF = -1;

    /**
     * The static csv record read routine<br>
     * It will process one record at a time<br>
     * The record data received on OS'es which have<br>
     * different newline delimeters will be normalized
     * @param reader The Buffered reader object<br>
     * for reading the file
     * @return The CSV record that has been<br>
     * tokenized & processed
     */
    public static CsvRecord CsvRecordRead(BufferedReader reader) {
        // A null reader gives null, the same result as end of input.
        if(reader == null){
            return null;
        }
        CsvRecord rc = new CsvRecord();

        if (rc == null){
            return rc;
        }

        rc.lineCount = 0;
        // Every record has at least one field, so counting starts at 1. Each comma that ends a
        // field adds one, so for a returned record this equals the size of fieldBuffer.
        rc.fieldCount = 1;
        // One-character buffer. At end of stream read leaves it holding the previous character,
        // which is why every test also checks readVal against EOF.
        char[] val = new char[1];

        StringBuilder sb = new StringBuilder(80);
        int state = State__StartRecord;
        int readVal = 0;
        try {
            readVal = reader.read(val);
            // Every newline read is counted, including those inside quoted fields, so this gives
            // the physical lines this record consumed.
            if (val[0] == Newline[0]) rc.lineCount++;
            /*
             * The newline character will be included in field
             */
            while (state != State__EndRecord) {
                switch (state) {
                    case State__StartRecord :
                    {
                        // Input already at end: the record finishes with no fields.
                        if (readVal == EOF) {
                            state = State__EndRecord;
                            continue;
                        }
                        state = State__StartField;
                        continue;
                    }
                    case State__StartField :
                    {
                        /* Within this state only a non-escaped value could
                         * be set
                         */
                        if ((val[0] == Comma[0]) ||
                                (val[0]==Newline[0]) ||
                                readVal == EOF) {
                            // A comma, newline or end of input at the start of a field gives an
                            // empty string, so a,,b has three fields and a blank line has one.
                            state = State__EmptyField;
                            /* Continue so that an additional read is not done */
                            continue;
                        } else if (val[0] == Quote[0]) {
                            // The opening quote itself is not stored.
                            state = State__QuotedField;
                            break;
                        } else if (val[0] == CarriageReturn[0]) {
                            // The carriage return is not stored; FoundCR decides whether the field
                            // ends.
                            state = State__FoundCR;
                            break;
                        }
                        state = State__UnquotedField;
                        continue;
                    }
                    case State__QuotedField :
                        /* This state will end only if a non-escaped
                         * " or EOF is found
                         */
                    {
                        if (readVal == EOF) {
                            state = State__EndField;
                            continue;
                        }
                        // A quote may close the field or begin an escaped quote, and the next
                        // character decides which. Commas and newlines inside quotes are kept.
                        if (val[0] == Quote[0])
                            state = State__QuotedField_FoundQuote;
                        else {
                            sb = sb.append(val);
                        }
                    }
                    break;
                    case State__QuotedField_FoundQuote :
                    {
                        if ((val[0] == Comma[0]) ||
                                (val[0]== Newline[0]) ||
                                readVal == EOF) {
                            state = State__EndField;
                            /* Continue so that an additional read is not done */
                            continue;
                        } else if (val[0] == Quote[0]) {
                            // A doubled quote inside a quoted field stores one quote, so "a""b"
                            // gives a"b.
                            sb = sb.append(val);
                            state = State__QuotedField;
                            break;
                        } else if (val[0] == CarriageReturn[0]) {
                            state = State__FoundCR;
                            break;
                        }
                        // Characters after the closing quote and before the next delimiter are
                        // discarded, so "ab"cd, gives ab.
                        state = State__QuotedField_IgnoreTrailing;
                        break;
                    }
                    case State__QuotedField_IgnoreTrailing :
                        /* The junk characters after an ending Quote will
						   be ignored, but for a newline */
                    {
                        if ((val[0]== Comma[0]) ||
                                (val[0] == Newline[0]) ||
                                readVal == EOF) {
                            state = State__EndField;
                            /* Continue so that an additional read is not done */
                            continue;
                        } else if (val[0] == CarriageReturn[0])
                            state = State__FoundCR;
                    }
                    break;
                    case State__UnquotedField :
                    {
                        /* A non-escaped , is encountered.
                         * Create a field and start over
                         * with a new field
                         */
                        if ((val[0] == Comma[0]) ||
                                (val[0] == Newline[0]) ||
                                readVal == EOF) {
                            state = State__EndField;
                            /* Continue so that an additional read is not done */
                            continue;
                        }
                        else if (val[0] == CarriageReturn[0]) {
                            // The carriage return is dropped, but later characters up to the next
                            // comma or newline are still appended by FoundCR.
                            state = State__FoundCR;
                        } else {
                            sb = sb.append(val);
                        }
                        break;
                    }
                    case State__EndField :
                    {
                        /* We do not have any string that denotes
                         * an empty field..hence pushing empty string
                         */
                        rc.fieldBuffer.add(sb.toString());
                        // A newline or end of input closes the record; a comma starts the next
                        // field below.
                        if ((val[0]== Newline[0]) ||
                                (readVal == EOF)) {
                            state = State__EndRecord;
                            continue;
                        }
                        if (val[0] == CarriageReturn[0]) {
                            state = State__FoundCR;
                            break;
                        }
                        rc.fieldCount++;
                        // Clear the buffer so the next field starts empty.
                        sb.delete(0,sb.length());
                        state = State__StartField;
                        break;
                    }
                    // If a CR is followed by a comma, newline or end, the field ends, so \r\n line
                    // endings leave no CR in the value. Any other following character is kept and
                    // the CR is lost.
                    case State__FoundCR:
                    {
                        //totally remove the newline character
                        if ((val[0] == Comma[0]) ||
                                (val[0] == Newline[0]) ||
                                readVal == EOF) {
                            state = State__EndField;
                            /* Continue so that an additional read is not done */
                            continue;
                        }
                        else sb = sb.append(val);
                        break;
                    }
                    case State__EmptyField:
                    {
                        // Moves to EndField without reading, so the empty buffer is added as the
                        // field.
                        state = State__EndField;
                        continue;
                    }
                    default:
                        break;
                }
                readVal = reader.read(val);
                //Adding it now if buffered reader is used
                if (val[0] == Newline[0]) rc.lineCount++;
            }
        } catch (IOException e) {
            // The error is printed, not rethrown; the caller only sees null.
            e.printStackTrace();
            System.out.println("IO Exception has occurred while reading the CSV file" + e.getMessage() );
            rc = null;
        }

        // Reaching end of stream before any field was read yields null, so callers can read
        // until null. A final line without a newline is still returned as a record.
        if(readVal == EOF && rc != null && rc.fieldBuffer.size() == 0){
            rc = null;
        }
        return rc;
    }

}
