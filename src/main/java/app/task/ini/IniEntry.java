/*
 * Holds one key/value pair from parsed INI text with its zero-based line index in that text.
 * Equality and hash code use only the key, compared case-sensitively, so entries with the same key
 * but other values or lines are equal.
 */
package app.task.ini;

public class IniEntry {
	
	public String key;
	public String value;
	public int line;
	
	public IniEntry(String key, String value, int line) {
		this.key = key;
		this.value = value;
		this.line = line;
	}
	
	public String getKey() {
		return key;
	}

	public int getLine() {
		return line;
	}
	
	public String getValue() {
		return value;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
		 return true;
		if(obj == null)
		  return false;
		if(IniEntry.class != obj.getClass())
		 return false;
		IniEntry other = (IniEntry) obj;
		if(key == null){
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// The hash is 31 plus the key's hash, or 31 for a null key, matching the key-only equals.
		int result = prime;
		if(null == key)
			result += 0;
		else
			result += this.key.hashCode();
		return result;
	}
}
