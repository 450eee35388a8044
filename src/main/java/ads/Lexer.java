/*
 * Splits character input into string tokens with a table-driven state machine. nextToken pulls
 * characters from a Reader into a buffer through fillBuffer, maps each one through the character
 * map to a column, and follows transitionTable from the row that rowMap gives for the current
 * state. attrTable marks accepting states, and the last one reached fixes where the token ends,
 * giving the longest match. That accepting state decides whether the text is returned without its
 * first and last characters, returned whole, or dropped while scanning goes on; printTokens runs
 * the scanner over a file or standard input.
 */
package ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

class Lexer {
    // ------------------------ Methods //

    // ************** *
    // Static Methods *
    // ************** *

    private static void printTokens(String args[]) {
        try {
            java.io.InputStream is;

            // The first argument, if any, is a file path; otherwise standard input is read, and a
            // missing or unreadable file is reported as a message.
            if (args.length > 0) {
                java.io.File inf = new java.io.File(args[0]);

                if (inf.exists() == false) {
                    throw new java.io.IOException("Could not find " + args[0]);
                }

                if (inf.canRead() == false) {
                    throw new java.io.IOException("Could not open " + args[0]);
                }

                is = new java.io.FileInputStream(inf);
            } else {
                is = System.in;
            }

            Lexer l = new Lexer(is);
            String s;

            while ((s = l.nextToken()) != null) {
                System.out.println(s);
            }
        } catch (java.io.IOException e) {
            System.out.println(e.getMessage());
        }
    }

    // Drops each backslash and keeps the character after it
    private static String unescape(String s) {
        StringBuffer sb = new StringBuffer(s.length());

        for (int i = 0; i < s.length(); i++) {
            // A backslash at the very end fails the i + 1 check and is kept, so a\"b becomes a"b
            // while ab\ stays ab\.
            if (s.charAt(i) == '\\' && (i + 1 < s.length())) {
                sb.append(s.charAt(++i));
            } else {
                sb.append(s.charAt(i));
            }
        }

        return sb.toString();
    }
    public static final int INITIAL_STATE = 0;
    private static final String charMapData =
		"";
    private static final char charMap[] = unpackCharMap(charMapData);
    private static final int rowMap[] = {

		};
    private static final String transitionData =
		"";
    private static final int transitionTable[] = buildTransitionTable();
    /**
     * An instance copy of the static map; nextToken reads it through a local.
     */
    private char[] currentCharMap = charMap;
    private static final int ZZ_UNKNOWN_ERROR = 0;
    private static final int ZZ_UNKNOWN_STATE = 1;
    private static final int ZZ_NO_MATCH = 2;
    private static final int ZZ_PUSHBACK_2BIG = 3;
    private static final int YYEOF = -1;
    private static final String errorMessages[] = {
		"Unkown internal scanner error",
		"Internal error: unknown state",
		"Error: could not match input",
		"Error: pushback value was too large"
    };
    private Reader reader;
    private int lexState = INITIAL_STATE;
    /**
     * BUFFER_SIZE is declared below, but as a compile-time constant it is already set when this
     * initializer runs.
     */
    private char[] buffer = new char[BUFFER_SIZE];
    private static final int BUFFER_SIZE = 16384;
    /**
     * Indices into buffer: tokenStart starts the token being scanned, markedPos ends the last
     * accepted match, currentPos is where scanning stopped, and endRead is one past the last
     * character read.
     */
    private int markedPos;
    private int currentPos;
    private int currentState;
    private int startRead;
    private int endRead;
    private int tokenStart;
    /**
     * Set once nextToken has returned null at end of input, so later calls stop without reading.
     */
    private boolean eof;
    private static final byte attrTable[] = {
                };

    Lexer(Reader in) {
        this.reader = in;
    }

    Lexer(InputStream in) {
        this(new InputStreamReader(in));
    }

    private static int[] buildTransitionTable() {
        // Allocates a fixed 36 entries and fills them from index 0.
        int[] result = new int[36];
        unpackTransitions("", 0, result);
        return result;
    }

    // Expands run-length encoded (count, value + 1) pairs into result
    private static int unpackTransitions(String data, int position, int result[]) {
        int count = 0;
        int index = position;
        int element = 0;

        for (int dataIndex = 0, length = data.length(); dataIndex < length;) {
            count = data.charAt(dataIndex++);
            element = data.charAt(dataIndex++);
            element--;

            // The do-while writes at least once per pair, so pair (3, 5) writes 4, 4, 4 and a
            // count of 0 still writes one entry; the method returns the index after the last
            // write.
            do {
                result[index++] = element;
            } while (--count > 0);
        }
        return index;
    }

    /**
     * Holds one entry per possible char value, filled from (count, value) pairs in the first 26
     * characters of data; values are stored as given, with nothing subtracted, and entries past
     * the runs stay 0.
     */
    private static char[] unpackCharMap(String data) {
        char[] result = new char[65536];
        int index = 0;
        int dataIndex = 0;

        while (dataIndex < 26) {
            int count = data.charAt(dataIndex++);
            char value = data.charAt(dataIndex++);

            do {
                result[index++] = value;
            } while (--count > 0);
        }
        return result;
    }

    private boolean fillBuffer() throws IOException {
        // Drops consumed text by sliding the current token to index 0 and shifting every index
        // down by tokenStart; with tokenStart 100 and endRead 150, 50 characters remain and
        // endRead becomes 50.
        if (tokenStart > 0) {
            System.arraycopy(buffer, tokenStart, buffer, 0, endRead - tokenStart);
            endRead -= tokenStart;
            currentPos -= tokenStart;
            markedPos -= tokenStart;
            startRead -= tokenStart;
            tokenStart = 0;
        }

        // Doubles the array only when scanning has reached its end, so a token longer than the
        // buffer still fits.
        if (currentPos >= buffer.length) {
            char newBuffer[] = new char[currentPos * 2];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }

        int numRead = reader.read(buffer, endRead, buffer.length - endRead);

        // Returns true only at end of stream; callers must reload buffer and indices afterwards
        // because both may have changed.
        if (numRead < 0) {
            return true;
        } else {
            endRead += numRead;
            return false;
        }
    }

    private final void setLexState(int newState) {
        this.lexState = newState;
    }

    private final String yytext() {
        return new String(buffer, tokenStart, markedPos - tokenStart);
    }

    private final int yylength() {
        return markedPos - tokenStart;
    }

    /**
     * Always throws an Error, falling back to the generic message for an unknown code.
     */
    private void zzScanError(int errorCode) {
        String message;
        try {
            message = errorMessages[errorCode];
        } catch (ArrayIndexOutOfBoundsException e) {
            message = errorMessages[ZZ_UNKNOWN_ERROR];
        }

        throw new Error(message);
    }

    private void yypushback(int number) {
        // Gives back the last number characters of the match by moving markedPos back; giving back
        // more than the match is an error.
        if (number > yylength()) {
            zzScanError(ZZ_PUSHBACK_2BIG);
        }

        markedPos -= number;
    }

    // Returns the next token, or null at the end of the input
    public String nextToken() throws IOException {
        int currentPosition;
        int input;
        // Locals cache the fields for the loop, are written back before fillBuffer and reloaded
        // after it, since it can move the buffer contents.
        int endReadL = endRead;
        char[] buffer = this.buffer;
        char[] currentCharMap = this.currentCharMap;
        int[] rowMap = Lexer.rowMap;
        int[] transitionTable = Lexer.transitionTable;
        byte[] attrTable = Lexer.attrTable;

        while (true) {
            int accepted;
            int markedPosL = markedPos;
            tokenStart = markedPosL;
            currentPos = markedPosL;
            currentPosition = markedPosL;
            // Each pass starts a new token where the previous match ended; -1 means no accepting
            // state reached yet.
            accepted = -1;
            currentState = lexState;

        Main:
            while (true) {
                if (currentPosition < endReadL) {
                    input = buffer[currentPosition++];
                } else if (eof) {
                    input = YYEOF;
                    break Main;
                } else {
                    currentPos = currentPosition;
                    markedPos = markedPosL;
                    boolean eof = fillBuffer();
                    currentPosition = currentPos;
                    markedPosL = markedPos;
                    buffer = this.buffer;

                    endReadL = endRead;

                    if (eof) {
                        input = YYEOF;
                        break Main;
                    } else {
                        input = buffer[currentPosition++];
                    }
                }

                // Row offset for the state plus the character's column; -1 means no transition, so
                // the longest match so far stands.
                int next = transitionTable[rowMap[currentState] + currentCharMap[input]];

                if (next == -1) {
                    break Main;
                }

                currentState = next;
                int attributes = attrTable[currentState];

                // Accepting state: remember it and where the token ends
                if ((attributes & 1) == 1) {
                    accepted = currentState;
                    markedPosL = currentPosition;

                    // Bit 8 stops the scan at once without reading further input.
                    if ((attributes & 8) == 8) {
                        break Main;
                    }
                }
            }

            // Characters read past the accepted end are scanned again on the next pass.
            markedPos = markedPosL;
            switch (accepted) {
                case 10:
                case 8:
                case 13:
                case 12:
                    // Drops the first and last characters before unescaping, so the text "a\"b"
                    // with its outer quotes gives a"b.
                    return unescape(yytext().substring(1, yytext().length() - 1));
                case 0:
                case 1:
                case 4:
                case 9:
                    return unescape(yytext());
                case 15:
                case 2:
                case 16:
                case 3:
                case 17:
                    // These matches are dropped and the outer loop scans the next token.
                    break;
                default:
                    // With no accepting state, end of input with nothing consumed returns null,
                    // while any other unmatched input throws.
                    if (input == YYEOF && tokenStart == currentPos) {
                        eof = true;
                        return null;
                    } else {
                        zzScanError(ZZ_NO_MATCH);
                        break;
                    }
            }
        }
    }
}
