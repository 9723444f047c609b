/*
 * Parses INI-style text into an ordered list of IniFile sections plus any free text before the
 * first section, and writes it back out. Both constructors store the text and call parseContent,
 * which splits it before each line that starts with '[' and hands each piece to parseLine.
 * sectionIndex maps each section name to its position in sections and must be rebuilt whenever a
 * section is removed. Getters and setValue change only memory until save writes the whole text to
 * path, and errors while reading or parsing are logged, not thrown.
 */
package com.alterel.keniu.security.util.ini;

import com.alterel.util.ErrorLog;

import app.task.ini.IniFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IniConfig {
	public final String commentMarker = "#";
	public final String keyValueSeparator = "=";
	public final String spaceChar = " ";
	public final String sectionOpen = "[";
	public final String sectionClose = "]";
	public List sections = new ArrayList();
	public String path;
	public HashMap sectionIndex;
	public String header;
	public String content;

	public IniConfig(String filePath) {
		try {
			this.path = filePath;
			this.content = QuestionManager.readFile(path);
			this.sectionIndex = new HashMap();
			if (this.content == null || this.content.length() == 0)
				return;
			parseContent();
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	public IniConfig(String path, String content) {
		try {
			this.path = path;
			this.content = content;
			this.sectionIndex = new HashMap();
			if (this.content == null || this.content.length() == 0)
				return;
			parseContent();
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	private void parseContent() {
		// Matches one or more CRLF line breaks, optional whitespace and a '['; end()-1 is the
		// position of that '[', so each piece ends just before it and the next piece begins at it.
		// For "a=1\r\n[s]\r\nk=v" the pieces are "a=1\r\n" and "[s]\r\nk=v".
		Pattern reg = Pattern.compile("(\r\n)+[\\s]*\\[");
		Matcher m = reg.matcher(this.content);
		int startIndex = 0;
		int endIndex = 0;
		while (m.find()) {
			endIndex = m.end() - 1;
			parseLine(this.content.substring(startIndex, endIndex));
			startIndex = endIndex;
		}
		// The last piece, or the whole text when nothing matched, runs to the end.
		parseLine(this.content.substring(startIndex));
	}

	private void parseLine(String line) {
		if (line.length() == 0)
			return;
		int index2 = line.indexOf("[");
		// Every piece after the first begins at '[', so only the first piece can be stored as
		// header.
		if (index2 != 0) {
			this.header = line;
			return;
		}
		int index3 = line.indexOf("]");
		String name = line.substring(index2 + 1, index3);
		String body = "";
		// The 3 skips ']' and the CRLF after it: for "[s]\r\nk=v" index3 is 2 and the body starts
		// at 5, giving "k=v".
		if (index3 + 3 < line.length()) {
			body = line.substring(index3 + 3);
		}
		IniFile oSection = new IniFile(name, body);
		Integer nIndex = Integer.valueOf(this.sections.size());
		// A repeated section name points the index at the later section, while both stay in
		// sections and both are written by save.
		this.sectionIndex.put(name, nIndex);
		this.sections.add(oSection);
	}

	public String getString(String section, String name, String defaultVal) {
		IniFile sectionObj = getSection(section);
		if (sectionObj == null)
			return defaultVal;
		return sectionObj.getValue(name, defaultVal);
	}

	public long getLong(String section, String name, long defaultVal) {
		IniFile sectionObj = getSection(section);
		if (sectionObj == null)
			return defaultVal;
		String value = sectionObj.getValue(name, null);
		if (value == null)
			return defaultVal;
		try {
			return Long.parseLong(value.trim());
		} catch (Exception ignored) {
		}
		return defaultVal;
	}

	public IniFile getSection(String section) {
		if (this.sectionIndex.get(section) == null)
			return null;
		int index = ((Integer) this.sectionIndex.get(section)).intValue();
		return (IniFile) this.sections.get(index);
	}

	public void removeSection(String section) {
		if ((section == null) || (section == ""))
			return;
		Integer index = (Integer) this.sectionIndex.get(section);
		if (index == null)
			return;
		// The int overload removes by position, so later sections shift down by one and the whole
		// index is rebuilt; removing b from a, b, c moves c from 2 to 1.
		this.sections.remove(index.intValue());
		this.sectionIndex.clear();
		for (int i = 0; i < this.sections.size(); i++) {
			IniFile oSectionFile = (IniFile) this.sections.get(i);
			this.sectionIndex.put(oSectionFile.getName(), Integer.valueOf(i));
		}
	}

	public void setValue(String section, String key, String value, String note) {
		IniFile pSection = getSection(section);
		if (pSection != null) {
			pSection.setValue(key, value, note);
		} else {
			// A missing section is created only for a non-empty value, so setValue(section, key)
			// never creates one.
			if ((value == null) || (value.length() == 0)) {
				return;
			}
			StringBuffer sec = new StringBuffer();
			if (note != null)
				sec.append(commentMarker + note + "\r\n");
			// The new section body is an optional '#note' line, then 'key = value', each ending in
			// CRLF.
			String elemLine = key + " " + keyValueSeparator + " " + value + "\r\n";
			sec.append(elemLine);
			pSection = new IniFile(section, sec.toString());
			Integer nIndex = Integer.valueOf(this.sections.size());
			this.sectionIndex.put(section, nIndex);
			this.sections.add(pSection);
		}
		System.out.println(pSection);
	}

	public void setValue(String section, String key) {
		setValue(section, key, null, null);
	}

	public String[] getSectionNames() {
		String[] nameArray = new String[this.sections.size()];
		for (int i = 0; i < this.sections.size(); i++) {
			nameArray[i] = ((IniFile) this.sections.get(i)).getName();
		}
		return nameArray;
	}

	public void save() {
		StringBuffer buffer = new StringBuffer();
		if (this.header != null)
			buffer.append(this.header.trim() + "\r\n");
		for (int i = 0; i < this.sections.size(); i++) {
			IniFile oSectionFile = (IniFile) this.sections.get(i);
			// Each section is trimmed and followed by a blank line, so sections are separated by
			// exactly one empty line.
			buffer.append(oSectionFile.toString().trim() + "\r\n\r\n");
		}
		QuestionManager.writeFile(this.path, buffer.toString());
	}
}
