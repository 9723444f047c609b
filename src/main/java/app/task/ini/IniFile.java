/*
 * Holds one named section's text and supports key lookup and in-place edits. parse splits the
 * content on CRLF into lines and records an IniEntry for each key/value line; getValue and
 * findEntry parse lazily on first use. setValue either inserts a new line through addEntry or
 * rewrites an existing one through replaceEntry. Both paths rebuild content and parse again, so
 * entries and their line indices stay in step with the text.
 */
package app.task.ini;

import java.util.ArrayList;
import java.util.List;

public class IniFile {

	public String name;
	public String content;
	public String[] lines;
	public List entries;
	public final String commentMark = "#";
	public final String keyValueSeparator = "=";
	public final String space = " ";
	public final String sectionStart = "[";
	public final String sectionEnd = "]";
	public IniParser parser;
	
	public IniFile(String name, String content) {
		this.name = name;
		this.content = content;
		this.parser = new IniParser(content);
	}

	public String getName() {
		return name;
	}

	public final void parse() {
		// Only CRLF separates lines; text broken by bare LF stays a single line here.
		lines = content.split("\r\n");
		if (null == entries)
			entries = new ArrayList();
		else
			entries.clear();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			parseLine(line, i);
		}
	}
	
	@Override
	public String toString() {
		return sectionStart + name + sectionEnd + "\r\n"
			   + content;
	}
	
	public String getValue(String key, String defValue) {
		if(entries == null)
			this.parse();
		
		IniEntry entry = findEntry(key);
		if (entry != null)
			return entry.getValue();
		else
			return defValue;
	}
	
	public IniEntry findEntry(String key) {
		if(entries == null)
			parse();
		
		for (int i = 0; i < entries.size(); i++) {
			IniEntry elem = (IniEntry) entries.get(i);
			// Keys match case-insensitively, unlike IniEntry.equals, and the first match in line
			// order wins.
			if (key.equalsIgnoreCase(elem.getKey()))
				return elem;
		}
		return null;
	}

	// Inserts the new entry after the last line that is not a comment, or after the last line
	// when all are comments.
	public final void addEntry(String key, String value, String comment) {
        StringBuffer buffer = new StringBuffer();
        int index = -1;
        // lines must already be set by parse; setValue's findEntry call ensures that.
        for(int i = lines.length - 1; i >= 0; i--) {
            String line = lines[i].trim();
            if(!line.startsWith(commentMark)) {
               index = i;
               break;
            }
        }
        // If the content is only CRLFs, split drops all trailing empty strings, lines is empty,
        // index stays -1 and the content becomes empty.
        if(index == -1)
            index = lines.length - 1;
        if(index != -1) {
            String keyValue = null;
            for(int i = 0; i < lines.length; i++) {
                buffer.append(lines[i] + "\r\n");
                if(i == index) {
                    if(comment != null)
                        buffer.append(commentMark + comment + "\r\n");
                    // Example: key a, value 1, comment x writes the line #x and then the line a =
                    // 1.
                    keyValue = key + space + keyValueSeparator + space + value + "\r\n";
                    buffer.append(keyValue);
                }
            }
        }
        content = buffer.toString();
        lines = content.split("\r\n");
        parse();
    }

	public void setValue(String key, String value, String comment) {
		IniEntry entry = findEntry(key);
		if (null == entry) {
			if(value == null)
				return;
			addEntry(key, value, comment);
		} else {
			replaceEntry(entry, key, value, comment);
		}
	}
	public final void replaceEntry(IniEntry entry, String key, String value,
			String comment) {
		int line = entry.getLine();
		// Leading comments are cleared when a new comment replaces them or when a null value
		// removes the entry; blanked lines are then dropped by rebuildContent.
		if(null != comment || null == value){
			removeCommentsBefore(line);
		}
		content = rebuildContent(line, key, value, comment);
		lines = content.split("\r\n");
		parse();
	}

	public final void removeCommentsBefore(int line) {
		// The walk moves upward from the line above and stops at the first line not starting with
		// #; a blank line stops it too.
		for (int i = line - 1; i >= 0; i--) {
			if (lines[i].trim().startsWith(commentMark)) {
				lines[i] = "";
			} else {
				return;
			}
		}
	}

	// A null value drops the entry; blank lines are left out.
	public final String rebuildContent(int line, String key, String value,
			String comment) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (i == line) {
				if (value != null) {
					if (comment != null)
						buf.append(commentMark + comment + "\r\n");
					buf.append(key + space + keyValueSeparator + space + value
							+ "\r\n");
				}
			} else {
				// Every edit also drops all blank lines elsewhere in the section.
				if (lines[i].trim().length() != 0)
					buf.append(lines[i] + "\r\n");
			}
		}
		return buf.toString();
	}

	public final void parseLine(String line, int lineNum) {
		String key, value;
		line = line.trim();
		if (line.length() == 0)
			return;

		// Only lines that start with # are comments; a # later in the line stays part of the
		// value.
		if (line.indexOf(commentMark) == 0) {
			return ;
		}

		// A value containing = keeps only the text up to its next =: a = b=c gives key a and value
		// b, while a = yields one part and is skipped.
		String[] parts = line.split(keyValueSeparator);

		if (parts.length > 1) {
			key = parts[0].trim();
			value = parts[1].trim();
			IniEntry entry = new IniEntry(key, value, lineNum);
			entries.add(entry);
		}
	}
}
