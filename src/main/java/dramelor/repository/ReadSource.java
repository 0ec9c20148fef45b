/*
 * Reads a text file line by line and returns the lines joined together. If an IOException occurs,
 * it prints the error and returns the text read so far.
 */
package dramelor.repository;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadSource
{
	public String ReadFile(String sourceFile){
		String text = new String();
		try {
			BufferedReader buff = new BufferedReader (new FileReader(sourceFile));
			boolean eof = false;
			while (!eof) {
				String line = buff.readLine();
				if (line == null)
					eof = true;
				else {
					eof = false;
					// Line terminators are dropped, so a file holding the lines "a" and "b" gives
					// "ab".
					text = text.concat(line);
					}
				}
				buff.close();
			} catch (IOException e) {
				System.out.println ("Error -- " + e.toString());
			}
			return text;
		}

}
