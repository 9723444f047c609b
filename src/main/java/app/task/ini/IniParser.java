/*
 * Splits text on CRLF and, for each line, adds the text after a # to comments. A line whose text
 * before the first # holds = is added to both pairs and pairLines. Parsing happens once, in the
 * constructor; null content leaves lines null and every list empty.
 */
package app.task.ini;

import java.util.ArrayList;
import java.util.HashMap;

public class IniParser {
	
	public final String commentPrefix = "#";
	public HashMap map = new HashMap();
	public ArrayList sections = new ArrayList();
	public ArrayList pairLines = new ArrayList();	
	public ArrayList comments = new ArrayList();
	public ArrayList pairs = new ArrayList();
	public String[] lines;
	
	public IniParser(String content) {
		parse(content);
	}

	public void parseLine(String line) {
		if (line.trim().indexOf('#') != -1) {
			String[] parts = line.trim().split(commentPrefix);
			// a=1 # note gives the comment note, while a line ending in # gives an empty comment.
			String comment = (parts.length < 2) ? "" : parts[1].trim();
			comments.add(comment);
		}
		// The -1 limit keeps empty parts, so index 0 exists even for a line that is only #, which
		// the default split would reduce to an empty array.
		if (line.trim().split(commentPrefix, -1)[0].indexOf('=') != -1) {
			String pair = line.trim();
			pairs.add(pair);
			pairLines.add(pair);	
		}
	}
	
	public void parse(String content) {	
		if(null == content)
			return;
		this.lines = content.split("\r\n");
		for(int i = 0; i < lines.length; i++){
			String line = lines[i];
			parseLine(line);
		}
	}
	
}
