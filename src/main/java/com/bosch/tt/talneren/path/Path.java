package com.bosch.tt.talneren.path;


import java.util.Arrays;

/**
 * Equality, hashing and ordering use only the path string, so a PathID and a PathURI with the same
 * text are equal and compare as 0.
 */
public abstract class Path implements Comparable<Path> {

	public static final String SEPARATOR = "/";

	protected String path;

	public Path(String path) {
		this.path = path;
	}

	/**
	 * Adds "/" in front of the given string.
	 *
	 * @param value String which should be prefixed with "/".
	 * @return String preceded by "/".
	 */
	public String addSeparator(String value) {
		// Only one separator is ever added: "a" becomes "/a", "/a" stays "/a", and "" becomes "/".
		String newValue = value;
		if (!newValue.startsWith(SEPARATOR)) {
			newValue = SEPARATOR.concat(newValue);
		}
		return newValue;
	}

	public String appendComponent(String value) {
		return path + addSeparator(value);
	}

	public abstract Path appendPathComponent(String value);

	/**
	 * Append the given parameter to the current path.
	 * A trailing separator of the current path is removed first.
	 * This is particularly useful while appending url queries.
	 *
	 * @param value String in which queries are contained.
	 * @return the path string with appended queries.
	 */
	public String appendParameter(String value) {
		// An empty path makes substring throw here. Unlike the other methods this one changes the
		// stored path, so the removed trailing "/" stays removed after the call.
		if (path.substring(path.length() - 1).equals(SEPARATOR)) {
			this.path = path.substring(0, path.length() - 1);
		}
		return path + value;
	}

	/**
	 * Whether the path contains the given string value as one of its components.
	 *
	 * @param value String which needs to be contained in the path.
	 * @return whether the component was found or not.
	 */
	public boolean containsComponent(String value) {
		return Arrays.asList(toArray()).contains(value);
	}

	public String deleteLastComponent() {
		// A path without "/" makes substring throw. "/a/b" gives "/a", and "/a" gives "".
		return path.substring(0, path.lastIndexOf(SEPARATOR));
	}

	public abstract Path deleteLastPathComponent();

	@Override
	public boolean equals(Object object) {
		return object != null
				&& object instanceof Path
				&& path.equals(object.toString());
	}

	public String getLastComponent() {
		// A path without "/" is returned whole. "/a/b" gives "b", and a trailing "/" gives "".
		return path.substring(path.lastIndexOf(SEPARATOR) + 1);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	/**
	 * Splits path into an array
	 *
	 * @return Path string split at each separator
	 */
	public String[] toArray() {
		// A leading "/" yields an empty first element: "/a/b" gives ["", "a", "b"].
		return path.split(SEPARATOR);
	}

	@Override
	public String toString() {
		return path;
	}

	@Override
	public int compareTo(Path path) {
		return this.path.compareTo(path.toString());
	}
}
