/*
 * A path stored exactly as given, with no separator added; append and delete return new PathURI
 * instances.
 */
package com.bosch.tt.talneren.path;

public class PathURI extends Path {

	public PathURI(String path) {
		super(path);
	}

	@Override
	public PathURI appendPathComponent(String value) {
		return new PathURI(appendComponent(value));
	}

	@Override
	public PathURI deleteLastPathComponent() {
		return new PathURI(deleteLastComponent());
	}
}
